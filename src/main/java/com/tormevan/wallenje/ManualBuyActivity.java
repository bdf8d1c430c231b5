/*
 * Lets the user type an amount of a coin and shows, as they type, its dollar value, ten percent of
 * that value as the amount to pay, and that payment converted to BNB. The coin name, prices and
 * addresses arrive as intent string extras. The text watcher turns each edit into the three labels
 * and the bnb_amount field. The Next button forwards the wallet address, the optional contract
 * address, the coin and bnb_amount to ConfirmManualBuyActivity, while Back and a BNB coin both
 * lead to MainActivity.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;

public class ManualBuyActivity extends AppCompatActivity {
  Gson gson = new Gson();
  /**
   * Kept as a field so the Next click reads the most recent value. It is 0.0 while no valid amount
   * is typed.
   */
  Double bnb_amount = 0.0;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Back opens MainActivity and finishes this screen, so the buy screen is not left behind it.
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_manual_buy);
    // Pads the root view by the system bar insets, because edge-to-edge drawing would otherwise
    // place content under the status and navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
    });

    TextView title_text_view = findViewById(R.id.title_text_view);
    EditText amount_edit_view = findViewById(R.id.amount_edit_view);
    TextView total_amount_text_view = findViewById(R.id.total_amount_text_view);
    TextView total_tpc_amount_text_view = findViewById(R.id.total_tpc_amount_text_view);
    TextView total_tpc_bnb_amount_text_view = findViewById(R.id.total_tpc_bnb_amount_text_view);
    Button next_button = findViewById(R.id.next_button);

    // get strings from intent extra
    String ownerAddress = getIntent().getStringExtra("ownerAddress");
    String contractAddress = getIntent().getStringExtra("contractAddress");
    String coin = getIntent().getStringExtra("coin");
    // Both prices stay strings here and are parsed again on every edit rather than once.
    String coin_price = getIntent().getStringExtra("coin_price");
    String bnb_price = getIntent().getStringExtra("bnb_price");

    // A BNB coin is not bought on this screen, so the user is sent to MainActivity instead.
    if (coin.equals("BNB")) {
      Intent intent = new Intent(this, MainActivity.class);
      startActivity(intent);
      finish();
    }
    // Set the title and hint
    title_text_view.setText("Buy " + coin);
    amount_edit_view.setHint(" " + coin + " Amount");

    amount_edit_view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Resets all three labels and the BNB amount before each edit. If the new text does not
        // parse, the handlers below return early and these zero values stay.
        bnb_amount = 0.0;
        total_amount_text_view.setText("$0.00");
        total_tpc_amount_text_view.setText("Amount to Pay: $0.00");
        total_tpc_bnb_amount_text_view.setText("= 0.00 BNB");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Double total_amount;
        try {
          // The typed text and coin_price are both parsed inside the try. An empty field, a lone
          // "." or an unparsable price therefore all end the handler, leaving the zeroed labels
          // from beforeTextChanged.
          total_amount = Double.valueOf(s.toString()) * Double.valueOf(coin_price);
        } catch (NumberFormatException e) {
          // Empty or incomplete amount
          return;
        }
        // The amount to pay is ten percent of the total value.
        Double total_tpc_amount = total_amount * 10 / 100;
        // Converts the payment to BNB by dividing by bnb_price, then adds a fixed 0.005. Example:
        // 100 coins at 0.5 give a total of 50 and a payment of 5; with bnb_price 250 the BNB
        // amount is 5 / 250 + 0.005 = 0.025.
        bnb_amount = (total_tpc_amount / Double.valueOf(bnb_price)) + 0.005;

        Log.i("Manual Buy", "BNB Amount: " + bnb_amount);

        total_amount_text_view.setText(String.format("= $%,.2f", total_amount));
        total_tpc_amount_text_view.setText(String.format("Amount to Pay: $%,.2f", total_tpc_amount));
        // BNB is shown with six decimals, so 0.025 appears as 0.025000, while the dollar labels
        // use two decimals with grouping commas.
        total_tpc_bnb_amount_text_view.setText(String.format("= %,.6f", bnb_amount) + " BNB");
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Repeats the onTextChanged computation on the final Editable, so for the same text the
        // labels and bnb_amount end up exactly as onTextChanged left them.
        Double total_amount;
        try {
          total_amount = Double.valueOf(s.toString()) * Double.valueOf(coin_price);
        } catch (NumberFormatException e) {
          // Empty or incomplete amount
          return;
        }
        Double total_tpc_amount = total_amount * 10 / 100;
        bnb_amount = (total_tpc_amount / Double.valueOf(bnb_price)) + 0.005;

        Log.i("Manual Buy", "BNB Amount: " + bnb_amount);

        total_amount_text_view.setText(String.format("= $%,.2f", total_amount));
        total_tpc_amount_text_view.setText(String.format("Amount to Pay: $%,.2f", total_tpc_amount));
        total_tpc_bnb_amount_text_view.setText(String.format("= %,.6f", bnb_amount) + " BNB");
      }
    });

    next_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ManualBuyActivity.this, ConfirmManualBuyActivity.class);
        intent.putExtra("walletAddress", ownerAddress.toString());
        if (contractAddress != null) intent.putExtra("contractAddress", contractAddress);
        intent.putExtra("coin", coin);
        // The BNB amount travels as a Double.toString string, for example "0.025", or "0.0" when
        // no valid amount was typed.
        intent.putExtra("bnbAmount", bnb_amount.toString());
        startActivity(intent);
        finish();
      }
    });
  }
}
