/*
 * Shows a screen for adding an existing wallet. Its one tappable option, the secret phrase frame,
 * opens RestoreWalletActivity and closes this screen, while back leads to MainActivity.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;

public class AddExistingWalletActivity extends BaseActivity {

    @Override
    public void  onBackPressed() {
        // The default back handling runs first; then MainActivity is started and this screen
        // finished, so back lands on a fresh main screen rather than whatever lay beneath in the
        // task.
        super.onBackPressed();
        Intent intent = new Intent(AddExistingWalletActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_existing_wallet);
        FrameLayout secretPhraseButton = findViewById(R.id.secret_phrase);
        secretPhraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddExistingWalletActivity.this, RestoreWalletActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so backing out of the restore
                // screen does not return here.
                finish();
            }
        });
    }
}
