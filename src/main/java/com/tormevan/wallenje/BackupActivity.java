/*
 * Lets the user either open SecretPhraseActivity to back up the phrase or skip straight to
 * PasscodeActivity. Each button starts its screen and then finishes this one, so Back from the
 * next screen does not return to this choice.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormevan.wallenje.databinding.ActivityBackupBinding;

/**
 * Backup choice: back up the secret phrase now, or skip to the passcode setup.
 */
public class BackupActivity extends BaseActivity {

    ActivityBackupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root is the shown layout and
        // both button fields point into it.
        binding = ActivityBackupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backupManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BackupActivity.this, SecretPhraseActivity.class);
                startActivity(intent);
                finish();
            }
        });

        binding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BackupActivity.this, PasscodeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
