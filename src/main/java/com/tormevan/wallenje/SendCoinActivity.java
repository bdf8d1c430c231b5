/*
 * Lets the user choose a destination address and an amount of one coin or token, then hands both
 * on to TransferActivity. Intent extras supply the coin, network, price and, for tokens, the
 * contract address. The address field can be filled from an extra, the clipboard, or a ZXing QR
 * scan that first asks for camera permission. While the user types, the amount is converted to a
 * dollar figure using the price extra. On creation a ContractManager built with the stored private
 * key fetches the balance through a callback, and the Next button starts disabled. It is enabled,
 * with a listener that launches the transfer, only when the balance is above zero at six decimals.
 */
package com.tormevan.wallenje;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SendCoinActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so the
     * camera request can be told apart from any others.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 101;

    /**
     * Kept as a field, unlike the other views, because pasteFromClipboard and onActivityResult
     * write the chosen address into it outside onCreate.
     */
    private EditText address_edit_view ;

    /**
     * Back starts a new MainActivity and finishes this screen, so leaving leads to MainActivity
     * instead of whatever was below in the stack.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_coin);

        TextView title_text_view = findViewById(R.id.title_text_view);
        address_edit_view = findViewById(R.id.address_edit_view);
        MaterialAutoCompleteTextView networkEditText = findViewById(R.id.networkEditText);
        ImageView paste_button = findViewById(R.id.paste_button);
        ImageView scan_qr_code = findViewById(R.id.scan_qr_code);
        EditText amount_edit_view = findViewById(R.id.amount_edit_view);
        TextView total_amount_text_view = findViewById(R.id.total_amount_text_view);
        Button next_button = findViewById(R.id.next_button);

        // The stored private key is only passed to the ContractManager built below.
        String key = WalletManager.storedPrivateKey(this);
        // Any of these extras may be null. A null contractAddress selects the native-coin path
        // below, and a null toAddress leaves the address field empty.
        String contractAddress = getIntent().getStringExtra("contractAddress");
        String ownerAddress = getIntent().getStringExtra("ownerAddress");
        String network = getIntent().getStringExtra("network");
        String coin = getIntent().getStringExtra("coin");
        String coin_price = getIntent().getStringExtra("coin_price");
        String toAddress = getIntent().getStringExtra("toAddress");

        title_text_view.setText("Send " + coin);
        networkEditText.setText("  " + network);
        amount_edit_view.setHint(" " + coin + " Amount");
        address_edit_view.setHint(" Long press to paste");

        // Initialize the next button as disabled
        next_button.setEnabled(false);

        // The dollar preview is recomputed as amount times coin_price on each edit. For example,
        // an amount of 2 at a price of 1234.5 gives 2469.0, shown as =$2,469.00 with grouping and
        // two decimals.
        amount_edit_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The label is reset first so that, when the new text fails to parse (an empty
                // field or a lone dot), it shows $0.00 instead of keeping the previous total.
                total_amount_text_view.setText("$0.00");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A NumberFormatException from either parse is swallowed, which leaves the
                    // reset label in place.
                    double amount = Double.valueOf(s.toString()) * Double.valueOf(coin_price);
                    total_amount_text_view.setText(String.format("=$%,.2f", amount));
                } catch (NumberFormatException ignored) { }

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // This is the same computation, run on the final Editable text once the edit
                    // has been applied.
                    double amount = Double.valueOf(s.toString()) * Double.valueOf(coin_price);
                    total_amount_text_view.setText(String.format("=$%,.2f", amount));
                } catch (NumberFormatException ignored) { }
            }


        });

        // A destination prefilled by the launching screen. The user can still overwrite it by
        // pasting or scanning.
        if(toAddress != null) {
            address_edit_view.setText(toAddress);
        }

        paste_button.setOnClickListener(v -> pasteFromClipboard());

        scan_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already granted, the scan starts at once. Otherwise the
                // answer arrives in onRequestPermissionsResult, which starts the scan on grant.
                if (ContextCompat.checkSelfPermission(SendCoinActivity.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    scanQRCode();
                } else {
                    ActivityCompat.requestPermissions(SendCoinActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        });

        // Only exceptions thrown while building the manager or starting the balance request are
        // caught here. After such a failure the button stays disabled and a message says why.
        try {
            // The manager is built for "eth" on Ethereum, else for "bsc".
            ContractManager contractManager = new ContractManager(key, "Ethereum".equals(network) ? "eth" : "bsc");
            // With no contractAddress the native coin's balance is read. Otherwise the token balance
            // at that contract is read for ownerAddress.
            if (contractAddress == null) {
                // The callback delivers the raw balance in the smallest unit, and a null balance
                // is treated as a failed read.
                contractManager.getBNBBalance(ownerAddress, new ContractManager.BalanceCallback() {
                    public void onBalanceFetched(BigInteger balance) {
                        if (balance != null) {
                            // The balance is converted assuming 18 decimals, then truncated to 6
                            // places. For example, 1234567890000000000 becomes 1.23456789 and then
                            // 1.234567. A balance below 10^12, such as 999999999999, becomes
                            // 0.000000 and counts as zero below. Dividing by a power of ten always
                            // gives an exact quotient, so divide without a scale does not throw
                            // here.
                            String amount = new BigDecimal(balance)
                                    .divide(BigDecimal.TEN.pow(18))
                                    .setScale(6, BigDecimal.ROUND_DOWN)
                                    .toPlainString();

                            Log.d("Send Coin Activity", coin + " balance: " + amount);
                            // Positive here means at least 0.000001 after truncation, and only
                            // then is Next enabled.
                            if(Double.valueOf(amount) > 0) {
                                // The view changes are posted with runOnUiThread so they run on
                                // the main thread, whatever thread delivers the callback.
                                runOnUiThread(() -> {
                                    // The grey4 tint marks the enabled state. The other branch
                                    // uses grey1 for the disabled one.
                                    next_button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SendCoinActivity.this, R.color.grey4)));
                                    next_button.setTextColor(Color.parseColor("#FFFFFF"));
                                    next_button.setEnabled(true);
                                    // The listener reads the address and amount fields when the
                                    // button is clicked, not when the balance arrives. So later
                                    // edits are still picked up. If any of the ownerAddress,
                                    // network, coin or coin_price extras is missing, its
                                    // toString() throws NullPointerException on click.
                                    next_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SendCoinActivity.this, TransferActivity.class);
                                            intent.putExtra("ownerAddress", ownerAddress.toString());
                                            intent.putExtra("network", network.toString());
                                            intent.putExtra("coin", coin.toString());
                                            intent.putExtra("coin_price", coin_price.toString());
                                            intent.putExtra("to_address", address_edit_view.getText().toString());
                                            intent.putExtra("send_amount", amount_edit_view.getText().toString());
                                            startActivity(intent);
                                        }
                                    });
                                });
                            } else {
                                // A zero balance after truncation keeps the button disabled, with
                                // the grey1 tint.
                                runOnUiThread(() -> {
                                    next_button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SendCoinActivity.this, R.color.grey1)));
                                    next_button.setTextColor(Color.parseColor("#FFFFFF"));
                                    next_button.setEnabled(false);
                                    next_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showFailDialog("Your " + coin + " balance is too low to complete this transfer. Please check your balance and try again.");
                                        }
                                    });
                                });
                            }

                        } else {
                            // After a failed read the button keeps its initial disabled state, and
                            // nothing is shown to the user.
                            System.out.println("Failed to fetch token balance.");
                        }
                    }
                });
            } else {
                // The conversion and button handling match the native branch, but the balance is
                // read from the token contract. The same 18-decimal scaling is applied to the
                // token amount.
                contractManager.getTokenBalance(contractAddress, ownerAddress, new ContractManager.BalanceCallback() {
                    public void onBalanceFetched(BigInteger balance) {
                        if (balance != null) {
                            String amount = new BigDecimal(balance)
                                    .divide(BigDecimal.TEN.pow(18))
                                    .setScale(6, BigDecimal.ROUND_DOWN)
                                    .toPlainString();

                            Log.d("Send Coin Activity", coin + " balance: " + amount);
                            if(Double.valueOf(amount) > 0) {
                                runOnUiThread(() -> {
                                    next_button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SendCoinActivity.this, R.color.grey4)));
                                    next_button.setTextColor(Color.parseColor("#FFFFFF"));
                                    next_button.setEnabled(true);
                                    next_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SendCoinActivity.this, TransferActivity.class);
                                            // Only this branch passes contractAddress on, so
                                            // TransferActivity receives it only for token sends.
                                            intent.putExtra("contractAddress", contractAddress);
                                            intent.putExtra("ownerAddress", ownerAddress.toString());
                                            intent.putExtra("network", network.toString());
                                            intent.putExtra("coin", coin.toString());
                                            intent.putExtra("coin_price", coin_price.toString());
                                            intent.putExtra("to_address", address_edit_view.getText().toString());
                                            intent.putExtra("send_amount", amount_edit_view.getText().toString());
                                            startActivity(intent);
                                        }
                                    });
                                });
                            } else {
                                runOnUiThread(() -> {
                                    next_button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SendCoinActivity.this, R.color.grey1)));
                                    next_button.setTextColor(Color.parseColor("#FFFFFF"));
                                    next_button.setEnabled(false);
                                    next_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showFailDialog("Your " + coin + " balance is too low to complete this transfer. Please check your balance and try again.");
                                        }
                                    });
                                });
                            }

                        } else {
                            // The failure is written to standard output only, and the button stays
                            // disabled.
                            System.out.println("Failed to fetch token balance.");
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Shown on the main thread, because this catch runs inside onCreate.
            Toast.makeText(this, "Could not read your " + coin + " balance. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a modal dialog titled Insufficient Balance with the given message. OK does nothing
     * beyond dismissing it.
     */
    private void showFailDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Insufficient Balance")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .show();
    }

    /**
     * Only the text of the first item of the primary clip is used.
     */
    private void pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            // A clip that is present but has no items leaves the field unchanged and shows no
            // message.
            if (clip != null && clip.getItemCount() > 0) {
                // getText returns null for items that hold no text, such as a URI or an intent,
                // and that case shows the Address not found toast.
                CharSequence pasteData = clip.getItemAt(0).getText();
                if (pasteData != null) {
                    address_edit_view.setText(pasteData);
                } else {
                    Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the ZXing scanner activity. Its answer comes back through onActivityResult.
     */
    private void scanQRCode() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Orientation is left unlocked so the scanner follows the device rotation.
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // parseActivityResult returns null for results that did not come from the scanner, and
            // those fall to the else branch.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if(result != null) {
                // Null contents means the scan was cancelled, and the address field is left as it
                // was.
                if(result.getContents() == null) {
                    System.out.println("Cancelled");
                } else {
                    System.out.println("================SCANNED: ===================\n" + result.getContents());
                    // The scanned text goes into the field as is, with no check that it is a valid
                    // address.
                    String scannedWallet = result.getContents();
                    if (scannedWallet != null) {
                        address_edit_view.setText(scannedWallet);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Wallet", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // Any exception while handling the result shows the Wallet Invalid toast.
            Toast.makeText(getApplicationContext(), "Wallet Invalid", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Only the first result is read, because the request asked for the camera permission
            // alone. An empty array, which occurs when the request is interrupted, counts as
            // denied.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanQRCode();
            } else {
                // On denial no scan starts. Tapping the scan icon again repeats the check and the
                // request.
                System.out.println("Camera permission denied");
            }
        }
    }
}
