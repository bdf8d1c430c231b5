/*
 * Shows a failure screen whose title and subtitle come from the "title" and "subtitle" extras of
 * the starting intent. It plays its animation, and its retry button returns to MainActivity.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

public class FailedActivity extends AppCompatActivity {

    private LottieAnimationView failAnimation;
    private TextView failTitle, failSubtitle;
    private Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed);

        // Initialize Views
        failAnimation = findViewById(R.id.failAnimation);
        failTitle = findViewById(R.id.failTitle);
        failSubtitle = findViewById(R.id.failSubtitle);
        btnRetry = findViewById(R.id.btnRetry);

        // Get data from Intent
        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("subtitle");

        // Set dynamic content
        failTitle.setText(title);
        failSubtitle.setText(subtitle);

        // Play Lottie animation
        failAnimation.playAnimation();

        // Retry Button Listener (Goes to MainActivity)
        btnRetry.setOnClickListener(v -> {
            Intent intent = new Intent(FailedActivity.this, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // removed. finish() also closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }
}
