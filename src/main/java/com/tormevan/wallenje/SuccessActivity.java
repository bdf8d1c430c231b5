/*
 * Shows a confirmation screen whose title, subtitle and transaction text come from the title,
 * subtitle and tx extras. It plays a Lottie animation, and the Done button returns to
 * MainActivity.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class SuccessActivity extends BaseActivity {

    private LottieAnimationView successAnimation;
    private Button btnDone;
    private TextView successTitle, successSubtitle, successTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        successAnimation = findViewById(R.id.successAnimation);
        successTitle = findViewById(R.id.successTitle);
        successSubtitle = findViewById(R.id.successSubtitle);
        successTx = findViewById(R.id.successTx);
        btnDone = findViewById(R.id.btnDone);

        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("subtitle");
        String tx = getIntent().getStringExtra("tx");


        successTitle.setText(title);
        successSubtitle.setText(subtitle);
        // A missing tx extra is concatenated as the text null, so the label reads Tx: null.
        successTx.setText("Tx: " + tx);
        successAnimation.playAnimation();


        btnDone.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, if a MainActivity is already in the task, the activities above it
            // are removed. finish then closes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }


}
