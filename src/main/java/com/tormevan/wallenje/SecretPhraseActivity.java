/*
 * Loads the stored mnemonic through WalletManager, or generates one when none is stored, and
 * spreads its words over twelve text views. The copy area puts the whole phrase on the clipboard.
 * Continue passes the phrase as the "mnemonic" extra to ConfirmSecretPhraseActivity and finishes
 * this screen.
 */
package com.tormevan.wallenje;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormevan.wallenje.databinding.ActivitySecretPhraseBinding;

/**
 * Shows the twelve words of the secret phrase: the stored one, or a new one when none is stored.
 * The new phrase is saved only once the quiz in ConfirmSecretPhraseActivity passes.
 */
public class SecretPhraseActivity extends BaseActivity {

    ActivitySecretPhraseBinding binding;
    /**
     * This field is shared by both click handlers. It stays null if WalletManager throws, in which
     * case the word views keep their layout text and the handlers pass null on.
     */
    String mnemonic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecretPhraseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Any exception from WalletManager is only printed, so the screen still opens.
        try {
            WalletManager walletManager = new WalletManager(this);
            mnemonic = walletManager.retrieveMnemonic();
            if (mnemonic == null) {
                mnemonic = walletManager.generateMnemonic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView[] wordViews = {
                binding.secretOneView, binding.secretTwoView, binding.secretThreeView,
                binding.secretFourView, binding.secretFiveView, binding.secretSixView,
                binding.secretSevenView, binding.secretEightView, binding.secretNineView,
                binding.secretTenView, binding.secretElevenView, binding.secretTwelveView
        };
        if (mnemonic != null) {
            // The phrase is split on single spaces. The loop stops at whichever is shorter, the
            // twelve views or the word count, so a longer phrase shows only its first twelve words
            // and a shorter one leaves the trailing views unset.
            String[] words = mnemonic.split(" ");
            for (int i = 0; i < wordViews.length && i < words.length; i++) {
                wordViews[i].setText(words[i]);
            }
        }

        binding.copySecretLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("mnemonic", mnemonic);
                clipboard.setPrimaryClip(clip);
            }
        });

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecretPhraseActivity.this, ConfirmSecretPhraseActivity.class);
                intent.putExtra("mnemonic", mnemonic);
                startActivity(intent);
                // Finishing here keeps this screen out of the back stack behind the quiz.
                finish();
            }
        });
    }
}
