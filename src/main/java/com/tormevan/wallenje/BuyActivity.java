/*
 * Shows a purchase screen for the coin named by the "coin" extra and converts a typed amount into
 * a coin quantity using the "coin_price" extra. onCreate reads both extras once, the listeners
 * capture them, and the heading and an initial preview for an amount of 150 are filled in. A text
 * watcher recomputes the preview as the amount changes. Tapping the pay frame shows a loading
 * overlay that a delayed task hides after five seconds, and back opens MainActivity and closes
 * this screen.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BuyActivity extends AppCompatActivity {

    @Override
    public void  onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(BuyActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_buy);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets; returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        TextView headingTextView = findViewById(R.id.header_title);
        EditText amountEditView = findViewById(R.id.amount_edit_view);
        TextView coin_amount = findViewById(R.id.coin_amount);
        FrameLayout payLayout = findViewById(R.id.pay);
        LinearLayout loading_layout = findViewById(R.id.loading_layout);
        // The loading overlay starts hidden and is shown only while a pay tap's five-second timer
        // runs.
        loading_layout.setVisibility(View.GONE);
        final String coin=getIntent().getStringExtra("coin");
        final String coin_price=getIntent().getStringExtra("coin_price");
        headingTextView.setText("Buy "+coin);
        // coin_price must parse as a number. A zero or negative price skips the division and
        // leaves the preview at its layout text. Example: price "300" with coin "BTC" gives
        // 150/300, shown as "=0.500000 BTC".
        if(Double.valueOf(coin_price)>0){
            coin_amount.setText("="+String.format("%,.6f",150/Double.valueOf(coin_price))+" "+coin);
        }
        // All three callbacks use the same conversion: the entered amount divided by coin_price,
        // with thousands grouping and six decimals. afterTextChanged runs last with the final
        // text, so its value is the one left on screen. Text that is no number changes nothing.
        amountEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    if(Double.valueOf(coin_price)>0){
                        coin_amount.setText("="+String.format("%,.6f",Double.valueOf(s.toString())/Double.valueOf(coin_price))+" "+coin);
                    }
                } catch (NumberFormatException e) {
                    // Empty or incomplete amount: the preview keeps its last value
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(Double.valueOf(coin_price)>0){
                        coin_amount.setText("="+String.format("%,.6f",Double.valueOf(s.toString())/Double.valueOf(coin_price))+" "+coin);
                    }
                } catch (NumberFormatException e) {
                    // Empty or incomplete amount: the preview keeps its last value
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if(Double.valueOf(coin_price)>0){
                        coin_amount.setText("="+String.format("%,.6f",Double.valueOf(s.toString())/Double.valueOf(coin_price))+" "+coin);
                    }
                } catch (NumberFormatException e) {
                    // Empty or incomplete amount: the preview keeps its last value
                }
            }
        });
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading_layout.setVisibility(View.VISIBLE);
                // new Handler() binds to the main thread's Looper, so the hide runs on the UI
                // thread. Each tap posts its own runnable: after taps at 0 s and 3 s, the overlay
                // hides at 5 s and the second runnable hides it again at 8 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading_layout.setVisibility(View.GONE);
                    }
                }, 5000);

            }
        });
    }
}
