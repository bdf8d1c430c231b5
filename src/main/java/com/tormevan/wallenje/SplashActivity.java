/*
 * Routes to the first real screen: it starts the next activity and finishes at once, so the splash
 * screen never stays in the back stack.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen. A stored passcode leads to the passcode check, otherwise to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent intent;
        if (getSavedPasscode() != null) {
            intent = new Intent(this, PasscodeVerificationActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * A storage error counts as no passcode, so startup falls through to MainActivity instead of
     * failing.
     */
    private String getSavedPasscode() {
        try {
            PasscodeManager passcodeManager = new PasscodeManager(this);
            return passcodeManager.retrievePasscode();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
