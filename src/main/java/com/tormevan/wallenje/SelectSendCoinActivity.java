package com.tormevan.wallenje;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Map;

import org.tron.walletserver.I_TYPE;
import org.tron.walletserver.Wallet;
import org.web3j.crypto.Credentials;

/**
 * Screen for picking which coin to send. It shows balances on BNB Smart Chain and Ethereum and
 * opens SendCoinActivity with the chosen coin's details. Only coins with a positive balance show a
 * quantity; other rows show the change string.
 */
public class SelectSendCoinActivity extends AppCompatActivity {

    /**
     * Set in setWallet() before any click handler or balance query runs. If that setup threw, this
     * stays null and the balance queries, which read the private key, throw.
     */
    Credentials credentials;
    String ownerAddress;

    /**
     * Built from the stored mnemonic in setWallet(). It stays null if that step fails, and then
     * the TRX queries in getTokenBalance() are never issued.
     */
    Wallet trxWallet = null;

    ViewGroup bnb_layout, bnb_btc_layout, bnb_usdt_layout, bnb_usdc_layout, eth_layout, eth_btc_layout, eth_usdt_layout, eth_usdc_layout;
    TextView bnb_qty_text_view, bnb_change_text_view, bnb_btc_qty_text_view, bnb_btc_change_text_view, bnb_usdt_qty_text_view, bnb_usdt_change_text_view, bnb_usdc_qty_text_view, bnb_usdc_change_text_view, eth_qty_text_view, eth_change_text_view, eth_btc_qty_text_view, eth_btc_change_text_view, eth_usdt_qty_text_view, eth_usdt_change_text_view, eth_usdc_qty_text_view, eth_usdc_change_text_view;
    /**
     * Fallback prices in USD. They are used until setPrices() or displayData() parses priceData. A
     * failed parse leaves them at their last value.
     */
    private Double bnb_price = 559.46, btc_price = 68531.49, eth_price = 2450.37, usdt_price = .9992, usdc_price = .9999, trx_price = .2665;
    /**
     * Shown when a row has no positive value, and forwarded as coin_price_change. Nothing in this
     * class reassigns them.
     */
    private String bnb_price_change = "+0.42%", btc_price_change = "+0.29%", eth_price_change = "-0.05%", usdt_price_change = "-0.04%", usdc_price_change = "-0.06%", trx_price_change = "0.00%";
    /**
     * Token quantities, filled by balance callbacks through setTokenQuantity(). A zero balance
     * never reaches them, so they stay at 0.0 and the row keeps its change text.
     */
    private Double bnb_qty = 0.0, bnb_btc_qty = 0.0, bnb_usdt_qty = 0.0, bnb_usdc_qty = 0.0, eth_qty = 0.0, eth_btc_qty = 0.0, eth_usdt_qty = 0.0, eth_usdc_qty = 0.0;
    Gson gson = new Gson();
    /**
     * Symbol-to-price map as strings, for example "BTC" -> "68531.49". It is null when the
     * "prices" extra is missing, because Gson returns null for null input.
     */
    Map<String, String> priceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_send_coin);

        // Define your dropdown options
        String[] options = {"BTC", "ETH", "BNB", "USDT", "USDC"};

        // Get the MaterialAutoCompleteTextView
        MaterialAutoCompleteTextView dropdown = findViewById(R.id.dropdownEditText);

        // Create an adapter with the options
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options);
        dropdown.setAdapter(adapter);

        bnb_layout = findViewById(R.id.bnb_layout);
        bnb_qty_text_view = findViewById(R.id.bnb_qty_text_view);
        bnb_change_text_view = findViewById(R.id.bnb_change_text_view);

        bnb_btc_layout = findViewById(R.id.bnb_btc_layout);
        bnb_btc_qty_text_view = findViewById(R.id.bnb_btc_qty_text_view);
        bnb_btc_change_text_view = findViewById(R.id.bnb_btc_change_text_view);

        bnb_usdt_layout = findViewById(R.id.bnb_usdt_layout);
        bnb_usdt_qty_text_view = findViewById(R.id.bnb_usdt_qty_text_view);
        bnb_usdt_change_text_view = findViewById(R.id.bnb_usdt_change_text_view);

        bnb_usdc_layout = findViewById(R.id.bnb_usdc_layout);
        bnb_usdc_qty_text_view = findViewById(R.id.bnb_usdc_qty_text_view);
        bnb_usdc_change_text_view = findViewById(R.id.bnb_usdc_change_text_view);

        eth_layout = findViewById(R.id.eth_layout);
        eth_qty_text_view = findViewById(R.id.eth_qty_text_view);
        eth_change_text_view = findViewById(R.id.eth_change_text_view);

        eth_btc_layout = findViewById(R.id.eth_btc_layout);
        eth_btc_qty_text_view = findViewById(R.id.eth_btc_qty_text_view);
        eth_btc_change_text_view = findViewById(R.id.eth_btc_change_text_view);

        eth_usdt_layout = findViewById(R.id.eth_usdt_layout);
        eth_usdt_qty_text_view = findViewById(R.id.eth_usdt_qty_text_view);
        eth_usdt_change_text_view = findViewById(R.id.eth_usdt_change_text_view);

        eth_usdc_layout = findViewById(R.id.eth_usdc_layout);
        eth_usdc_qty_text_view = findViewById(R.id.eth_usdc_qty_text_view);
        eth_usdc_change_text_view = findViewById(R.id.eth_usdc_change_text_view);

        // This JSON is decoded here and encoded again into every outgoing intent, so
        // SendCoinActivity gets the same map this screen received.
        String pricesJson = getIntent().getStringExtra("prices");
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        priceData = gson.fromJson(pricesJson, mapType);

        // WALLET///////////////////////////////////////////////////////////////////////////////////
        setWallet(this);

        // BALANCE RETRIEVAL///////////////////////////////////////////////////////////////////////////////
        getTokenBalance();

        // ON SELECTED ACTION
        dropdown.setOnItemClickListener((parent, view, position, id) -> {
            // Get the selected item
            String selected = (String) parent.getItemAtPosition(position);
            Log.d("Dropdown", "User selected: " + selected);

            // Refresh the price fields from priceData first, so coin_price below reflects the map
            // rather than the fallbacks.
            setPrices();

            // Defaults describe BNB. Any selection other than the four matched below, BNB
            // included, sends BNB values with no contract address.
            String img_path = "bnb_ico_round";
            String contract_addr = null;
            String network = "BNB Smart Chain";
            Double selected_qty = bnb_qty;
            Double selected_price = bnb_price;
            String selected_price_change = bnb_price_change;

            if (selected.equals("BTC")) {
                selected_qty = bnb_btc_qty;
                selected_price = btc_price;
                selected_price_change = btc_price_change;
                img_path = "btc_ico";
                // Same contract that getTokenBalance() queries for the bnb_btc quantity.
                contract_addr = Constants.bnb_btc_address;
            }
            // The ETH choice sets no contract address and sends network "Ethereum", as eth_layout's
            // handler does.
            if (selected.equals("ETH")) {
                selected_qty = eth_qty;
                selected_price = eth_price;
                selected_price_change = eth_price_change;
                img_path = "eth_ico";
                network = "Ethereum";
            }
            if (selected.equals("USDT")) {
                selected_qty = bnb_usdt_qty;
                selected_price = usdt_price;
                selected_price_change = usdt_price_change;
                img_path = "usdt_ico";
                contract_addr = Constants.bnb_usdt_address;
            }
            if (selected.equals("USDC")) {
                selected_qty = bnb_usdc_qty;
                selected_price = usdc_price;
                selected_price_change = usdc_price_change;
                img_path = "usdc_ico";
                contract_addr = Constants.bnb_usdc_address;
            }

            // Owner address is the stored fee-wallet value, read again on each click. If it is
            // null, ownerAddress.toString() below throws.
            ownerAddress = getWallet(SelectSendCoinActivity.this);

            Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
            // contractAddress is present only for token transfers. Its absence is what separates a
            // native-coin send from a token send in the extras.
            if (contract_addr != null) {
                intent.putExtra("contractAddress", contract_addr);
            }
            intent.putExtra("ownerAddress", ownerAddress.toString());
            intent.putExtra("network", network);
            intent.putExtra("coin_logo", img_path);
            intent.putExtra("coin", selected);
            intent.putExtra("coin_qty", selected_qty.toString());
            intent.putExtra("coin_price", selected_price.toString());
            intent.putExtra("coin_price_change", selected_price_change.toString());
            intent.putExtra("prices", gson.toJson(priceData));
            startActivity(intent);
        });

        // Layout handlers do not call setPrices(). coin_price here is whatever displayData() last
        // stored, or the fallback if no balance has arrived yet.
        bnb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "bnb_ico_round");
                intent.putExtra("coin", "BNB");
                // bnb_qty is 0.0 until the BNB balance callback reports a positive amount.
                intent.putExtra("coin_qty", bnb_qty.toString());
                intent.putExtra("coin_price", bnb_price.toString());
                intent.putExtra("coin_price_change", bnb_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        bnb_btc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_btc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "btc_ico");
                intent.putExtra("coin", "BTC");
                intent.putExtra("coin_qty", bnb_btc_qty.toString());
                intent.putExtra("coin_price", btc_price.toString());
                intent.putExtra("coin_price_change", btc_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        bnb_usdt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_usdt_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "usdt_ico");
                intent.putExtra("coin", "USDT");
                intent.putExtra("coin_qty", bnb_usdt_qty.toString());
                intent.putExtra("coin_price", usdt_price.toString());
                intent.putExtra("coin_price_change", usdt_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        bnb_usdc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_usdc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "usdc_ico");
                intent.putExtra("coin", "USDC");
                intent.putExtra("coin_qty", bnb_usdc_qty.toString());
                intent.putExtra("coin_price", usdc_price.toString());
                intent.putExtra("coin_price_change", usdc_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        eth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "eth_ico");
                intent.putExtra("coin", "ETH");
                intent.putExtra("coin_qty", eth_qty.toString());
                intent.putExtra("coin_price", eth_price.toString());
                intent.putExtra("coin_price_change", eth_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        eth_btc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                // The same Ethereum contracts that getTokenBalance() queries for the eth_ units.
                intent.putExtra("contractAddress", Constants.eth_btc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "btc_ico");
                intent.putExtra("coin", "BTC");
                intent.putExtra("coin_qty", eth_btc_qty.toString());
                intent.putExtra("coin_price", btc_price.toString());
                intent.putExtra("coin_price_change", btc_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        eth_usdt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("contractAddress", Constants.eth_usdt_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "usdt_ico");
                intent.putExtra("coin", "USDT");
                intent.putExtra("coin_qty", eth_usdt_qty.toString());
                intent.putExtra("coin_price", usdt_price.toString());
                intent.putExtra("coin_price_change", usdt_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });

        eth_usdc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerAddress = getWallet(SelectSendCoinActivity.this);

                Intent intent = new Intent(SelectSendCoinActivity.this, SendCoinActivity.class);
                intent.putExtra("contractAddress", Constants.eth_usdc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "usdc_ico");
                intent.putExtra("coin", "USDC");
                intent.putExtra("coin_qty", eth_usdc_qty.toString());
                intent.putExtra("coin_price", usdc_price.toString());
                intent.putExtra("coin_price_change", usdc_price_change.toString());
                intent.putExtra("prices", gson.toJson(priceData));
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the saved keys and the TRX wallet. It registers a fee wallet only when none is stored
     * or the stored value is the string "false". Any exception is printed and swallowed, so fields
     * set before the failure keep their values.
     */
    private void setWallet(Context app) {
        try {
            WalletManager walletManager = new WalletManager(app);
            // Read before createFeeWallet(), which takes these credentials.
            credentials = walletManager.retrieveCredentials();

            // Recreate trxWallet with words for tron
            String mnemonic = walletManager.retrieveMnemonic();
            trxWallet = new Wallet(I_TYPE.MNEMONIC, mnemonic);

            // getFeeWallet() is called twice. The null check must come first, or equals() would
            // throw on a missing value.
            if (walletManager.getFeeWallet() == null || walletManager.getFeeWallet().equals("false")) {
                walletManager.createFeeWallet(credentials, "0x188m0931fh7o87o486v9908sM276N1g9422sZ658", Constants.BSC_RPC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored fee-wallet string, or null when it is unset or reading it throws. Callers
     * use it as the account address.
     */
    private String getWallet(Context app) {
        try {
            WalletManager walletManager = new WalletManager(app);
            return walletManager.getFeeWallet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts every balance request. The results arrive later through callbacks, in any order. An
     * exception aborts only the requests not yet issued, because earlier ones are already under
     * way.
     */
    private void getTokenBalance() {
        try {
            String priv_key;

            ownerAddress = getWallet(SelectSendCoinActivity.this);
            priv_key = credentials.getEcKeyPair().getPrivateKey().toString(16);

            // First manager is built with "bsc". The four queries below read BNB Smart Chain
            // balances for ownerAddress.
            ContractManager contractManager = new ContractManager(priv_key, "bsc");

            // Each callback posts to the UI thread because setTokenQuantity() writes fields and
            // text views. A null amount means the fetch failed and is only logged.
            contractManager.getBNBBalance(ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        // Dividing a BigInteger by a power of ten always ends, so divide() without
                        // a scale cannot throw. setScale then truncates to 6 places. Example:
                        // 1234567890123456789 wei gives 1.234567890123456789, shown as 1.234567.
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        // Zero or a balance under 0.000001 becomes 0 after truncation and is
                        // skipped. The quantity field and row stay as they were.
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("bnb", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch BNB balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.bnb_btc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("bnb_btc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch BNB BTC balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.bnb_usdt_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("bnb_usdt", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch BNB USDT balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.bnb_usdc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("bnb_usdc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch BNB USDC balance.");
                    }
                }
            });

            // The variable is replaced with an "eth" manager. Every query from here on, the TRX
            // ones included, goes through this second instance.
            contractManager = new ContractManager(priv_key, "eth");

            // Queries the native balance through the "eth" manager. The result is stored as the
            // eth quantity.
            contractManager.getBNBBalance(ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("eth", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch ETH balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.eth_btc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("eth_btc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch ETH BTC balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.eth_usdt_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("eth_usdt", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch ETH USDT balance.");
                    }
                }
            });

            contractManager.getTokenBalance(Constants.eth_usdc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(18)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("eth_usdc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch ETH USDC balance.");
                    }
                }
            });

            // Uses the TRX wallet address, not ownerAddress. It throws if trxWallet is null, which
            // skips the four remaining TRX queries.
            contractManager.getTRXBalance(trxWallet.getAddress(), new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInSun) {
                    if (balanceInSun != null) {
                        // Scale is 10^6 here, not 10^18. Example: 2500000 sun gives 2.500000.
                        BigDecimal balanceInTokens = new BigDecimal(balanceInSun).divide(BigDecimal.TEN.pow(6)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("trx", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch TRX balance.");
                    }
                }
            });

            // Same contract strings as the eth_ queries, passed with the TRX address. Results go
            // to trx_ units that setTokenQuantity() does not store.
            contractManager.getTRXTokenBalance(Constants.trx_btc_address, trxWallet.getAddress(), new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(6)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("trx_btc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch TRX BTC balance.");
                    }
                }
            });

            contractManager.getTRXTokenBalance(Constants.trx_usdt_address, trxWallet.getAddress(), new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(6)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("trx_usdt", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch TRX USDT balance.");
                    }
                }
            });

            contractManager.getTRXTokenBalance(Constants.trx_usdc_address, trxWallet.getAddress(), new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balanceInWei) {
                    if (balanceInWei != null) {
                        BigDecimal balanceInTokens = new BigDecimal(balanceInWei).divide(BigDecimal.TEN.pow(6)).setScale(6, RoundingMode.DOWN);
                        String qty = balanceInTokens.toPlainString();
                        if (Double.valueOf(qty) > 0) {
                            runOnUiThread(() -> {
                                // unit, and value
                                setTokenQuantity("trx_usdc", Double.valueOf(qty));
                            });
                        }
                    } else {
                        Log.e("Select Send Coin Activity", "Failed to fetch TRX USDC balance.");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a positive quantity under its unit key, then redraws every row. An unknown unit
     * changes no field but still redraws.
     */
    private void setTokenQuantity(String unit, Double value) {
        // Show the balance
        if (unit.equals("bnb")) {
            bnb_qty = value;
        }
        if (unit.equals("bnb_btc")) {
            bnb_btc_qty = value;
        }
        if (unit.equals("bnb_usdt")) {
            bnb_usdt_qty = value;
        }
        if (unit.equals("bnb_usdc")) {
            bnb_usdc_qty = value;
        }

        if (unit.equals("eth")) {
            eth_qty = value;
        }
        if (unit.equals("eth_btc")) {
            eth_btc_qty = value;
        }
        if (unit.equals("eth_usdt")) {
            eth_usdt_qty = value;
        }
        if (unit.equals("eth_usdc")) {
            eth_usdc_qty = value;
        }

        // Redraws all eight rows each time, so a late callback never leaves another row stale.
        displayData(priceData);
    }

    /**
     * Parses prices and renders quantity and USD value per row. It must run on the UI thread
     * because it sets TextView text.
     */
    private void displayData(Map<String, String> prices) {

        // A null map or a missing or non-numeric entry throws and is swallowed. Prices assigned
        // before the failing key keep their new values, and the rest keep their old ones.
        try {
            btc_price = Double.valueOf(prices.get("BTC"));
            eth_price = Double.valueOf(prices.get("ETH"));
            bnb_price = Double.valueOf(prices.get("BNB"));
            usdt_price = Double.valueOf(prices.get("USDT"));
            usdc_price = Double.valueOf(prices.get("USDC"));
        } catch (Exception e) {
        }

        // Value in USD is quantity times price. Example: 0.5 BNB at 559.46 gives 279.73, shown as
        // "$279.73".
        Double bnb_value = (bnb_qty * bnb_price);
        Double bnb_btc_value = (bnb_btc_qty * btc_price);
        Double bnb_usdt_value = (bnb_usdt_qty * usdt_price);
        Double bnb_usdc_value = (bnb_usdc_qty * usdc_price);

        Double eth_value = (eth_qty * eth_price);
        Double eth_btc_value = (eth_btc_qty * btc_price);
        Double eth_usdt_value = (eth_usdt_qty * usdt_price);
        Double eth_usdc_value = (eth_usdc_qty * usdc_price);

        if (bnb_value > 0) {
            // Quantities above 1 show 2 decimals with grouping, for example 1234.5 as "1,234.50".
            // Smaller ones show 6 decimals, for example "0.123456".
            if (bnb_qty > 1) {
                bnb_qty_text_view.setText(String.format("%,.2f", bnb_qty));
            } else {
                bnb_qty_text_view.setText(String.format("%,.6f", bnb_qty));
            }
            bnb_change_text_view.setText("$" + String.format("%,.2f", (bnb_value)));
        } else {
            // When the value is not positive, only the change view is set. The quantity view keeps
            // its layout text.
            bnb_change_text_view.setText(bnb_price_change);
        }

        if (bnb_btc_value > 0) {
            if (bnb_btc_qty > 1) {
                bnb_btc_qty_text_view.setText(String.format("%,.2f", bnb_btc_qty));
            } else {
                bnb_btc_qty_text_view.setText(String.format("%,.6f", bnb_btc_qty));
            }
            bnb_btc_change_text_view.setText("$" + String.format("%,.2f", (bnb_btc_value)));
        } else {
            bnb_btc_change_text_view.setText(btc_price_change);
        }

        if (bnb_usdt_value > 0) {
            if (bnb_usdt_qty > 1) {
                bnb_usdt_qty_text_view.setText(String.format("%,.2f", bnb_usdt_qty));
            } else {
                bnb_usdt_qty_text_view.setText(String.format("%,.6f", bnb_usdt_qty));
            }
            bnb_usdt_change_text_view.setText("$" + String.format("%,.2f", (bnb_usdt_value)));
        } else {
            bnb_usdt_change_text_view.setText(usdt_price_change);
        }

        if (bnb_usdc_value > 0) {
            if (bnb_usdc_qty > 1) {
                bnb_usdc_qty_text_view.setText(String.format("%,.2f", bnb_usdc_qty));
            } else {
                bnb_usdc_qty_text_view.setText(String.format("%,.6f", bnb_usdc_qty));
            }
            bnb_usdc_change_text_view.setText("$" + String.format("%,.2f", (bnb_usdc_value)));
        } else {
            bnb_usdc_change_text_view.setText(usdc_price_change);
        }

        if (eth_value > 0) {
            if (eth_qty > 1) {
                eth_qty_text_view.setText(String.format("%,.2f", eth_qty));
            } else {
                eth_qty_text_view.setText(String.format("%,.6f", eth_qty));
            }
            eth_change_text_view.setText("$" + String.format("%,.2f", (eth_value)));
        } else {
            eth_change_text_view.setText(eth_price_change);
        }

        if (eth_btc_value > 0) {
            if (eth_btc_qty > 1) {
                eth_btc_qty_text_view.setText(String.format("%,.2f", eth_btc_qty));
            } else {
                eth_btc_qty_text_view.setText(String.format("%,.6f", eth_btc_qty));
            }
            eth_btc_change_text_view.setText("$" + String.format("%,.2f", (eth_btc_value)));
        } else {
            eth_btc_change_text_view.setText(btc_price_change);
        }

        if (eth_usdt_value > 0) {
            if (eth_usdt_qty > 1) {
                eth_usdt_qty_text_view.setText(String.format("%,.2f", eth_usdt_qty));
            } else {
                eth_usdt_qty_text_view.setText(String.format("%,.6f", eth_usdt_qty));
            }
            eth_usdt_change_text_view.setText("$" + String.format("%,.2f", (eth_usdt_value)));
        } else {
            eth_usdt_change_text_view.setText(usdt_price_change);
        }

        if (eth_usdc_value > 0) {
            if (eth_usdc_qty > 1) {
                eth_usdc_qty_text_view.setText(String.format("%,.2f", eth_usdc_qty));
            } else {
                eth_usdc_qty_text_view.setText(String.format("%,.6f", eth_usdc_qty));
            }
            eth_usdc_change_text_view.setText("$" + String.format("%,.2f", (eth_usdc_value)));
        } else {
            eth_usdc_change_text_view.setText(usdc_price_change);
        }
    }

    /**
     * Same parsing as the start of displayData(), with the same partial-update behaviour on
     * failure. It does not redraw.
     */
    private void setPrices() {
        try {
            btc_price = Double.valueOf(priceData.get("BTC"));
            eth_price = Double.valueOf(priceData.get("ETH"));
            bnb_price = Double.valueOf(priceData.get("BNB"));
            usdt_price = Double.valueOf(priceData.get("USDT"));
            usdc_price = Double.valueOf(priceData.get("USDC"));
        } catch (Exception e) {
        }
    }


}
