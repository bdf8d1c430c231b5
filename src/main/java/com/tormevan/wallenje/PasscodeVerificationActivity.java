/*
 * Checks a six-digit entry against the stored passcode and, on success, makes sure a wallet exists
 * before opening MainActivity. The stored passcode is decrypted once in onCreate into
 * savedPasscode. The keypad feeds handleNumberInput, which compares each full entry and keeps a
 * failure count and a lockout time in the passcode_attempts preferences. A correct entry clears
 * those values, creates a wallet if none is stored and finishes, while Back starts a fresh copy of
 * this screen.
 */
package com.tormevan.wallenje;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class PasscodeVerificationActivity extends BaseActivity {

  // Every fifth wrong entry in a row locks the check, 30 seconds longer each time. The count is
  // stored, so leaving and reopening the screen does not reset it.
  private static final int ATTEMPTS_BEFORE_LOCKOUT = 5;
  /**
   * Base lockout length; the n-th lockout lasts n times this value.
   */
  private static final long LOCKOUT_MILLIS = 30000;
  private ArrayList<Integer> passcodeInput = new ArrayList<>();
  /**
   * Holds the decrypted passcode. It is null when nothing is stored and empty when reading fails,
   * and in both cases no six-digit entry can equal it.
   */
  private String savedPasscode = "";
  private TextView  passcodeDisplayOne, passcodeDisplayTwo, passcodeDisplayThree, passcodeDisplayFour, passcodeDisplayFive, passcodeDisplaySix;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Starting a new copy of this activity and finishing the current one keeps the user on the
    // verification screen after Back.
    Intent intent = new Intent(this, PasscodeVerificationActivity.class);
    startActivity(intent);
    finish();  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passcode_verification);

    passcodeDisplayOne = findViewById(R.id.passcodeDisplayOne);
    passcodeDisplayTwo = findViewById(R.id.passcodeDisplayTwo);
    passcodeDisplayThree = findViewById(R.id.passcodeDisplayThree);
    passcodeDisplayFour = findViewById(R.id.passcodeDisplayFour);
    passcodeDisplayFive = findViewById(R.id.passcodeDisplayFive);
    passcodeDisplaySix = findViewById(R.id.passcodeDisplaySix);
    // Read once here, so each entry is compared against a value in memory rather than being
    // decrypted again.
    savedPasscode = getSavedPasscode();
    setNumberButtonListeners();
    ImageView clearButton = findViewById(R.id.clearButton);
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearPasscode();
      }
    });
  }

  private void setNumberButtonListeners() {
    int[] buttonIds = {
        R.id.button0, R.id.button1, R.id.button2, R.id.button3,
        R.id.button4, R.id.button5, R.id.button6, R.id.button7,
        R.id.button8, R.id.button9
    };

    for (int buttonId : buttonIds) {
      Button button = findViewById(buttonId);
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The digit is taken from the button's label, so each button must be labelled with a
          // single digit for parseInt to succeed.
          int buttonValue = Integer.parseInt(button.getText().toString());
          handleNumberInput(buttonValue);
        }
      });
    }
  }

  private void handleNumberInput(int number) {
    if (passcodeInput.size() < 6) {
      passcodeInput.add(number);
      updatePasscodeDisplay();
    }

    // Validate once all six digits are entered
    if (passcodeInput.size() == 6) {
    String enteredPasscode = getPasscodeAsString();
      // The counters live in their own preferences file, so they outlast this screen and a restart
      // of the app.
      SharedPreferences attempts = getSharedPreferences("passcode_attempts", MODE_PRIVATE);

      // While locked, a full entry is rejected without being compared or counted. A missing
      // locked_until reads as 0, which never blocks.
      if (System.currentTimeMillis() < attempts.getLong("locked_until", 0)) {
        showErrorDialog("Too many incorrect attempts. Please wait and try again.");
        passcodeInput.clear();
        updatePasscodeDisplay();
      } else if (enteredPasscode.equals(savedPasscode)) {
        // Passcode verified successfully. Any wallet setup happens before MainActivity is opened.
        attempts.edit().clear().apply();
        // Runs before MainActivity opens. An exception inside is rethrown as a RuntimeException,
        // so startActivity is not reached.
        createWallet(this);
        Intent i = new Intent(PasscodeVerificationActivity.this, MainActivity.class);
        startActivity(i);
        finish();
      } else {
        // Incorrect passcode
        showErrorDialog("Incorrect passcode. Please try again.");
        int failed = attempts.getInt("failed", 0) + 1;
        SharedPreferences.Editor edit = attempts.edit().putInt("failed", failed);
        if (failed % ATTEMPTS_BEFORE_LOCKOUT == 0) {
          // The lock length grows with the number of locks so far: the 5th failure locks for 30 s,
          // the 10th for 60 s and the 15th for 90 s. Failures 6 to 9 are counted normally once the
          // first lock has expired.
          edit.putLong("locked_until", System.currentTimeMillis() + LOCKOUT_MILLIS * (failed / ATTEMPTS_BEFORE_LOCKOUT));
        }
        // apply writes to disk in the background, but later getInt and getLong calls on the same
        // preferences see the new values at once.
        edit.apply();
        // A wrong entry clears the digits, and every fifth one in a row locks the check for a while.
        passcodeInput.clear();
        updatePasscodeDisplay();
      }
    }
  }


  /**
   * Puts dots in the slots for typed digits and blanks in the rest. All six slots are rewritten on
   * every call, so an empty list blanks them all.
   */
  private void updatePasscodeDisplay() {
    StringBuilder displayBuilder = new StringBuilder();
    for (int i=0; i<passcodeInput.size(); i++) {
      displayBuilder.append("*");
      if (i == 0)
        passcodeDisplayOne.setText("•");
      if (i == 1)
        passcodeDisplayTwo.setText("•");
      if (i == 2)
        passcodeDisplayThree.setText("•");
      if (i == 3)
        passcodeDisplayFour.setText("•");
      if (i == 4)
        passcodeDisplayFive.setText("•");
      if (i == 5)
        passcodeDisplaySix.setText("•");
    }
    for (int i=passcodeInput.size(); i<6; i++) {
      displayBuilder.append("-");
      if (i == 0)
        passcodeDisplayOne.setText(" ");
      if (i == 1)
        passcodeDisplayTwo.setText(" ");
      if (i == 2)
        passcodeDisplayThree.setText(" ");
      if (i == 3)
        passcodeDisplayFour.setText(" ");
      if (i == 4)
        passcodeDisplayFive.setText(" ");
      if (i == 5)
        passcodeDisplaySix.setText(" ");
    }
  }

  /**
   * Empties the current entry without touching the failure count or the lockout.
   */
  private void clearPasscode() {
    passcodeInput.clear();
    updatePasscodeDisplay();
  }

  /**
   * Unlike on the setup screen, a read failure here yields an empty string rather than null.
   */
  private String getSavedPasscode() {
    try {
      PasscodeManager pm = new PasscodeManager(this);
      return pm.retrievePasscode(); // Retrieve the saved passcode
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }


  private void verifyPasscode() {
    String enteredPasscode = getPasscodeAsString();

    if (enteredPasscode.equals(savedPasscode)) {
      // Passcode verified successfully
      showSuccessDialog("Passcode verified successfully!");
      Intent i = new Intent(PasscodeVerificationActivity.this, MainActivity.class);
      startActivity(i);
      finish();
    } else {
      // Incorrect passcode
      showErrorDialog("Incorrect passcode. Please try again.");
      passcodeInput.clear();
      updatePasscodeDisplay();
    }
  }

  // Helper method to convert passcodeInput to a string
  private String getPasscodeAsString() {
    // Each digit 0 to 9 adds one character, so six taps give a six-character string such as
    // "123456".
    StringBuilder passcode = new StringBuilder();
    for (int digit : passcodeInput) {
      passcode.append(digit);
    }
    return passcode.toString();
  }

  /**
   * When retrieveCredentials finds nothing, a wallet is generated from a new mnemonic and marked
   * as not backed up. Otherwise nothing changes.
   */
  private void createWallet(Context c) {
    try {
      WalletManager walletManager = new WalletManager(this);
      if (walletManager.retrieveCredentials() == null) {
        walletManager.generateWalletWithMnemonic(walletManager.generateMnemonic());
        walletManager.setBackupStatus(false);
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  private void showSuccessDialog(String message) {
    new AlertDialog.Builder(this)
        .setTitle("Success")
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show();
  }

  private void showErrorDialog(String message) {
    new AlertDialog.Builder(this)
        .setTitle("Error")
        .setMessage(message)
        .setPositiveButton("Retry", null)
        .show();
  }
}
