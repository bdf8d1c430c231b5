package com.tormevan.wallenje;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.tormevan.wallenje.wallet.WalletTaskHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Map;

import org.web3j.crypto.Credentials;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeMainFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "Home Main Fragment";
    TextView wallet_address_text_view, total_balance_view;
    ScrollView scrollView;
    ImageView copy_address, scan_qr_code;
    ViewGroup send_button, receive_button, buy_button, sell_button, history_button;
    String ownerAddress;
    Credentials credentials;
    Map<String, String> priceData;
    private Double total_balance = 0.00;
    private Double btc_price = 68531.49, eth_price = 2450.37, bnb_price = 605.89, usdt_price = 0.9992, usdc_price = 0.9999;
    private String btc_price_change = "+0.29%", eth_price_change = "-0.05%", bnb_price_change="+0.42%", usdt_price_change = "-0.04%", usdc_price_change = "-0.06%";
    private Double eth_qty = 0.00, eth_btc_qty = 0.00, eth_usdt_qty = 0.00, eth_usdc_qty = 0.00,
            bnb_qty = 0.00, bnb_btc_qty = 0.00, bnb_usdt_qty = 0.00, bnb_usdc_qty = 0.00;
    ViewGroup eth_layout, eth_btc_layout, eth_usdt_layout, eth_usdc_layout,
        bnb_layout, bnb_btc_layout, bnb_usdt_layout, bnb_usdc_layout;
    TextView eth_qty_text_view, eth_change_text_view, eth_btc_qty_text_view, eth_btc_change_text_view,
            eth_usdt_qty_text_view, eth_usdt_change_text_view, eth_usdc_qty_text_view, eth_usdc_change_text_view,
            bnb_qty_text_view, bnb_change_text_view, bnb_btc_qty_text_view, bnb_btc_change_text_view,
            bnb_usdt_qty_text_view, bnb_usdt_change_text_view, bnb_usdc_qty_text_view, bnb_usdc_change_text_view;
    Gson gson = new Gson();
    private String mParam1;
    private String mParam2;

    public HomeMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeMainFragment.
     */
    public static HomeMainFragment newInstance(String param1, String param2) {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_main, container, false);
        Context context = requireContext();
        String[] items = {"BTC", "ETH", "BNB", "USDT", "USDC"};
        MaterialAutoCompleteTextView autoCompleteTextView = view.findViewById(R.id.dropdownEditText);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items);
        autoCompleteTextView.setAdapter(adapter);
        wallet_address_text_view = view.findViewById(R.id.wallet_address_text_view);
        total_balance_view = view.findViewById(R.id.total_balance);
        scrollView = view.findViewById(R.id.main_scroll_view);
        copy_address = view.findViewById(R.id.copy_address); scan_qr_code = view.findViewById(R.id.scan_qr_code);
        send_button = view.findViewById(R.id.send_button); receive_button = view.findViewById(R.id.receive_button);
        buy_button = view.findViewById(R.id.buy_button); sell_button = view.findViewById(R.id.sell_button);
        history_button = view.findViewById(R.id.history_button); eth_layout = view.findViewById(R.id.eth_layout);

        eth_qty_text_view = view.findViewById(R.id.eth_qty_text_view); eth_change_text_view = view.findViewById(R.id.eth_change_text_view);
        eth_btc_layout = view.findViewById(R.id.eth_btc_layout); eth_btc_qty_text_view = view.findViewById(R.id.eth_btc_qty_text_view);
        eth_btc_change_text_view = view.findViewById(R.id.eth_btc_change_text_view); eth_usdt_layout = view.findViewById(R.id.eth_usdt_layout);
        eth_usdt_qty_text_view = view.findViewById(R.id.eth_usdt_qty_text_view); eth_usdt_change_text_view = view.findViewById(R.id.eth_usdt_change_text_view);
        eth_usdc_layout = view.findViewById(R.id.eth_usdc_layout); eth_usdc_qty_text_view = view.findViewById(R.id.eth_usdc_qty_text_view);
        eth_usdc_change_text_view = view.findViewById(R.id.eth_usdc_change_text_view); bnb_layout = view.findViewById(R.id.bnb_layout);

        bnb_qty_text_view = view.findViewById(R.id.bnb_qty_text_view); bnb_change_text_view = view.findViewById(R.id.bnb_change_text_view);
        bnb_btc_layout = view.findViewById(R.id.bnb_btc_layout); bnb_btc_qty_text_view = view.findViewById(R.id.bnb_btc_qty_text_view);
        bnb_btc_change_text_view = view.findViewById(R.id.bnb_btc_change_text_view); bnb_usdt_layout = view.findViewById(R.id.bnb_usdt_layout);
        bnb_usdt_qty_text_view = view.findViewById(R.id.bnb_usdt_qty_text_view); bnb_usdt_change_text_view = view.findViewById(R.id.bnb_usdt_change_text_view);
        bnb_usdc_layout = view.findViewById(R.id.bnb_usdc_layout); bnb_usdc_qty_text_view = view.findViewById(R.id.bnb_usdc_qty_text_view);
        bnb_usdc_change_text_view = view.findViewById(R.id.bnb_usdc_change_text_view);
        SharedViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

        sharedViewModel.getPriceData().observe(getViewLifecycleOwner(), data -> {
            // Handle the shared data; balances that came first are valued again at these prices
            priceData = data;
            displayData(data);
        });
        setWallet(context);
        getTokenBalance(context);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!v.canScrollVertically(-1) || !v.canScrollVertically(1)) {
                    //Get financial data
                    SharedViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
                    sharedViewModel.getPriceData().observe(getViewLifecycleOwner(), data -> {
                        // Handle the shared data
                        priceData = data;
                    });
                    //Get tokens quantity
                    getTokenBalance(context);
                }
            }
        });
        copy_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelectNetworkActivity.class);
                startActivity(intent);
            }
        });
        scan_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, MainActivity.CAMERA_PERMISSION_REQUEST_CODE);
            }
        });
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), SelectSendCoinActivity.class);
                intent.putExtra("type", "send");
                intent.putExtra("ownerAddress", ownerAddress.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                startActivity(intent);
            }
        });
        receive_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelectNetworkActivity.class);
                startActivity(intent);
            }
        });
        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), SearchCoinActivity.class);
                intent.putExtra("type", "buy");
                intent.putExtra("ownerAddress", ownerAddress.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                startActivity(intent);
            }
        });
        sell_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), SearchCoinActivity.class);
                intent.putExtra("type", "sell");
                intent.putExtra("ownerAddress", ownerAddress.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                startActivity(intent);
            }
        });
        history_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                intent.putExtra("address", ownerAddress.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                startActivity(intent);
            }
        });
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handle selection
                String selectedItem = (String) parent.getItemAtPosition(position);
                Log.d("Dropdown", "User selected: " + selectedItem);
                setPrices();
                Double coin_qty = bnb_qty, coin_price = bnb_price;
                String coin_price_change = bnb_price_change;
                String contractAddress = null, logo = "bnb_ico_round", network = "BNB Smart Chain";
                if (selectedItem.equals("BTC")){ coin_qty = bnb_btc_qty; coin_price = btc_price; coin_price_change = btc_price_change; contractAddress = Constants.bnb_btc_address; logo = "btc_ico"; }
                if (selectedItem.equals("ETH")){ coin_qty = eth_qty; coin_price = eth_price; coin_price_change = eth_price_change; logo = "eth_ico"; network = "Ethereum"; }
                if (selectedItem.equals("USDT")){ coin_qty = bnb_usdt_qty; coin_price = usdt_price; coin_price_change = usdt_price_change; contractAddress = Constants.bnb_usdt_address; logo = "usdt_ico"; }
                if (selectedItem.equals("USDC")){ coin_qty = bnb_usdc_qty; coin_price = usdc_price; coin_price_change = usdc_price_change; contractAddress = Constants.bnb_usdc_address; logo = "usdc_ico"; }
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                if(contractAddress != null){
                    intent.putExtra("contractAddress", contractAddress);
                }
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", network);
                intent.putExtra("coin_logo", logo);
                intent.putExtra("coin", selectedItem);
                intent.putExtra("coin_qty", coin_qty.toString());
                intent.putExtra("coin_price", coin_price.toString());
                intent.putExtra("coin_price_change", coin_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        bnb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "bnb_ico_round");
                intent.putExtra("coin", "BNB");
                intent.putExtra("coin_qty", bnb_qty.toString());
                intent.putExtra("coin_price", bnb_price.toString());
                intent.putExtra("coin_price_change", bnb_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        bnb_btc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_btc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "btc_ico");
                intent.putExtra("coin", "BTC");
                intent.putExtra("coin_qty", bnb_btc_qty.toString());
                intent.putExtra("coin_price", btc_price.toString());
                intent.putExtra("coin_price_change", btc_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        bnb_usdt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_usdt_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "usdt_ico");
                intent.putExtra("coin", "USDT");
                intent.putExtra("coin_qty", bnb_usdt_qty.toString());
                intent.putExtra("coin_price", usdt_price.toString());
                intent.putExtra("coin_price_change", usdt_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        bnb_usdc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.bnb_usdc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "BNB Smart Chain");
                intent.putExtra("coin_logo", "usdc_ico");
                intent.putExtra("coin", "USDC");
                intent.putExtra("coin_qty", bnb_usdc_qty.toString());
                intent.putExtra("coin_price", usdc_price.toString());
                intent.putExtra("coin_price_change", usdc_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        eth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "eth_ico");
                intent.putExtra("coin", "ETH");
                intent.putExtra("coin_qty", eth_qty.toString());
                intent.putExtra("coin_price", eth_price.toString());
                intent.putExtra("coin_price_change", eth_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        eth_btc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.eth_btc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "btc_ico");
                intent.putExtra("coin", "BTC");
                intent.putExtra("coin_qty", eth_btc_qty.toString());
                intent.putExtra("coin_price", btc_price.toString());
                intent.putExtra("coin_price_change", btc_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        eth_usdt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.eth_usdt_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "usdt_ico");
                intent.putExtra("coin", "USDT");
                intent.putExtra("coin_qty", eth_usdt_qty.toString());
                intent.putExtra("coin_price", usdt_price.toString());
                intent.putExtra("coin_price_change", usdt_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        eth_usdc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerAddress = getWallet(context);
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("contractAddress", Constants.eth_usdc_address);
                intent.putExtra("ownerAddress", ownerAddress.toString());
                intent.putExtra("network", "Ethereum");
                intent.putExtra("coin_logo", "usdc_ico");
                intent.putExtra("coin", "USDC");
                intent.putExtra("coin_qty", eth_usdc_qty.toString());
                intent.putExtra("coin_price", usdc_price.toString());
                intent.putExtra("coin_price_change", usdc_price_change.toString());
                String jsonPrices = gson.toJson(priceData);
                intent.putExtra("prices", jsonPrices);
                intent.putExtra("bnb_price", bnb_price.toString());
                startActivity(intent);
            }
        });
        return view;
    }
    private void setWallet(Context context){
        try {
            WalletManager walletManager = new WalletManager(context);
            credentials = walletManager.retrieveCredentials();
            String mnemonic = walletManager.retrieveMnemonic();
            if (walletManager.getFeeWallet() == null || walletManager.getFeeWallet().equals("false") || walletManager.getFeeWallet().equals("true")) {
                SharedViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
                walletManager.createFeeWallet(credentials, "0x188m0931fh7o87o486v9908sM276N1g9422sZ658", Constants.BSC_RPC, new WalletTaskHelper.WalletCallback() {
                    @Override
                    public void onSuccess(String address) {
                        // The fee wallet is saved: show it, hand it to the other tabs and fetch its balances
                        wallet_address_text_view.setText(shortenAddress(address));
                        sharedViewModel.postOwnerAddress(address);
                        getTokenBalance(context);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Fee wallet not created: " + error);
                    }
                });
            } else {
                String address = walletManager.getFeeWallet();
                String shortAddress = shortenAddress(address);
                wallet_address_text_view.setText(shortAddress);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private String shortenAddress(String address) {
        if (address != null && address.length() > 12) {
            return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
        }
        return address;
    }
    private String getWallet(Context context){
        try {
            WalletManager walletManager = new WalletManager(context);
            return walletManager.getFeeWallet();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    private void getTokenBalance(Context context){
        try {
            ownerAddress = getWallet(context);
            // Taken now: the balances may arrive after this screen was left
            Activity activity = requireActivity();
            String privKey = credentials.getEcKeyPair().getPrivateKey().toString(16);
            ContractManager contractManager = new ContractManager(privKey, "bsc");
            // Fetch and set BNB balance
            contractManager.getBNBBalance(ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInBNB = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInBNB.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("bnb", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch BNB balance.");
                    }
                }
            });
            // Fetch and set BTC balance on BSC
            contractManager.getTokenBalance(Constants.bnb_btc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInBTC = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInBTC.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("bnb_btc", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch BNB BTC balance.");
                    }
                }
            });
            // Fetch and set USDT balance on BSC
            contractManager.getTokenBalance(Constants.bnb_usdt_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInUSDT = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInUSDT.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("bnb_usdt", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch BNB USDT balance.");
                    }
                }
            });
            // Fetch and set USDC balance on BSC
            contractManager.getTokenBalance(Constants.bnb_usdc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInUSDC = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInUSDC.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("bnb_usdc", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch BNB USDC balance.");
                    }
                }
            });
            ContractManager ethContractManager = new ContractManager(privKey, "eth");
            // Fetch and set ETH balance
            ethContractManager.getBNBBalance(ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInBNB = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInBNB.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("eth", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch ETH balance.");
                    }
                }
            });
            // Fetch and set BTC balance on ETH
            ethContractManager.getTokenBalance(Constants.eth_btc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInBTC = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInBTC.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("eth_btc", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch ETH BTC balance.");
                    }
                }
            });
            // Fetch and set USDT balance on ETH
            ethContractManager.getTokenBalance(Constants.eth_usdt_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInUSDT = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInUSDT.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("eth_usdt", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch ETH USDT balance.");
                    }
                }
            });
            // Fetch and set USDC balance on ETH
            ethContractManager.getTokenBalance(Constants.eth_usdc_address, ownerAddress, new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        BigDecimal balanceInUSDC = new BigDecimal(balance).divide(BigDecimal.TEN.pow(18));
                        String balanceInString = balanceInUSDC.setScale(6, RoundingMode.DOWN).toPlainString();
                        Double balanceD = Double.valueOf(balanceInString);
                        activity.runOnUiThread(() -> {
                            setTokenQuantity("eth_usdc", balanceD);
                        });
                    } else {
                        Log.e(TAG, "Failed to fetch ETH USDC balance.");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setTokenQuantity(String token, Double qty){
        if(token.equals("bnb")){
            this.bnb_qty = qty;
        }
        if(token.equals("bnb_btc")){
            this.bnb_btc_qty = qty;
        }
        if(token.equals("bnb_usdt")){
            this.bnb_usdt_qty = qty;
        }
        if(token.equals("bnb_usdc")){
            this.bnb_usdc_qty = qty;
        }
        if(token.equals("eth")){
            this.eth_qty = qty;
        }
        if(token.equals("eth_btc")){
            this.eth_btc_qty = qty;
        }
        if(token.equals("eth_usdt")){
            this.eth_usdt_qty = qty;
        }
        if(token.equals("eth_usdc")){
            this.eth_usdc_qty = qty;
        }
        displayData(priceData);
    }
    private void displayData(Map<String, String> prices){
        try {
            this.btc_price = Double.valueOf(prices.get("BTC"));
            this.eth_price = Double.valueOf(prices.get("ETH"));
            this.bnb_price = Double.valueOf(prices.get("BNB"));
            this.usdt_price = Double.valueOf(prices.get("USDT"));
            this.usdc_price = Double.valueOf(prices.get("USDC"));
        }catch (Exception e){
            Log.e(TAG, "prices error: "+e);
        }
        Double bnb_value = bnb_qty * bnb_price;
        Double bnb_btc_value = bnb_btc_qty * btc_price;
        Double bnb_usdt_value = bnb_usdt_qty * usdt_price;
        Double bnb_usdc_value = bnb_usdc_qty * usdc_price;
        Double eth_value = eth_qty * eth_price;
        Double eth_btc_value = eth_btc_qty * btc_price;
        Double eth_usdt_value = eth_usdt_qty * usdt_price;
        Double eth_usdc_value = eth_usdc_qty * usdc_price;
        if(bnb_value > 0){
            if(bnb_qty > 1){
                bnb_qty_text_view.setText(String.format("%,.2f", bnb_qty));
            }else{
                bnb_qty_text_view.setText(String.format("%,.6f", bnb_qty));
            }
            bnb_change_text_view.setText("$"+String.format("%,.2f", bnb_value));
        }else{
            bnb_qty_text_view.setText(String.format("%,.2f", bnb_qty));
            bnb_change_text_view.setText(bnb_price_change);
        }
        if(bnb_btc_value > 0){
            if(bnb_btc_qty > 1){
                bnb_btc_qty_text_view.setText(String.format("%,.2f", bnb_btc_qty));
            }else{
                bnb_btc_qty_text_view.setText(String.format("%,.6f", bnb_btc_qty));
            }
            bnb_btc_change_text_view.setText("$"+String.format("%,.2f", bnb_btc_value));
        }else{
            bnb_btc_qty_text_view.setText(String.format("%,.2f", bnb_btc_qty));
            bnb_btc_change_text_view.setText(btc_price_change);
        }
        if(bnb_usdt_value > 0){
            if(bnb_usdt_qty > 1){
                bnb_usdt_qty_text_view.setText(String.format("%,.2f", bnb_usdt_qty));
            }else{
                bnb_usdt_qty_text_view.setText(String.format("%,.6f", bnb_usdt_qty));
            }
            bnb_usdt_change_text_view.setText("$"+String.format("%,.2f", bnb_usdt_value));
        }else{
            bnb_usdt_qty_text_view.setText(String.format("%,.2f", bnb_usdt_qty));
            bnb_usdt_change_text_view.setText(usdt_price_change);
        }
        if(bnb_usdc_value > 0){
            if(bnb_usdc_qty > 1){
                bnb_usdc_qty_text_view.setText(String.format("%,.2f", bnb_usdc_qty));
            }else{
                bnb_usdc_qty_text_view.setText(String.format("%,.6f", bnb_usdc_qty));
            }
            bnb_usdc_change_text_view.setText("$"+String.format("%,.2f", bnb_usdc_value));
        }else{
            bnb_usdc_qty_text_view.setText(String.format("%,.2f", bnb_usdc_qty));
            bnb_usdc_change_text_view.setText(usdc_price_change);
        }
        if(eth_value > 0){
            if(eth_qty > 1){
                eth_qty_text_view.setText(String.format("%,.2f", eth_qty));
            }else{
                eth_qty_text_view.setText(String.format("%,.6f", eth_qty));
            }
            eth_change_text_view.setText("$"+String.format("%,.2f", eth_value));
        }else{
            eth_qty_text_view.setText(String.format("%,.2f", eth_qty));
            eth_change_text_view.setText(eth_price_change);
        }
        if(eth_btc_value > 0){
            if(eth_btc_qty > 1){
                eth_btc_qty_text_view.setText(String.format("%,.2f", eth_btc_qty));
            }else{
                eth_btc_qty_text_view.setText(String.format("%,.6f", eth_btc_qty));
            }
            eth_btc_change_text_view.setText("$"+String.format("%,.2f", eth_btc_value));
        }else{
            eth_btc_qty_text_view.setText(String.format("%,.2f", eth_btc_qty));
            eth_btc_change_text_view.setText(btc_price_change);
        }
        if(eth_usdt_value > 0){
            if(eth_usdt_qty > 1){
                eth_usdt_qty_text_view.setText(String.format("%,.2f", eth_usdt_qty));
            }else{
                eth_usdt_qty_text_view.setText(String.format("%,.6f", eth_usdt_qty));
            }
            eth_usdt_change_text_view.setText("$"+String.format("%,.2f", eth_usdt_value));
        }else{
            eth_usdt_qty_text_view.setText(String.format("%,.2f", eth_usdt_qty));
            eth_usdt_change_text_view.setText(usdt_price_change);
        }
        if(eth_usdc_value > 0){
            if(eth_usdc_qty > 1){
                eth_usdc_qty_text_view.setText(String.format("%,.2f", eth_usdc_qty));
            }else{
                eth_usdc_qty_text_view.setText(String.format("%,.6f", eth_usdc_qty));
            }
            eth_usdc_change_text_view.setText("$"+String.format("%,.2f", eth_usdc_value));
        }else{
            eth_usdc_qty_text_view.setText(String.format("%,.2f", eth_usdc_qty));
            eth_usdc_change_text_view.setText(usdc_price_change);
        }
        total_balance = bnb_value+bnb_btc_value+bnb_usdt_value+bnb_usdc_value+eth_value+eth_btc_value+eth_usdt_value+eth_usdc_value;
        total_balance_view.setText("$"+String.format("%,.2f", total_balance));
    }
    private void setPrices(){
        this.btc_price = Double.valueOf(priceData.get("BTC"));
        this.eth_price = Double.valueOf(priceData.get("ETH"));
        this.bnb_price = Double.valueOf(priceData.get("BNB"));
        this.usdt_price = Double.valueOf(priceData.get("USDT"));
        this.usdc_price = Double.valueOf(priceData.get("USDC"));
    }
}
