/*
 * Offers two backup choices on the new-wallet screen. Tapping either the secret-phrase frame or
 * the identity-document image opens BackupActivity and finishes this screen, so both choices lead
 * to the same backup flow.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

public class NewWalletActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_new_wallet);

    FrameLayout secret_phrase = findViewById(R.id.secret_phrase);
    ImageView identity_doc = findViewById(R.id.identity_doc);

    secret_phrase.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishing here means going back from BackupActivity does not return to this choice
        // screen.
        Intent intent = new Intent(NewWalletActivity.this, BackupActivity.class);
        startActivity(intent);
        finish();
      }
    });

    identity_doc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(NewWalletActivity.this, BackupActivity.class);
        startActivity(intent);
        finish();
      }
    });
  }
}
