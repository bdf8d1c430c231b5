/*
 * Shows the deposit address for a manual token buy as text and as a QR code, lets the user copy or
 * share it, and on confirm spends BNB from that address to buy the token. onCreate reads
 * walletAddress, contractAddress, coin and bnbAmount from the launching intent and wires the
 * buttons. The confirm handler asks ContractManager for the address's balance, and it calls
 * swapBNBForToken only if that balance covers bnbAmount plus a 0.005 BNB reserve. Every outcome
 * hides the loading layout, shows the confirm button again and opens a success or failure dialog.
 * generateQRCode and toBitmap turn the address into the image, and shareText hands the address to
 * a system chooser.
 */
package com.tormevan.wallenje;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class ConfirmManualBuyActivity extends AppCompatActivity {

    /**
     * Back opens MainActivity as a new activity and finishes this screen, so this screen is not
     * left in the task beneath it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_confirm_manual_buy);
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise let content run under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        TextView address_text_view = findViewById(R.id.address_text_view);
        ViewGroup copy_address = findViewById(R.id.copy_address);
        ViewGroup share_address = findViewById(R.id.share_address);
        TextView bnb_amount_text_view = findViewById(R.id.bnb_amount_text_view);
        TextView receive_text_view = findViewById(R.id.receive_text_view);
        LinearLayout loading_layout  = findViewById(R.id.loading_layout);
        Button confirm_button  = findViewById(R.id.confirm_button);

        // The loading indicator starts hidden. The confirm handler swaps it with the button while
        // a buy is running.
        loading_layout.setVisibility(View.GONE);

        // The stored private key is read once here and captured by the confirm handler, which
        // passes it to ContractManager.
        String privateKey = WalletManager.storedPrivateKey(this);
        // None of the four extras is null-checked. bnbAmount must parse as a decimal number,
        // because Double.valueOf below throws NumberFormatException on other text and
        // NullPointerException when the extra is absent.
        String walletAddress = getIntent().getStringExtra("walletAddress");
        String contractAddress = getIntent().getStringExtra("contractAddress");
        String coin = getIntent().getStringExtra("coin");
        String bnbAmount = getIntent().getStringExtra("bnbAmount");



        address_text_view.setText(walletAddress);
        Log.e("Confirm Manual Buy", "BNB Amount: " +  bnbAmount);
        // The %,.6f pattern groups thousands and fixes six decimals, so "1234.5" is shown as
        // "Deposit = 1,234.500000 BNB". The separators follow the default locale.
        bnb_amount_text_view.setText("Deposit " + String.format("= %,.6f", Double.valueOf(bnbAmount)) + " BNB");
        receive_text_view.setText("To receive your " + coin +" tokens");


        ImageView qrCodeImageView = findViewById(R.id.qrCodeImageView);
        // A null bitmap means encoding failed, and the image view then keeps whatever the layout
        // gave it.
        Bitmap bitmap = generateQRCode(walletAddress);
        if (bitmap != null) {
            qrCodeImageView.setImageBitmap(bitmap);
        }

        copy_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label "address" is only a description. The text that is copied is
                // walletAddress itself.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("address", walletAddress);
                clipboard.setPrimaryClip(clip);
            }
        });

        share_address.setOnClickListener(v -> shareText(walletAddress));

        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button while the request runs stops a second tap from starting
                // another balance check and swap. Every exit path below shows the button again.
                confirm_button.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                try {
                    // The private key comes from the stored wallet. The balance checked is that
                    // of walletAddress on the "bsc" network.
                    ContractManager contractManager = new ContractManager(privateKey, "bsc");
                    // The balance arrives in a callback. The UI updates below therefore go through
                    // runOnUiThread, so they run on the main thread whichever thread delivers the
                    // result.
                    contractManager.getBNBBalance(walletAddress, new ContractManager.BalanceCallback() {
                        @Override
                        public void onBalanceFetched(BigInteger balanceBigInt) {
                            // A null balance is treated as a failed lookup and is handled by the
                            // else branch at the end.
                            if (balanceBigInt != null) {
                                BigDecimal balanceWei = new BigDecimal(balanceBigInt);
                                // The balance comes in wei. Dividing by 10^18 gives BNB and always
                                // terminates, so divide without a MathContext does not throw here.
                                // For example, 1234567890123456789 wei becomes
                                // 1.234567890123456789, which setScale(6, DOWN) truncates to
                                // "1.234567".
                                BigDecimal balanceBNB = balanceWei.divide(BigDecimal.TEN.pow(18));
                                String balanceStr = balanceBNB.setScale(6, RoundingMode.DOWN).toPlainString();

                                // Keep 0.005 BNB aside for gas
                                if (Double.valueOf(bnbAmount) + 0.005 > Double.valueOf(balanceStr)) {
                                    // For example, a bnbAmount of 0.1 needs at least 0.105 BNB. A
                                    // truncated balance of 0.104 therefore lands here, and the
                                    // dialog shows that balance.
                                    runOnUiThread(() -> {
                                        confirm_button.setVisibility(View.VISIBLE);
                                        loading_layout.setVisibility(View.GONE);
                                        showFailDialog("Your " + Double.valueOf(balanceStr) + " BNB balance is too low to complete this buy. Please check your balance and try again.");
                                    });
                                } else {

                                    // The swap amount is bnbAmount minus the same 0.005, not
                                    // bnbAmount itself, so a bnbAmount of 0.1 puts about 0.095 BNB
                                    // into the swap. String.valueOf of the double can carry binary
                                    // rounding digits, and new BigDecimal keeps them exactly as
                                    // written.
                                    String amountToSwap = String.valueOf(Double.valueOf(bnbAmount) - 0.005);
                                    contractManager.swapBNBForToken(
                                            contractAddress,
                                            new BigDecimal(amountToSwap),
                                            new ContractManager.SwapCallback()  {
                                                @Override
                                                public void onSwapCompleted(String txHash) {
                                                    // A null txHash is the only failure signal this
                                                    // callback receives. Any non-null hash is reported
                                                    // as a success and shown in the dialog.
                                                    if (txHash != null) {
                                                        Log.e("Manual Buy: ", "Manual Buy successful! Transaction hash: "+ txHash);
                                                        runOnUiThread(() -> {
                                                            confirm_button.setVisibility(View.VISIBLE);
                                                            loading_layout.setVisibility(View.GONE);
                                                            showSuccessDialog( "Buy Successful! \ud83c\udf89\n\nYour transaction has been successfully processed.\n" +
                                                                    "Transaction ID: " + txHash + "\n\n" +
                                                                    "Thank you for your transaction!");
                                                        });
                                                    } else {
                                                        Log.e("Manual Buy: ", "Buy failed!");
                                                        runOnUiThread(() -> {
                                                            confirm_button.setVisibility(View.VISIBLE);
                                                            loading_layout.setVisibility(View.GONE);
                                                            showFailDialog("Oops! Something went wrong while buying the tokens. Please try again.");
                                                        });
                                                    }
                                                }
                                            }
                                    );
                                }
                            }else {
                                // A failed balance lookup gets the same generic message as a
                                // failed swap.
                                Log.e("Manual Buy: ", "Failed to fetch BNB balance.");
                                runOnUiThread(() -> {
                                    confirm_button.setVisibility(View.VISIBLE);
                                    loading_layout.setVisibility(View.GONE);
                                    showFailDialog("Oops! Something went wrong while buying the tokens. Please try again.");
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    // This block runs on the tapping thread, so it touches the views directly. It
                    // handles exceptions thrown out of the ContractManager constructor or out of
                    // the getBNBBalance call itself.
                    e.printStackTrace();
                    confirm_button.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.GONE);
                    showFailDialog("Oops! Something went wrong while buying the tokens. Please try again.");
                }
            }
        });
    }

    /**
     * Encodes text as a 300 by 300 QR matrix. When ZXing rejects the input, it returns null
     * instead of throwing, so callers must check for null.
     */
    private Bitmap generateQRCode(String text) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, 300, 300);
            return toBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the matrix one pixel at a time, black for set bits and white for clear bits. RGB_565
     * is enough because only those two colours appear, and a 300 by 300 matrix takes 90,000
     * setPixel calls.
     */
    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Sends the text through the system chooser, so the user picks the target app each time.
     */
    private void shareText(String textToShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        startActivity(Intent.createChooser(shareIntent, "Share text via"));
    }

    /**
     * OK starts MainActivity without finishing this activity, so this screen stays beneath
     * MainActivity in the back stack.
     */
    private void showSuccessDialog( String message) {
        new AlertDialog.Builder(this)
                .setTitle("Success")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ConfirmManualBuyActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }
    /**
     * The empty OK listener only lets the dialog close. The user stays on this screen with the
     * confirm button visible and can try again.
     */
    private void showFailDialog( String message) {
        new AlertDialog.Builder(this)
                .setTitle("Failed")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

}
