/*
 * Shows current prices for five tokens and opens the staking screen when its card is tapped.
 * onCreateView binds the price and change text views, then calls fetchCryptoData, which asks for a
 * price map over Retrofit. A successful reply goes to displayData, which parses the numbers into
 * the price fields and writes them into the views. The same fetch runs again whenever scrolling
 * reaches the top or bottom edge. Failures are only printed, and the views keep their previous
 * text.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormevan.wallenje.api.ApiClient;
import com.tormevan.wallenje.api.ApiService;
import com.tormevan.wallenje.api.PriceResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1, mParam2;
    ScrollView scrollView;
    /**
     * Starting price values. displayData overwrites them before any is shown, because it is the
     * only place that writes the price views.
     */
    private Double bnb_price = 559.46, btc_price = 68531.49, eth_price = 2450.37, usdt_price = 0.9992, usdc_price = 0.9999;
    /**
     * Fixed change percentages that nothing in this class updates, so displayData writes these
     * same strings after every fetch.
     */
    private String bnb_price_change = "+0.42%", btc_price_change = "+0.29%", eth_price_change = "-0.05%", usdt_price_change = "-0.04%", usdc_price_change = "-0.06%";
    TextView bnb_price_text_view, bnb_change_text_view, btc_price_text_view, btc_change_text_view,
    eth_price_text_view, eth_change_text_view, usdt_price_text_view, usdt_change_text_view, usdc_price_text_view, usdc_change_text_view;

    /**
     * Stores both parameters in the arguments bundle, which the framework keeps when the fragment
     * is recreated; onCreate reads them back.
     */
    public static EarnFragment newInstance(String param1, String param2) {
        EarnFragment fragment = new EarnFragment();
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
        View view = inflater.inflate(R.layout.fragment_earn, container, false);
        FrameLayout stake_frameLayout = view.findViewById(R.id.stake_frame_layout);
        scrollView = view.findViewById(R.id.main_scroll_view);
        bnb_price_text_view = view.findViewById(R.id.bnb_price_text_view);
        bnb_change_text_view = view.findViewById(R.id.bnb_change_text_view);
        btc_price_text_view = view.findViewById(R.id.btc_price_text_view);
        btc_change_text_view = view.findViewById(R.id.btc_change_text_view);
        eth_price_text_view = view.findViewById(R.id.eth_price_text_view);
        eth_change_text_view = view.findViewById(R.id.eth_change_text_view);
        usdt_price_text_view = view.findViewById(R.id.usdt_price_text_view);
        usdt_change_text_view = view.findViewById(R.id.usdt_change_text_view);
        usdc_price_text_view = view.findViewById(R.id.usdc_price_text_view);
        usdc_change_text_view = view.findViewById(R.id.usdc_change_text_view);

        // The first fetch starts before the view is returned, and its result arrives later. It
        // relies on the text views bound just above being set.
        fetchCryptoData();

        // Refresh prices when the scroll reaches the top or bottom
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false at the top and canScrollVertically(1) is false
                // at the bottom. Every scroll-change event at either edge therefore starts a new
                // request.
                if (!v.canScrollVertically(-1) || !v.canScrollVertically(1)){
                    fetchCryptoData();
                }
            }
        });

        stake_frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StakeActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    private void fetchCryptoData() {
        // Creates a new service proxy on every call, from the client that ApiClient.getClient()
        // returns.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<PriceResponse> call = apiService.getCryptoData();

        // Retrofit on Android delivers these callbacks on the main thread by default, which is why
        // displayData can change views directly.
        call.enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {

                // Data is used only when the HTTP status is a success, a body was parsed, and the
                // body's own success flag is set. Every other case just prints a message.
                if (response.isSuccessful() && response.body() != null) {
                    PriceResponse priceResponse = response.body();

                    if (priceResponse.isSuccess()) {
                        Map<String, String> prices = priceResponse.getData();
                        displayData(prices);
                    } else {
                        System.out.println("!!!! API Error: " + priceResponse.getMessage());
                    }
                } else {
                    System.out.println("!!!! Response not successful: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                System.out.println("!!!! Error: " + t.getMessage());
            }
        });
    }

    /**
     * Each of BTC, ETH, BNB, USDT and USDC must map to a numeric string. A missing key yields
     * null, and Double.valueOf then throws, as it also does for non-numeric text.
     */
    private void displayData(Map<String, String> prices) {
        btc_price = Double.valueOf(prices.get("BTC"));
        eth_price = Double.valueOf(prices.get("ETH"));
        bnb_price = Double.valueOf(prices.get("BNB"));
        usdt_price = Double.valueOf(prices.get("USDT"));
        usdc_price = Double.valueOf(prices.get("USDC"));

        // Formats with grouping separators and four decimals in the default locale; in an English
        // locale, 68531.49 becomes "$68,531.4900".
        bnb_price_text_view.setText(String.format("$%,.4f", bnb_price));
        bnb_change_text_view.setText(bnb_price_change);
        btc_price_text_view.setText(String.format("$%,.4f", btc_price));
        btc_change_text_view.setText(btc_price_change);
        eth_price_text_view.setText(String.format("$%,.4f", eth_price));
        eth_change_text_view.setText(eth_price_change);
        usdt_price_text_view.setText(String.format("$%,.4f", usdt_price ));
        usdt_change_text_view.setText(usdt_price_change);
        usdc_price_text_view.setText(String.format("$%,.4f", usdc_price));
        usdc_change_text_view.setText(usdc_price_change);
    }
}
