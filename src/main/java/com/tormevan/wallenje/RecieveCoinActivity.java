/*
 * Shows the wallet address passed in the launching Intent as text and as a QR code, and lets the
 * user copy it to the clipboard or hand it to another app through a share chooser. onCreate reads
 * the "walletAddress" and "network" extras, renders the address through generateQRCode and
 * toBitmap, and wires both click handlers to that same address string. Pressing back returns to
 * MainActivity.
 */
package com.tormevan.wallenje;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class RecieveCoinActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen, and a fresh MainActivity is then started, so
        // back goes to the main screen instead of relying on the back stack.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_recieve_coin);
        // Pads the root view by the system bar insets, because edge-to-edge drawing lets content
        // extend under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        TextView alertTextView = findViewById(R.id.alert_text_view);
        TextView addressTextView = findViewById(R.id.address_text_view);
        ViewGroup copyAddressLayout = findViewById(R.id.copy_address);
        ViewGroup shareAddressLayout = findViewById(R.id.share_address);

        Intent intent = getIntent();

        String walletAddress = intent.getStringExtra("walletAddress");
        String network = intent.getStringExtra("network");
        addressTextView.setText(walletAddress);
        // The alert text from the layout is kept for every network other than "trx"; only that
        // value replaces it with a TRX-specific warning.
        if (network.equals("trx")) {
            alertTextView.setText("Only send TRX assets to this address. Other assets will be lost forever.");
        }

        ImageView qrCodeImageView = findViewById(R.id.qrCodeImageView);
        Bitmap qrCodeBitmap = generateQRCode(walletAddress);

        // generateQRCode returns null when encoding fails, so in that case the image view keeps
        // its layout content while the address text still shows.
        if (qrCodeBitmap != null) {
            qrCodeImageView.setImageBitmap(qrCodeBitmap);
        }

        copyAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "address" is only the clip's description; the copied text is the exact
                // address string from the Intent.
                ClipData clip = ClipData.newPlainText("address", walletAddress);
                clipboard.setPrimaryClip(clip);
            }
        });


        shareAddressLayout.setOnClickListener(v -> {
            shareText(walletAddress);
        });

    }
    /**
     * Encodes the text as a QR code, asking for 300 by 300 pixels; a WriterException is logged and
     * turned into null instead of being thrown to onCreate.
     */
    private Bitmap generateQRCode(String text) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, 300, 300);
            return toBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the bit matrix into a bitmap one pixel at a time, set bits black and clear bits
     * white. The size comes from the matrix, not from the requested 300, so a 300 by 300 matrix
     * costs 90,000 setPixel calls. RGB_565 is enough because only two opaque colours are drawn.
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
     * Sends the text as plain text through ACTION_SEND; wrapping it in a chooser titled "Share
     * text via" makes the system ask the user to pick a target app each time.
     */
    private void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(shareIntent, "Share text via"));
    }
}
