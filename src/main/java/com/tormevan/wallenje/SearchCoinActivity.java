/*
 * Lists five fixed coin symbols, narrows them as the search text changes and, on a tap, opens the
 * screen chosen by the "type" extra with the symbol and a price string. The JSON "prices" extra is
 * parsed once in onCreate into priceData, and getCoinPrice falls back to the built-in
 * fallbackPrices map. For sell and qr the owner address goes along too, plus a contract address
 * when getContractAddress has one. For qr the scanned toAddress and a network name are also added.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Coin search for buy, sell and scan-to-pay ("type" extra buy, sell or qr). The search text
 * filters the list; a tap opens the screen for the type with the coin's price and contract.
 */
public class SearchCoinActivity extends BaseActivity {

    /**
     * This array is the source list: filterCoins rebuilds the adapter's contents from it on every
     * query, so the adapter never holds a symbol outside these five.
     */
    private final String[] coins = {"BTC", "ETH", "BNB", "USDT", "USDC"};
    private ArrayAdapter<String> adapter;
    Gson gson = new Gson();
    /**
     * Symbol-to-price map as strings. It is null when the "prices" extra is missing or "null".
     */
    Map<String, String> priceData;
    /**
     * Fallback prices in USD, used for a coin the price map lacks.
     */
    private final Map<String, Double> fallbackPrices = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coin);

        SearchView searchView = findViewById(R.id.searchView);
        ListView listView = findViewById(R.id.listView);

        fallbackPrices.put("BTC", 68531.49);
        fallbackPrices.put("ETH", 2450.37);
        fallbackPrices.put("BNB", 559.46);
        fallbackPrices.put("USDT", .9992);
        fallbackPrices.put("USDC", .9999);

        // This value picks the target screen: "buy" opens BuyActivity, "qr" opens
        // SendCoinActivity, and any other value, null included, opens SellActivity.
        String type = getIntent().getStringExtra("type");
        String ownerAddress = getIntent().getStringExtra("ownerAddress");
        String toAddress = getIntent().getStringExtra("toAddress");
        String pricesJson = getIntent().getStringExtra("prices");
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        // Gson returns null both for a null string and for the JSON literal "null", which leaves
        // priceData null and sends every price to the fallbacks.
        priceData = gson.fromJson(pricesJson, mapType);

        // The adapter is backed by a mutable ArrayList copy because clear and add in filterCoins
        // would throw on the fixed-size list from Arrays.asList.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(coins)));
        listView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and each keystroke refilter; returning true marks the event as
                // handled.
                filterCoins(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCoins(newText);
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, so after filtering the position refers to the
                // filtered list: with query "us" the list is USDT, USDC, and position 1 is USDC.
                String coin = (String) parent.getItemAtPosition(position);
                String coin_price = getCoinPrice(coin);
                Intent intent;
                if ("buy".equals(type)) {
                    intent = new Intent(SearchCoinActivity.this, BuyActivity.class);
                } else {
                    if ("qr".equals(type)) {
                        intent = new Intent(SearchCoinActivity.this, SendCoinActivity.class);
                        // Only ETH gets "Ethereum"; every other coin, including BTC, USDT and
                        // USDC, gets "BNB Smart Chain".
                        intent.putExtra("network", coin.equals("ETH") ? "Ethereum" : "BNB Smart Chain");
                        intent.putExtra("toAddress", toAddress);
                    } else {
                        intent = new Intent(SearchCoinActivity.this, SellActivity.class);
                    }
                    // Buy gets neither owner nor contract. Sell and qr both get the owner, and
                    // they get the contract only when getContractAddress returns one.
                    intent.putExtra("ownerAddress", ownerAddress);
                    String contractAddress = getContractAddress(coin);
                    if (contractAddress != null) {
                        intent.putExtra("contractAddress", contractAddress);
                    }
                }
                intent.putExtra("coin", coin);
                intent.putExtra("coin_price", coin_price);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Keeps the coins whose symbol contains the text, ignoring case.
     */
    private void filterCoins(String text) {
        // Trimming and upper-casing in Locale.ROOT turn " bt " into "BT", which matches only BTC.
        // A null or blank query keeps all five.
        String query = text == null ? "" : text.trim().toUpperCase(Locale.ROOT);
        adapter.clear();
        for (String coin : coins) {
            if (coin.contains(query)) {
                adapter.add(coin);
            }
        }
    }

    private String getCoinPrice(String coin) {
        // A served price wins and is passed on verbatim, for example "64000.00".
        if (priceData != null && priceData.get(coin) != null) {
            return priceData.get(coin);
        }
        // If the map is missing or lacks the symbol, the fallback Double is turned into text, so
        // BNB becomes "559.46". The fallback map holds all five listed symbols.
        return fallbackPrices.get(coin).toString();
    }

    /**
     * The BSC token contracts, as the home screen's coin dropdown passes them; BNB and ETH (sent
     * on Ethereum) have none.
     */
    private String getContractAddress(String coin) {
        if (coin.equals("BTC")) {
            return Constants.bnb_btc_address;
        }
        if (coin.equals("USDT")) {
            return Constants.bnb_usdt_address;
        }
        if (coin.equals("USDC")) {
            return Constants.bnb_usdc_address;
        }
        // A null return makes the caller leave out the contractAddress extra, which SellActivity
        // treats as a request for the native BNB balance.
        return null;
    }
}
