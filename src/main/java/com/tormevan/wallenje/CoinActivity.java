/*
 * Shows one coin's holdings and price from intent extras and routes to the send, receive, buy,
 * sell and history screens. onCreate reads the extras once into locals that the click listeners
 * capture. It parses the "prices" JSON into a string map with Gson, picks the logo from a fixed
 * name-to-resource map, and formats quantity, USD value and price. Each navigation listener that
 * fires forwards the extras its target needs, starts it and finishes this activity, and back opens
 * MainActivity.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CoinActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, where it gets the listener that opens the history screen.
     */
    ViewGroup history_button;
    /**
     * One Gson instance parses the incoming "prices" JSON and also serializes the map again for
     * the history screen.
     */
    Gson gson = new Gson();
    /**
     * Maps the "coin_logo" extra to a mipmap resource id. It is filled in onCreate before the
     * lookup.
     */
    private Map<String, Integer> imageMap;
    private ImageView imageView;

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then a fresh MainActivity is opened and this
        // screen finished.
        super.onBackPressed();
        Intent intent = new Intent(CoinActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_coin);
        // The root is padded by the system bar insets because EdgeToEdge draws content behind
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Only these eleven names resolve to a logo. Any other "coin_logo" value, or a missing
        // one, gets null from get() and falls through to the toast below.
        imageMap=new HashMap<>();
        imageMap.put("bnb_ico_round",R.mipmap.bnb_ico_round);
        imageMap.put("btcbr_ico",R.mipmap.btcbr_ico);
        imageMap.put("btc_ico",R.mipmap.btc_ico);
        imageMap.put("ftm_ico",R.mipmap.ftm_ico);
        imageMap.put("btc_famtom_ico",R.mipmap.btc_famtom_ico);
        imageMap.put("eth_ico",R.mipmap.eth_ico);
        imageMap.put("usdt_ico",R.mipmap.usdt_ico);
        imageMap.put("usdc_ico",R.mipmap.usdc_ico);
        imageMap.put("lusd_ico",R.mipmap.lusd_ico);
        imageMap.put("jefe_ico",R.mipmap.jefe_ico);
        imageMap.put("tron_ico",R.mipmap.tron_ico);
        TextView headingTextView = findViewById(R.id.coin_heading_text_view);
        ImageView logoImageView = findViewById(R.id.coin_logo_image_view) ;
        TextView quantityTextView = findViewById(R.id.coin_quantity);
        TextView amountTextView = findViewById(R.id.coin_amount);
        ViewGroup send_button = findViewById(R.id.send_button);
        ViewGroup receive_button = findViewById(R.id.receive_button);
        Button buyCoinButton = findViewById(R.id.buy_coin_button);
        LinearLayout buy_layout = findViewById(R.id.buy_layout);
        LinearLayout sell_layout = findViewById(R.id.sell_layout);
        TextView currentCoinPriceTextView = findViewById(R.id.current_coin_price_text_view);
        TextView priceTextView = findViewById(R.id.price_text_view);
        TextView priceChangeTextView = findViewById(R.id.price_change_text_view);
        history_button = findViewById(R.id.history_button);
        //Intent Data
        final String contractAddress=getIntent().getStringExtra("contractAddress");
        final String ownerAddress=getIntent().getStringExtra("ownerAddress");
        final String network=getIntent().getStringExtra("network");
        String coinLogoImage=getIntent().getStringExtra("coin_logo");
        final String coin=getIntent().getStringExtra("coin");
        String coinQuantity=getIntent().getStringExtra("coin_qty");
        // coin_qty and coin_price must parse as numbers for the formatting below. contractAddress
        // may be null, and the listeners test it before forwarding it.
        final String coin_price=getIntent().getStringExtra("coin_price");
        final String bnb_price=getIntent().getStringExtra("bnb_price");
        String coinPriceChange=getIntent().getStringExtra("coin_price_change");
        String json = getIntent().getStringExtra("prices");
        // TypeToken carries the generic Map<String, String> type, which a plain Map.class cannot
        // express, so Gson builds a string-to-string map.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> cryptoData = gson.fromJson(json, type);
        //Data Assignment
        headingTextView.setText(coin);
        Integer resId = imageMap.get(coinLogoImage);
        if (resId != null) {
            logoImageView.setImageResource(resId);
        }else{
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        }
        // The USD value is quantity times price. Example: quantity "2.5" at price "400" gives
        // 1000.0, shown as "=$1,000.00".
        Double balInUsd=Double.valueOf(coinQuantity)*Double.valueOf(coin_price);
        // Quantities above 1 show two decimals and all others six, so "2.5" shows "2.50" and
        // "0.0123" shows "0.012300". Exactly 1 takes the six-decimal branch and shows "1.000000".
        if(Double.valueOf(coinQuantity)>1){
            quantityTextView.setText(String.format("%,.2f",Double.valueOf(coinQuantity))+" "+coin);
        }else{
            quantityTextView.setText(String.format("%,.6f",Double.valueOf(coinQuantity))+" "+coin);
        }
        amountTextView.setText("=$"+String.format("%,.2f",balInUsd));
        buyCoinButton.setText("Buy "+coin);
        currentCoinPriceTextView.setText("Current "+coin+" price");
        // The price keeps four decimals with grouping, so "0.1234" prints "$0.1234" and "1234.5"
        // prints "$1,234.5000".
        priceTextView.setText("$"+String.format("%,.4f",Double.valueOf(coin_price)));
        // The change string is shown as received, with no parsing or formatting.
        priceChangeTextView.setText(coinPriceChange);

        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoinActivity.this, SendCoinActivity.class);
                // contractAddress is forwarded only when present; the other four extras are always
                // sent.
                if(contractAddress!=null){
                    intent.putExtra("contractAddress",contractAddress);
                }
                intent.putExtra("ownerAddress",ownerAddress.toString());
                intent.putExtra("network",network.toString());
                intent.putExtra("coin",coin.toString());
                intent.putExtra("coin_price",coin_price.toString());
                startActivity(intent);
                finish();
            }
        });
        receive_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receive opens network selection without passing any extras.
                Intent intent = new Intent(CoinActivity.this, SelectNetworkActivity.class);
                startActivity(intent);
                finish();
            }
        });

        buy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This buy path acts only for coins that have a contract address; without one the
                // tap does nothing.
                if(contractAddress!=null){
                    Intent intent = new Intent(CoinActivity.this, ManualBuyActivity.class);
                    intent.putExtra("ownerAddress",ownerAddress.toString());
                    intent.putExtra("contractAddress",contractAddress);
                    intent.putExtra("coin",coin.toString());
                    intent.putExtra("coin_price",coin_price.toString());
                    intent.putExtra("bnb_price",bnb_price.toString());
                    startActivity(intent);
                    finish();
                }
            }
        });

        sell_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sell forwards the same extras as send, except network.
                Intent intent = new Intent(CoinActivity.this, SellActivity.class);
                if(contractAddress!=null){
                    intent.putExtra("contractAddress",contractAddress);
                }
                intent.putExtra("ownerAddress",ownerAddress.toString());
                intent.putExtra("coin",coin.toString());
                intent.putExtra("coin_price",coin_price.toString());
                startActivity(intent);
                finish();
            }
        });
        history_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoinActivity.this, HistoryActivity.class);
                // History receives only the owner address and the price map.
                intent.putExtra("address",ownerAddress.toString());
                // The map parsed in onCreate is serialized back to JSON, so history gets the
                // prices in the same string form it was given.
                intent.putExtra("prices",gson.toJson(cryptoData));
                startActivity(intent);
                finish();
            }
        });
        buyCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button opens manual buy for every coin except "BNB", where the tap does
                // nothing. Unlike buy_layout, a missing contract address does not block it.
                if(!coin.equals("BNB")){
                    Intent intent = new Intent(CoinActivity.this, ManualBuyActivity.class);
                    intent.putExtra("ownerAddress",ownerAddress.toString());
                    if(contractAddress!=null){
                        intent.putExtra("contractAddress",contractAddress);
                    }
                    intent.putExtra("coin",coin.toString());
                    intent.putExtra("coin_price",coin_price.toString());
                    intent.putExtra("bnb_price",bnb_price.toString());
                    startActivity(intent);
                    finish();
                }

            }
        });
    }
}
