/*
 * Lists a wallet's token transfers, fetched from a block-explorer API, as rows built by
 * CustomHistoryLayout. onCreate reads the wallet address and a JSON price map from the intent,
 * then calls fetchTokenTransactions, which asks for the address's transfers over OkHttp. On the
 * background callback, each transfer whose token has a non-zero price is converted from its raw
 * value, priced in dollars, and posted to the UI thread as a row appended to rootLayout. The
 * loading view is hidden when the first row appears and again once the response is handled. A text
 * link opens the address's page in the explorer website.
 */
package com.tormevan.wallenje;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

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

public class HistoryActivity extends AppCompatActivity {

    /**
     * Besides the default back handling, starts MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    Gson gson = new Gson();
    CustomHistoryLayout customHistoryLayout;
    LinearLayout rootLayout;
    private TextView check_explorer;
    private static final String BASE_URL = Constants.EXPLORER_API_URL;
    private static final String BSCSCAN_API_KEY = "YOUR_ETHERSCAN_API_KEY";
    private LinearLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_history);

        rootLayout = findViewById(R.id.root_layout);
        check_explorer = findViewById(R.id.check_explorer);
        loadingLayout = findViewById(R.id.loading_layout);

        customHistoryLayout = new CustomHistoryLayout();

        // The "prices" extra is a JSON object of token symbol to price string, such as
        // {"BNB":"559.46"}. Gson decodes it into a map keyed by symbol.
        String address = getIntent().getStringExtra("address");
        String prices = getIntent().getStringExtra("prices");

        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> price = gson.fromJson(prices, mapType);

        fetchTokenTransactions(address, this, price);

        // Opens the address's token-transfer tab on the explorer website, in whichever app handles
        // web links.
        check_explorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Url = "https://testnet.bscscan.com/address/" + address + "#tokentxns";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                startActivity(intent);
            }
        });
    }

    /**
     * Starts one asynchronous request and returns at once; rows arrive later. The price map must
     * be non-null, and its value must be a numeric string for any symbol it contains.
     */
    public void fetchTokenTransactions(String address, Context context, Map<String, String> price) {
        OkHttpClient client = new OkHttpClient();

        // Asks for every token transfer of the address over the full block range, sorted
        // descending. Rows are appended in the order the API returns them.
        String url = BASE_URL + "?chainid=" + Constants.BSC_CHAIN_ID + "&module=account&action=tokentx&address=" + address +
                "&startblock=0&endblock=99999999&sort=desc&apikey=" +
                BSCSCAN_API_KEY;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // OkHttp runs these callbacks on a background thread, so every view change below is posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                System.out.println("Failed to fetch token transactions: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    System.out.println("responseData: " + responseData);

                    try {
                        JSONObject jsonObject = new JSONObject(responseData);

                        // getJSONArray throws if "result" is missing or is not an array, such as
                        // an error text. The catch below then ends the loop, and no further rows
                        // are added.
                        JSONArray result = jsonObject.getJSONArray("result");

                        for (int i = 0; i < result.length(); i++) {
                            JSONObject tx = result.getJSONObject(i);

                            String from = tx.getString("from");
                            String to = tx.getString("to");
                            String value = tx.getString("value");
                            String tokenName = tx.getString("tokenName");
                            String tokenSymbol = tx.getString("tokenSymbol");

                            String txHash = tx.getString("hash");

                            System.out.println("Transaction Hash: " + txHash);
                            System.out.println("Token Name: " + tokenName);
                            System.out.println("Token Symbol: " + tokenSymbol);
                            System.out.println("From: " + from);
                            System.out.println("To: " + to);
                            System.out.println("Value: " + value);

                            // web3j divides the raw integer value by 10^18, so
                            // "1500000000000000000" becomes "1.5". Every token is treated as
                            // having 18 decimals.
                            String amount = Convert.fromWei(value, Convert.Unit.ETHER).toPlainString();
                            // Tokens missing from the price map get 0.0 and are skipped, so no row
                            // appears for them.
                            Double price_double = price.containsKey(tokenSymbol) ? Double.valueOf(price.get(tokenSymbol)) : 0.0;

                            if (price_double != 0) {
                                Double dollar = Double.valueOf(amount) * price_double;

                                // One UI task is posted per row. Each lambda captures that
                                // iteration's values, and rows are added in loop order.
                                runOnUiThread(() -> {
                                    loadingLayout.setVisibility(View.GONE);
                                    String base_amount = String.format("%,.4f", Double.valueOf(amount));
                                    String base_dollar = String.format("%,.4f", dollar);

                                    // Amounts strictly above 1 use two decimals and all others
                                    // four. At price 2.0, amount 1.5 shows "1.50" and "3.00",
                                    // while 0.5 shows "0.5000" and "1.0000".
                                    if (Double.valueOf(amount) > 1){
                                        base_amount = String.format("%,.2f", Double.valueOf(amount));
                                        base_dollar = String.format("%,.2f", dollar);
                                    }

                                    // Rows whose symbol is "BTCBRG" are labelled "BTCBR"; every
                                    // other symbol is shown as returned.
                                    if (tokenSymbol.equals("BTCBRG")){
                                        // Direction comes from a case-insensitive match of the
                                        // sender against the wallet address. A match is outgoing
                                        // and shows the receiver; otherwise the row is incoming
                                        // and shows the sender. A transfer to oneself matches, so
                                        // it counts as outgoing.
                                        if (from.toLowerCase().equals(address.toLowerCase())){
                                            LinearLayout transferLayout = customHistoryLayout.createTransferLayout(context, "to", shortenAddress(to), "BTCBR", base_amount, base_dollar);
                                            rootLayout.addView(transferLayout);
                                        }else {
                                            LinearLayout transferLayout = customHistoryLayout.createTransferLayout(context, "from", shortenAddress(from), "BTCBR", base_amount, base_dollar);
                                            rootLayout.addView(transferLayout);
                                        }

                                    }else {
                                        if (from.toLowerCase().equals(address.toLowerCase())){
                                            LinearLayout transferLayout = customHistoryLayout.createTransferLayout(context, "to", shortenAddress(to), tokenSymbol, base_amount, base_dollar);
                                            rootLayout.addView(transferLayout);
                                        }else {
                                            LinearLayout transferLayout = customHistoryLayout.createTransferLayout(context, "from", shortenAddress(from), tokenSymbol, base_amount, base_dollar);
                                            rootLayout.addView(transferLayout);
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
                    response.close();
                }
                // With or without rows, the answer has been handled
                runOnUiThread(() -> loadingLayout.setVisibility(View.GONE));
            }
        });
    }

    /**
     * For strings of at least 15 characters, keeps the first 8 and last 6 with "..." between them,
     * so a 42-character address becomes 17 characters. Null and shorter strings are returned
     * unchanged.
     */
    public static String shortenAddress(String address) {
        if (address != null && address.length() >= 15) {
            return address.substring(0, 8) + "..." + address.substring(address.length() - 6);
        }
        return address;
    }

}
