/*
 * Restores a wallet from a secret phrase that the user types or pastes, then moves on to passcode
 * setup. The restore button hands the phrase to createWallet, which derives a seed from it, drops
 * any wallet WalletManager already holds and stores a new one from the phrase. On success the
 * backup flag is set to true before PasscodeActivity opens; on failure an error dialog lets the
 * user try again. Back returns to MainActivity.
 */
package com.tormevan.wallenje;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.web3j.crypto.MnemonicUtils;

public class RestoreWalletActivity extends BaseActivity {

    /**
     * Phrase input, held as a field so the paste handler and the restore handler work on the same
     * view.
     */
    EditText secret_phrase;

    @Override
    public void onBackPressed() {
        // After the superclass finishes this screen, a new MainActivity is started, so back leads
        // to the main screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_restore_wallet);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });



        secret_phrase = findViewById(R.id.secret_phrase);
        TextView pasteButton = findViewById(R.id.paste_button);
        Button restoreButton = findViewById(R.id.restore_button);

        pasteButton.setOnClickListener(v -> pasteFromClipboard());
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phrase is passed exactly as entered; stray spaces or line breaks are not
                // stripped here before it reaches createWallet.
                String phrase = secret_phrase.getText().toString();
                Boolean isCreated = createWallet(phrase);
                if (isCreated) {
                    // updateWalletBackup rethrows any failure as a RuntimeException, so if setting
                    // the flag fails the move to PasscodeActivity does not happen.
                    updateWalletBackup(true);
                    Intent intent = new Intent(RestoreWalletActivity.this, PasscodeActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    showErrorDialog("Invalid secret phrase. Please check and try again to restore your account.");
                }
            }
        });
    }

    private void pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read; a clip with no items changes nothing,
        // and an item without text shows a short toast instead of filling the field.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (text != null) {
                    secret_phrase.setText(text);
                } else {
                    Toast.makeText(this, "Phrase found", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for any exception from seed derivation or from storing the new wallet, and
     * true once generateWalletWithMnemonic has returned; the caller treats false as an invalid
     * phrase.
     */
    private Boolean createWallet(String phrase) {
        try {
            WalletManager walletManager = new WalletManager(this);
            // A phrase that gives no seed fails here, before the stored wallet is dropped
            MnemonicUtils.generateSeed(phrase, null);

            // A failure while reading or clearing the old wallet is logged and swallowed, so the
            // restore still goes ahead and writes the new wallet.
            try {
                // Drop any previously stored wallet before restoring
                if (walletManager.retrieveCredentials() != null) {
                    walletManager.clearCredentials();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If this throws, the old wallet may already have been cleared above, and the method
            // still reports false.
            walletManager.generateWalletWithMnemonic(phrase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates its own WalletManager instead of reusing the one from createWallet; any exception is
     * rethrown unchecked and propagates out of the click handler uncaught.
     */
    private void updateWalletBackup(Boolean status) {
        try {
            WalletManager walletManager = new WalletManager(this);
            walletManager.setBackupStatus(status);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The Retry button has no listener, so it only closes the dialog and leaves the entered phrase
     * in the field for editing.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Retry", null)
                .show();
    }
}
