/*
 * Shows the wallet's token transfers as rows built from a block explorer's token-transfer list.
 * onCreateView reads the owner address from the activity-scoped SharedViewModel and observes its
 * price map. Each price emission calls fetchTokenTransactions, which requests the list on a
 * background thread and posts each priced transfer to the UI thread. There, CustomHistoryLayout
 * builds a row for it and the row is appended to rootLayout. The loading layout is hidden once a
 * response has been processed. A transfer whose token symbol has no nonzero price in the map
 * produces no row.
 */
package com.tormevan.wallenje;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.utils.Convert;

public class HistoryFragment extends Fragment {
    private static final String BASE_URL = Constants.EXPLORER_API_URL;
    private static final String BSCSCAN_API_KEY = "YOUR_ETHERSCAN_API_KEY";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Container the transfer rows are appended to. This class only adds rows and never removes
     * them, so each fetch appends to whatever earlier fetches left.
     */
    LinearLayout rootLayout;

    private TextView check_explorer;

    /**
     * Shown while a fetch is pending. It is hidden on the UI thread by the first priced row, or at
     * the end of onResponse.
     */
    private LinearLayout loadingLayout;
    CustomHistoryLayout customHistoryLayout;
    Gson gson = new Gson();

    public HistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HistoryFragment.
     */
    public static HistoryFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than constructor parameters, so the framework can
        // restore them when it recreates the fragment through the empty constructor.
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is made with the plain constructor, as
        // MainActivity does, which leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        // Captured here and passed to each fetch, so rows are built with the context the view was
        // created in.
        Context context = requireContext();

        rootLayout = view.findViewById(R.id.root_layout);
        check_explorer = view.findViewById(R.id.check_explorer);
        loadingLayout = view.findViewById(R.id.loading_layout);

        customHistoryLayout = new CustomHistoryLayout();
        // Scoped to the activity, so this is the same SharedViewModel that MainActivity posts the
        // owner address and prices to.
        SharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Read once when the view is created; this view does not see an address posted later.
        String ownerAddress = viewModel.getOwnerAddress();
        Log.d("History Fragment", "| Wallet address: " + ownerAddress);

        // Tied to the view lifecycle, so observation stops when the view is destroyed. Every price
        // emission starts a fresh request whose rows are appended to rootLayout.
        viewModel.getPriceData().observe(getViewLifecycleOwner(), prices -> fetchTokenTransactions(ownerAddress, context, prices));

