/*
 * Landing screen shown when no passcode is stored. It lists prices for five coins and offers two
 * entry points: starting a new wallet, which first clears stored credentials, or adding an
 * existing one. Prices are loaded from the price API once when the view is created, and again
 * whenever the scroll view sits at its top or bottom edge. Only the price figures come from the
 * response; the change percentages shown are the fixed field strings.
 */
package com.tormevan.wallenje;

import android.content.Context;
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

public class HomeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ScrollView scrollView;

    private String mParam1;
    private String mParam2;

    /**
     * Five price/change pairs, one per coin, bound in onCreateView and written by displayData.
     */
    TextView bnb_price_text_view;
    TextView bnb_change_text_view;
    TextView btc_price_text_view;
    TextView btc_change_text_view;
    TextView eth_price_text_view;
    TextView eth_change_text_view;
    TextView usdt_price_text_view;
    TextView usdt_change_text_view;
    TextView usdc_price_text_view;
    TextView usdc_change_text_view;

    /**
     * displayData overwrites each price before it is ever displayed. The change strings are never
     * reassigned and are shown exactly as they stand.
     */
    private Double btc_price = 68531.49;
    private String btc_price_change = "+0.29%";
    private Double eth_price = 2450.37;
    private String eth_price_change = "-0.05%";
    private Double bnb_price = 559.46;
    private String bnb_price_change = "+0.42%";
    private Double usdt_price = 0.9992;
    private String usdt_price_change = "-0.04%";
    private Double usdc_price = 0.9999;
    private String usdc_price_change = "-0.06%";

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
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
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        FrameLayout create_wallet_layout = view.findViewById(R.id.create_wallet);
        FrameLayout existing_wallet_layout = view.findViewById(R.id.existing_wallet);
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

        // First price load. The text views must be bound before it, since displayData writes into
        // them.
        fetchCryptoData();

        create_wallet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored credentials are wiped before the identification step opens. A failure to
                // wipe is only logged, and the new activity still starts.
                clearWalletCredentials(requireContext());
                Intent intent = new Intent(getActivity(), UploadIdentificationActivity.class);
                startActivity(intent);
            }
        });

        existing_wallet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddExistingWalletActivity.class);
                startActivity(intent);
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean canScrollUp = scrollView.canScrollVertically(-1);
                boolean canScrollDown = scrollView.canScrollVertically(1);
                // At either edge the prices reload. Each scroll event that lands at an edge sends
                // another request, and a view too short to scroll counts as being at both edges.
                if (!canScrollUp || !canScrollDown) {
                    fetchCryptoData();
                }
            }
        });

        return view;
    }

    private void fetchCryptoData() {
        // Retrofit on Android delivers these callbacks on the main thread, so displayData can
        // write to the views directly.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<PriceResponse> call = apiService.getCryptoData();
        call.enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                // Three outcomes are told apart: an HTTP error or empty body, an API-level failure
                // flagged inside the body, and a success whose data map is displayed.
                if (response.isSuccessful() && response.body() != null) {
                    PriceResponse priceResponse = response.body();
                    if (priceResponse.isSuccess()) {
                        Map<String, String> data = priceResponse.getData();
                        displayData(data);
                    } else {
                        System.out.println("!!!! API Error: " + priceResponse.getMessage());
                    }
                } else {
                    System.out.println("!!!! Response not successful: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                // On a transport failure, the texts already on screen stay as they are.
                System.out.println("!!!! Error: " + t.getMessage());
            }
        });
    }

    private void displayData(Map<String, String> data) {
        // Each of the five keys must be present with numeric text. Double.valueOf throws on a null
        // or non-numeric value, and then no text is updated.
        btc_price = Double.valueOf(data.get("BTC"));
        eth_price = Double.valueOf(data.get("ETH"));
        bnb_price = Double.valueOf(data.get("BNB"));
        usdt_price = Double.valueOf(data.get("USDT"));
        usdc_price = Double.valueOf(data.get("USDC"));

        // The change strings already carry their percent sign
        btc_price_text_view.setText(String.format("$%,.2f", btc_price));
        btc_change_text_view.setText(btc_price_change);

        // The format adds a dollar sign, the default locale's thousands grouping and two decimals.
        // For example, 2450.37 shows as $2,450.37 and 0.9992 rounds to $1.00.
        eth_price_text_view.setText(String.format("$%,.2f", eth_price));
        eth_change_text_view.setText(eth_price_change);

        bnb_price_text_view.setText(String.format("$%,.2f", bnb_price));
        bnb_change_text_view.setText(bnb_price_change);

        usdt_price_text_view.setText(String.format("$%,.2f", usdt_price));
        usdt_change_text_view.setText(usdt_price_change);

        usdc_price_text_view.setText(String.format("$%,.2f", usdc_price));
        usdc_change_text_view.setText(usdc_price_change);

    }

    /**
     * Wraps WalletManager so that a failure to clear is logged instead of thrown.
     */
    private void clearWalletCredentials(Context context) {
        try {
            WalletManager walletManager = new WalletManager(context);
            walletManager.clearCredentials();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
