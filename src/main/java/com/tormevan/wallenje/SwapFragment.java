/*
 * Lets the user pick two tokens and an amount, estimates the minimum output, and submits a swap
 * through a fee wallet and relayer. onCreateView builds the dropdowns and calls setWallet, which
 * loads the stored key and fee-wallet address and enables the continue button only when both are
 * present. A click on a token dropdown records the label and, through setIcons, the contract
 * address. The continue click converts the typed amount to wei and calls startSwap with the two
 * addresses joined by a comma. startSwap does the estimate and submission on a background thread
 * and posts every view change back through the activity; each outcome it handles ends on a success
 * or failure screen.
 */
package com.tormevan.wallenje;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.tormevan.wallenje.wallet.FeeWalletManager;
import com.tormevan.wallenje.wallet.WalletTaskHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Convert;

/**
 * Holds the swap form. The fields hold the chosen token labels and addresses and the wallet data,
 * which startSwap reads from its background thread.
 */
public class SwapFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set by setWallet from the stored credentials as lowercase hex with no 0x prefix, and null
     * until then. Each FeeWalletManager built in startSwap reads it.
     */
    String privateKey;
    /**
     * The fee-wallet address from WalletManager, not the credentials' own address. Both swap calls
     * receive it as the owner.
     */
    String ownerAddress;
    /**
     * Kept as a field because startSwap writes the formatted minimum output into it from the UI
     * thread.
     */
    EditText tokenB_amount_edit_view;
    private static final String TAG = "Swap Activity";
    /**
     * These default labels pair with the default addresses below. setIcons changes an address for
     * BNB, ETH, BTC, USDT and USDC; any other selection keeps the previous address.
     */
    String tokenA = "BNB";
    String tokenB = "BTC";
    String tokenAAddress =  Constants.WBNB;
    String tokenBAddress = Constants.bnb_btc_address;

    ImageView tokenA_ico , tokenB_ico;
    Gson gson = new Gson();
    /**
     * Maps icon names to mipmap resource ids. It is filled in onCreateView, and setIcons only runs
     * from dropdown clicks after that.
     */
    private Map<String, Integer> imageMap;
    /**
     * Shown in place of continue_button while a swap runs. Every exit path of the continue click
     * and of startSwap makes the button visible again and hides this layout.
     */
    private LinearLayout loading_layout;
    private Button continue_button;


    public SwapFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument bundle so they survive fragment recreation; onCreate
     * restores them.
     */
    public static SwapFragment newInstance(String param1, String param2) {
        SwapFragment fragment = new SwapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, leaving
        // mParam1 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swap, container, false);

        // The keys must match the literal names that setIcons looks up. A missing key gives a null
        // id, which setIcons skips, so the icon stays unchanged.
        imageMap = new HashMap<>();
        imageMap.put("bnb_ico_round", R.mipmap.bnb_ico_round);
        imageMap.put("btc_ico", R.mipmap.btc_ico);
        imageMap.put("eth_ico", R.mipmap.eth_ico);
        imageMap.put("tron_ico", R.mipmap.tron_ico);
        imageMap.put("usdt_ico", R.mipmap.usdt_ico);
        imageMap.put("usdc_ico", R.mipmap.usdc_ico);

        tokenA_ico = view.findViewById(R.id.tokenA_ico);

        EditText tokenA_amount_edit_view = view.findViewById(R.id.tokenA_amount_edit_view);

        tokenB_ico = view.findViewById(R.id.tokenB_ico);

        tokenB_amount_edit_view = view.findViewById(R.id.tokenB_amount_edit_view);

        // Held in a one-element array and read as slippageBps[0] in startSwap. In basis points,
        // 500 / 10000 = 0.05.
        int[] slippageBps = {500}; // 5% slippage tolerance


        continue_button = view.findViewById(R.id.continue_button);

        loading_layout = view.findViewById(R.id.loading_layout);
        // Hidden until the continue click starts a swap.
        loading_layout.setVisibility(View.GONE);

        // AmountB is read-only
        tokenB_amount_edit_view.setEnabled(false);
        // Stays disabled until setWallet finds both stored credentials and a fee wallet.
        continue_button.setEnabled(false);

        // Dropdown networks
        String[] networks = {"BNB Smart Chain", "Ethereum", "Tron"};
        // One adapter backs both token dropdowns, so token A and token B offer the same five
        // symbols.
        String[] tokens = {"BTC", "ETH", "BNB", "USDT", "USDC"};

        ArrayAdapter<String> networkAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, networks);
        ArrayAdapter<String> tokenAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, tokens);


        MaterialAutoCompleteTextView tokenANetworkEditText = view.findViewById(R.id.tokenANetworkEditText);
        tokenANetworkEditText.setAdapter(networkAdapter);

        // Gets no adapter. Its text is set only by the token A network listener below.
        MaterialAutoCompleteTextView tokenBNetworkEditText = view.findViewById(R.id.tokenBNetworkEditText);


        /* Dropdown Tokens  */
        MaterialAutoCompleteTextView tokenATextView = view.findViewById(R.id.tokenA_text_view);
        tokenATextView.setAdapter(tokenAdapter);

        MaterialAutoCompleteTextView tokenBTextView = view.findViewById(R.id.tokenB_text_view);

        tokenBTextView.setAdapter(tokenAdapter);

        // Must run after continue_button is looked up, because setWallet enables it. If no
        // credentials or no fee wallet exist, setWallet starts MainActivity instead.
        setWallet(requireContext());

        // Copies the chosen network into token B's network field. startSwap takes its router, node
        // and factory constants regardless of this choice.
        tokenANetworkEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // set the text of the token B network to the selected one
                String selectedNetwork = (String) parent.getItemAtPosition(position);
                Log.d("Token A Network", "User selected: " + selectedNetwork);
               tokenBNetworkEditText.setText(selectedNetwork);
            }
        });


        // set listeners
        tokenATextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedToken = (String) parent.getItemAtPosition(position);
                Log.d("Token A", "User selected: " + selectedToken);
                // tokenA is the label that startSwap compares with "BNB" to pick the swap call,
                // and it appears in the result messages. setIcons then updates tokenAAddress.
                tokenA = selectedToken;
                setIcons("tokenA", selectedToken);
            }
        });


        tokenBTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedToken = (String) parent.getItemAtPosition(position);
                Log.d("Token B", "User selected: " + selectedToken);
                // tokenB only feeds the success subtitle and the log. setIcons updates
                // tokenBAddress, which is what goes into the swap path.
                tokenB = selectedToken;
                setIcons("tokenB", selectedToken);
            }
        });



        // Puts the cursor in the amount field so the user can type straight away.
        tokenA_amount_edit_view.setCursorVisible(true);
        tokenA_amount_edit_view.requestFocus();


        // Hides the button and shows the loading layout before validating, so each early return
        // below must restore both.
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // handle start loading
                continue_button.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);

                // Validate the input amount before starting the swap
                Log.e("Swap", "Token A: " + tokenA);
                Log.e("Swap", "Token B: " + tokenB);

                String amountText = tokenA_amount_edit_view.getText().toString().trim();
                // Covers input that is blank or only whitespace, since the text was trimmed.
                if (amountText.isEmpty()) {
                    continue_button.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Enter " + tokenA + "Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Convert amountText to wei. Assuming 18 decimals.
                BigInteger amountWei;
                try {
                    // Multiplies by 10^18, so "1.5" becomes 1500000000000000000. Digits past the
                    // 18th decimal place leave a fraction, which toBigInteger drops.
                    amountWei = Convert.toWei(amountText, Convert.Unit.ETHER).toBigInteger();
                } catch (NumberFormatException e) {
                    // Not a number, such as a lone "."; undone like the empty amount above
                    continue_button.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Enter " + tokenA + "Amount", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Start the swap
                startSwap(amountWei, Constants.BSC_ROUTER, tokenAAddress + "," + tokenBAddress, slippageBps);

            }
        });

        return view;
    }

    /**
     * Builds a FeeWalletManager from the current key, estimates the minimum output, and shows it
     * in the token B field. It then submits a by-signature swap whose callback opens
     * SuccessActivity or FailedActivity. All network work happens on a single-use executor thread,
     * and all view changes go through activity.runOnUiThread.
     */
    private void startSwap(BigInteger amountIn, String routerAddress, String pathString, int[] slippageBps) {
        Log.e(TAG, "walletAddress: " + ownerAddress);
        // Initialize the FeeWalletManager with the node URL, owner key, safe address and relayer endpoint
        FeeWalletManager feeWalletManager = new FeeWalletManager(
                Constants.BSC_RPC, // Node
                this.privateKey,          // Owner's key
                Constants.BSC_FACTORY_ADDRESS,      // Safe address
                Constants.RELAYER_BASE_URL               // Relayer endpoint
        );

        // Convert the comma-separated path string into an array of strings
        String[] path = pathString.split(",");
        // The path built by the continue click has two entries and passes this check. The check
        // only logs and does not stop the swap.
        if (path == null || path.length < 2 ) {
            Log.e(TAG, "Invalid swap path. Must have at least 2 tokens.");
        }


        // Taken now: the swap may finish after this screen was left
        Activity activity = requireActivity();
        // Run it on a background thread, which ends once the swap is handed on
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Everything in this lambda runs off the main thread. Touching views directly here would
        // fail, hence the runOnUiThread calls.
        executor.execute(() -> {
            try {
                // 1. Get the estimated minOut in wei
                BigInteger minOut = feeWalletManager.getMinOutEstimate(routerAddress, amountIn, path, slippageBps[0]);
                // minOut is both displayed and passed as the swap's minimum output. For display it
                // is divided by 10^18 and formatted with "%,.2f" in the default locale, so
                // 1234567800000000000000 becomes "1,234.57". The deadline is the current Unix time
                // in seconds plus 600. A tokenA of exactly "BNB" selects the native-value swap
                // call; every other label uses the token-for-token call.
                Log.d(TAG, "Calculated minOut: " + minOut);

                // Display the output estimate in tokenB_amount_edit_view
                // Convert to BigDecimal for precision
                BigDecimal minOutDecimal = new BigDecimal(minOut);

                // Convert from wei to Ether
                BigDecimal minOutInEther = Convert.fromWei(minOutDecimal, Convert.Unit.ETHER);

                // format with grouping separators and two decimals
                String formattedAmount = String.format("%,.2f", Double.parseDouble(minOutInEther.toPlainString()));
                // 2. Update output estimate on UI
                activity.runOnUiThread(() -> tokenB_amount_edit_view.setText(formattedAmount));

                // 3. Calculate deadline (10 minutes from now)
                long deadline = (System.currentTimeMillis() / 1000) + 600;

                // 4. Execute the swap
                if (tokenA.equals("BNB")) {
                    // If tokenA is BNB, we need to send BNB as value
                    WalletTaskHelper.swapExactNativeForTokensBySigAsync(
                        feeWalletManager,
                        ownerAddress,
                        routerAddress,
                        path,
                        amountIn,
                        minOut, // Same as amountOutMin
                        deadline,
                        new WalletTaskHelper.MetaTxCallback() {
                            // Receives the response string. A JSON object without txHash still
                            // counts as success and passes an empty tx extra. Text that is not a
                            // JSON object goes to the failure screen.
                            @Override
                            public void onSuccess(String response) {
                                Log.d(TAG, "Swap submitted: " + response);

                                try {
                                    JSONObject json = new JSONObject(response);
                                    // optString returns the fallback "" when the key is absent, so
                                    // no exception is raised for a missing hash.
                                    String txHash = json.optString("txHash", "");
                                    Log.i("SwapToken", "Success! TxHash: " + txHash);
                                    // update UI on the main thread
                                    activity.runOnUiThread(() -> {
                                        // hide progress bar
                                        continue_button.setVisibility(View.VISIBLE);
                                        loading_layout.setVisibility(View.GONE);
                                        // go to success page
                                        Intent intent = new Intent(activity, SuccessActivity.class);
                                        // SuccessActivity reads title, subtitle and tx extras. The
                                        // subtitle uses the tokenA and tokenB labels as they stand
                                        // when this runnable executes.
                                        intent.putExtra("title", "Swap Completed");
                                        intent.putExtra("subtitle", "Your " + tokenA + " has been swapped to " + tokenB);
                                        intent.putExtra("tx", txHash);
                                        activity.startActivity(intent);
                                    });
                                } catch (JSONException e) {
                                    // Reached only when the response cannot be parsed as a JSON
                                    // object. The user sees the same failure screen as in onError.
                                    Log.e(TAG, "Swap failed : " + e);
                                    activity.runOnUiThread(() -> {
                                        // hide progress bar
                                        continue_button.setVisibility(View.VISIBLE);
                                        loading_layout.setVisibility(View.GONE);
                                        // go to failed page
                                        Intent intent = new Intent(activity, FailedActivity.class);
                                        intent.putExtra("title", "Swap Failed");
                                        intent.putExtra("subtitle", "Oops! Something went wrong while swapping.");
                                        activity.startActivity(intent);
                                    });
                                }
                            }

                            // Failure reported by the helper. It restores the button and opens
                            // FailedActivity with no tx extra.
                            @Override
                            public void onError(String error) {
                                Log.e(TAG, "Swap failed: " + error);

                                // update UI on the main thread
                                activity.runOnUiThread(() -> {
                                    // reset button
                                    continue_button.setVisibility(View.VISIBLE);
                                    loading_layout.setVisibility(View.GONE);

                                    // go to failed page
                                    Intent intent = new Intent(activity, FailedActivity.class);
                                    intent.putExtra("title", "Swap Failed");
                                    intent.putExtra("subtitle", "Oops! Something went wrong while swapping.");
                                    activity.startActivity(intent);
                                });
                            }
                        }
                    );
                }else {
                    // If tokenA is not BNB, we need to send the token amount
                    WalletTaskHelper.swapExactTokensForTokensBySigAsync(
                            feeWalletManager,
                            ownerAddress,
                            routerAddress,
                            path,
                            amountIn,
                            minOut, // Same as amountOutMin
                            deadline,
                                    new WalletTaskHelper.MetaTxCallback() {
                                // Handled exactly like the native-value branch above: a parseable
                                // response leads to SuccessActivity with its txHash, and anything
                                // else leads to FailedActivity.
                                @Override
                                public void onSuccess(String response) {
                                    Log.d(TAG, "Swap submitted: " + response);

                                    try {
                                        JSONObject json = new JSONObject(response);
                                        // An absent txHash gives "" rather than an error, as in
                                        // the native branch.
                                        String txHash = json.optString("txHash", "");
                                        Log.i("SwapToken", "Success! TxHash: " + txHash);
                                        // update UI on the main thread
                                        activity.runOnUiThread(() -> {
                                            // hide progress bar
                                            continue_button.setVisibility(View.VISIBLE);
                                            loading_layout.setVisibility(View.GONE);
                                            // go to success page
                                            Intent intent = new Intent(activity, SuccessActivity.class);
                                            intent.putExtra("title", "Swap Completed");
                                            intent.putExtra("subtitle", "Your " + tokenA + " has been swapped to " + tokenB);
                                            intent.putExtra("tx", txHash);
                                            activity.startActivity(intent);
                                        });
                                    } catch (JSONException e) {
                                        // A response that is not a JSON object is shown to the
                                        // user as a failed swap.
                                        Log.e(TAG, "Swap failed : " + e);
                                        activity.runOnUiThread(() -> {
                                            // hide progress bar
                                            continue_button.setVisibility(View.VISIBLE);
                                            loading_layout.setVisibility(View.GONE);
                                            // go to failed page
                                            Intent intent = new Intent(activity, FailedActivity.class);
                                            intent.putExtra("title", "Swap Failed");
                                            intent.putExtra("subtitle", "Oops! Something went wrong while swapping.");
                                            activity.startActivity(intent);
                                        });
                                    }
                                }

                                // Same reset-and-fail handling as the native branch's onError.
                                @Override
                                public void onError(String error) {
                                    Log.e(TAG, "Swap failed: " + error);

                                    // update UI on the main thread
                                    activity.runOnUiThread(() -> {
                                        // reset button
                                        continue_button.setVisibility(View.VISIBLE);
                                        loading_layout.setVisibility(View.GONE);

                                        // go to failed page
                                        Intent intent = new Intent(activity, FailedActivity.class);
                                        intent.putExtra("title", "Swap Failed");
                                        intent.putExtra("subtitle", "Oops! Something went wrong while swapping.");
                                        activity.startActivity(intent);
                                    });
                                }
                            }
                    );
                }


            } catch (Exception ex) {
                // If there's an error calculating minOut or anything else, handle it here
                activity.runOnUiThread(() -> {
                    // Logged inside the UI runnable. This catches anything thrown while
                    // estimating, converting or formatting minOut, or while starting either swap
                    // call.
                    Log.e(TAG, "Error calculating minOut", ex);

                    // reset button
                    continue_button.setVisibility(View.VISIBLE);
                    // Restores the button first so the form is usable again when the user returns
                    // from FailedActivity.
                    loading_layout.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, FailedActivity.class);
                    intent.putExtra("title", "Swap Failed");
                    intent.putExtra("subtitle", "Oops! Something went wrong while swapping.");
                    activity.startActivity(intent);
                });
            }
        });
        // shutdown lets the one queued task finish and then ends the thread. It does not wait, so
        // startSwap returns at once.
        executor.shutdown();
    }


    /**
     * Loads the stored credentials and the fee-wallet address. On success it fills ownerAddress
     * and privateKey and enables the continue button; otherwise it starts MainActivity. An
     * exception is only printed, and because enabling is the last step, the button stays disabled.
     */
    private void setWallet(Context context) {
        try {
            WalletManager walletManager = new WalletManager(context);
            Credentials stored = walletManager.retrieveCredentials();
            if (stored == null) {
                Log.e("Swap", "No wallet found.");
                // Navigate back to MainActivity on Error
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            } else {
                Log.e("Swap", "||$%---> Wallet found with address: " + stored.getAddress());

                // A null fee wallet and the string "false" are both treated as missing and lead to
                // MainActivity.
                if (walletManager.getFeeWallet() == null|| walletManager.getFeeWallet().equals("false")) {
                    // Navigate back to MainActivity on Error
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }else {
                    ownerAddress = walletManager.getFeeWallet();
                    // BigInteger.toString(16) drops leading zeros, so a key whose top byte is zero
                    // yields fewer than 64 hex digits.
                    privateKey = stored.getEcKeyPair().getPrivateKey().toString(16);
                    continue_button.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // set Icons for token A and B based from the selected spinner values Token A and B
    private void setIcons(String tokenAB, String symbol) {
        // Tests each symbol with separate ifs, not else-if; at most one matches because the
        // symbols differ. Any tokenAB value other than "tokenA" updates token B.
        if (tokenAB.equals("tokenA")) {
            if (symbol.equals("BNB")) {
                tokenAAddress = Constants.WBNB;
                // A null id from imageMap leaves the current icon as it is, while the address has
                // already been changed.
                Integer resId = imageMap.get("bnb_ico_round");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("ETH")) {
                tokenAAddress = Constants.WETH;
                Integer resId = imageMap.get("eth_ico");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("TRX")) {
                Integer resId = imageMap.get("tron_ico");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("BTC")) {
                tokenAAddress = Constants.bnb_btc_address;
                Integer resId = imageMap.get("btc_ico");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("USDT")) {
                tokenAAddress = Constants.bnb_usdt_address;
                Integer resId = imageMap.get("usdt_ico");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("USDC")) {
                tokenAAddress = Constants.bnb_usdc_address;
                Integer resId = imageMap.get("usdc_ico");
                if (resId != null) {
                    tokenA_ico.setImageResource(resId);
                }
            }
        } else {
            // Mirrors the token A branch, writing tokenBAddress and tokenB_ico instead.
            if (symbol.equals("BNB")) {
                tokenBAddress = Constants.WBNB;
                Integer resId = imageMap.get("bnb_ico_round");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("ETH")) {
                tokenBAddress = Constants.WETH;
                Integer resId = imageMap.get("eth_ico");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("TRX")) {
                Integer resId = imageMap.get("tron_ico");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("BTC")) {
                tokenBAddress = Constants.bnb_btc_address;
                Integer resId = imageMap.get("btc_ico");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("USDT")) {
                tokenBAddress = Constants.bnb_usdt_address;
                Integer resId = imageMap.get("usdt_ico");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
            if (symbol.equals("USDC")) {

                tokenBAddress = Constants.bnb_usdc_address;
                Integer resId = imageMap.get("usdc_ico");
                if (resId != null) {
                    tokenB_ico.setImageResource(resId);
                }
            }
        }
    }
}