        check_explorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address's token-transfer tab on the explorer's website in whatever app
                // handles ACTION_VIEW for that URL.
                String url = "https://testnet.bscscan.com/address/" + ownerAddress + "#tokentxns";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
        return view;
    }

    public void fetchTokenTransactions(String owner_address, Context context, Map<String, String> prices) {
        // A new client is built for each fetch.
        OkHttpClient client = new OkHttpClient();
        // Taken now: the explorer may answer after this tab was left
        Activity activity = requireActivity();

        // Asks for the address's token transfers over the whole block range, newest first. Rows
        // are posted in array order, so the newest transfer ends up at the top.
        String url = BASE_URL + "?chainid=" + Constants.BSC_CHAIN_ID + "&"
                + "module=account"
                + "&action=tokentx"
                + "&address=" + owner_address
                + "&startblock=0"
                + "&endblock=99999999"
                + "&sort=desc"
                + "&apikey=" + BSCSCAN_API_KEY;
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call asynchronously and OkHttp calls back on a worker thread. That is
        // why every view change below goes through activity.runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only writes log lines; the loading layout stays visible.
                e.printStackTrace();
                System.out.println("Failed to fetch token transactions: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    String responseBody = response.body().string();

                    try {
                        // Parse the JSON response
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        // getJSONArray throws if result is missing or is not an array, for example
                        // a text error message. The catch below then drops all rows, and control
                        // falls through to hiding the loading layout.
                        JSONArray transactions = jsonResponse.getJSONArray("result");

                        // Loop through the transactions and print each one
                        for (int i = 0; i < transactions.length(); i++) {
                            JSONObject tx = transactions.getJSONObject(i);
                            String from = tx.getString("from");
                            String to = tx.getString("to");
                            String value = tx.getString("value");
                            String tokenName = tx.getString("tokenName");
                            String tokenSymbol = tx.getString("tokenSymbol");
                            String transactionId = tx.getString("hash");

                            System.out.println("Transaction Hash: " + transactionId);
                            System.out.println("Token Name: " + tokenName);
                            System.out.println("Token Symbol: " + tokenSymbol);
                            System.out.println("From: " + from);
                            System.out.println("To: " + to);
                            System.out.println("Value: " + value);

                            // fromWei with ETHER divides the raw integer by 10^18, so a value of
                            // 1500000000000000000 becomes 1.5. Every token is therefore read as
                            // having 18 decimals.
                            String amountstr = Convert.fromWei(value, Convert.Unit.ETHER).toPlainString();

                            // The price map holds strings. A symbol absent from the map counts as
                            // 0.0, and a non-numeric price throws, which ends the whole loop
                            // through the outer catch.
                            Double tokenPrice = prices.containsKey(tokenSymbol) ? Double.valueOf(prices.get(tokenSymbol)) : 0.0;
                            // Only transfers with a nonzero price get a row.
                            if (tokenPrice != 0.0) {
                                Double amountFiat = Double.valueOf(amountstr) * tokenPrice;
                                // Each row is posted as its own task, and the tasks run on the UI
                                // thread in loop order.
                                activity.runOnUiThread(() -> {
                                    loadingLayout.setVisibility(View.GONE);
                                    String num_coins = String.format("%,.4f", Double.valueOf(amountstr));
                                    String num_fiat = String.format("%,.4f", amountFiat);

                                    // Amounts above 1 use two decimals and the rest use four. For
                                    // example, 1.5 at price 2.0 shows 1.50 and 3.00, while 0.5
                                    // shows 0.5000 and 1.0000; exactly 1 still uses four.
                                    if (Double.valueOf(amountstr) > 1) {
                                        num_coins = String.format("%,.2f", Double.valueOf(amountstr));
                                        num_fiat = String.format("%,.2f", amountFiat);
                                    }

                                    // This symbol is labelled BTCBR in its row; every other symbol
                                    // is shown as reported.
                                    if (tokenSymbol.equals("BTCBRG")){
                                        // The comparison ignores letter case, so a mixed-case
                                        // stored address still matches a lowercase one. A transfer
                                        // sent by the owner shows the recipient under "to";
                                        // anything else shows the sender under "from".
                                        if (from.toLowerCase().equals(owner_address.toLowerCase())) {
                                            LinearLayout transfer_layout = customHistoryLayout.createTransferLayout(context, "to", shortenAddress(to), "BTCBR", num_coins, num_fiat);
                                            rootLayout.addView(transfer_layout);
                                        } else {
                                            LinearLayout transfer_layout = customHistoryLayout.createTransferLayout(context, "from", shortenAddress(from), "BTCBR", num_coins, num_fiat);
                                            rootLayout.addView(transfer_layout);
                                        }
                                    } else {
                                        if (from.toLowerCase().equals(owner_address.toLowerCase())) {
                                            LinearLayout transfer_layout = customHistoryLayout.createTransferLayout(context, "to", shortenAddress(to), tokenSymbol, num_coins, num_fiat);
                                            rootLayout.addView(transfer_layout);
                                        } else {
                                            LinearLayout transfer_layout = customHistoryLayout.createTransferLayout(context, "from", shortenAddress(from), tokenSymbol, num_coins, num_fiat);
                                            rootLayout.addView(transfer_layout);
                                        }
                                    }

                                });
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("Response unsuccessful: " + response.code());
                    // The body of an unsuccessful response is never read, so it is closed here to
                    // release the connection.
                    response.close();
                }
                // With or without rows, the answer has been handled
                activity.runOnUiThread(() -> loadingLayout.setVisibility(View.GONE));
            }
        });
    }

    /**
     * Keeps the first 8 and last 6 characters around an ellipsis, so a 42-character address
     * becomes 17 characters. Null and strings under 15 characters are returned unchanged, which
     * also keeps both substring calls in range.
     */
    public static String shortenAddress(String address) {
        if (address == null || address.length() < 15) {
            return address;
        }
        int startLength = 8;
        int endLength = 6;
        String start = address.substring(0, startLength);
        String end = address.substring(address.length() - endLength);
        return start + "..." + end;
    }
}
