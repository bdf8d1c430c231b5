/*
 * Creates a six-digit passcode by having the user enter it twice on a ten-digit keypad. Digit
 * buttons feed handleNumberInput, which collects digits in passcodeInput, keeps the first full
 * entry in firstPasscode and compares the second entry against it. A match is encrypted and stored
 * through PasscodeManager before PasscodeVerificationActivity opens, and a mismatch resets both
 * entries. If a passcode is already stored, the screen forwards straight to verification.
 */
package com.tormevan.wallenje;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class PasscodeActivity extends BaseActivity {

  /**
   * Digits typed so far in the current entry, at most six.
   */
  private ArrayList<Integer> passcodeInput = new ArrayList<>();
  private String firstPasscode = "";
  private TextView   passcodeDisplayOne, passcodeDisplayTwo, passcodeDisplayThree, passcodeDisplayFour, passcodeDisplayFive, passcodeDisplaySix;
  /**
   * False while the first entry is being collected and true during the confirmation; firstPasscode
   * only holds a value while this is true.
   */
  private boolean isFirstEntryComplete = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passcode);

    // A stored passcode means setup has already happened. getSavedPasscode returns null both when
    // nothing is stored and when reading fails.
    if (getSavedPasscode() != null) {
      System.out.println("^Passcode found^");
      Intent i = new Intent(PasscodeActivity.this, PasscodeVerificationActivity.class);
      startActivity(i);
      finish();
    }

    passcodeDisplayOne = findViewById(R.id.passcodeDisplayOne);
    passcodeDisplayTwo = findViewById(R.id.passcodeDisplayTwo);
    passcodeDisplayThree = findViewById(R.id.passcodeDisplayThree);
    passcodeDisplayFour = findViewById(R.id.passcodeDisplayFour);
    passcodeDisplayFive = findViewById(R.id.passcodeDisplayFive);
    passcodeDisplaySix = findViewById(R.id.passcodeDisplaySix);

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
          // The digit is taken from the button's label, so each of these buttons must be labelled
          // with a single digit 0 to 9 for parseInt to succeed.
          int buttonValue = Integer.parseInt(button.getText().toString());
          handleNumberInput(buttonValue);
        }
      });
    }
  }

  private void handleNumberInput(int number) {
    // Taps beyond six digits are ignored; the list is emptied as soon as it reaches six, below.
    if (passcodeInput.size() < 6) {
      passcodeInput.add(number);
      updatePasscodeDisplay();
    }

    // Check for a completed entry and validation
    if (passcodeInput.size() == 6) {
      if (!isFirstEntryComplete) {
        // First entry completed
        firstPasscode = getPasscodeAsString();
        isFirstEntryComplete = true;
        passcodeInput.clear();
        updatePasscodeDisplay();
        TextView title = findViewById(R.id.heading_title);
        title.setText("Confirm Passcode");
      } else {
        // Second entry completed
        String secondPasscode = getPasscodeAsString();
        // The comparison is on the digit strings, so both entries must match digit for digit and
        // in the same order.
        if (firstPasscode.equals(secondPasscode)) {
          saveConfirmedPasscode(firstPasscode);
          Intent i = new Intent(PasscodeActivity.this, PasscodeVerificationActivity.class);
          startActivity(i);
          finish();
        } else {
          showErrorDialog("Passcodes do not match. Please try again.");
        }
        // Runs after both a match and a mismatch. After a match the activity is already finishing;
        // after a mismatch the user starts again from the first entry, with the title restored.
        resetPasscodeEntry();
      }
    }
  }

  /**
   * Shows a dot in the first n slots and a blank in the rest, where n is the number of digits
   * typed. With two digits, slots one and two show dots and slots three to six are blank. Every
   * slot is rewritten on each call, so an emptied list blanks all six.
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

  private void showPrompt(String message) {
    new AlertDialog.Builder(this)
        .setTitle("Confirm")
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

  /**
   * Clears only the current entry; a completed first entry and the Confirm Passcode title are
   * kept.
   */
  private void clearPasscode() {
    passcodeInput.clear();
    updatePasscodeDisplay();
  }

  private void resetPasscodeEntry() {
    passcodeInput.clear();
    firstPasscode = "";
    isFirstEntryComplete = false;
    updatePasscodeDisplay();
    ((TextView) findViewById(R.id.heading_title)).setText("Create Passcode");
  }

  private String getPasscodeAsString() {
    StringBuilder passcode = new StringBuilder();
    for (int digit : passcodeInput) {
      passcode.append(digit);
    }
    return passcode.toString();
  }

  /**
   * Any exception from opening the key store or from encrypting is caught here and reported in an
   * error dialog instead of reaching handleNumberInput.
   */
  private void saveConfirmedPasscode(String passcode) {
    try {
      PasscodeManager pm = new PasscodeManager(this);
      pm.savePasscode(passcode);
      pm.retrievePasscode(); // Retrieve the saved passcode
    } catch (Exception e) {
      e.printStackTrace();
      showErrorDialog("Failed to save passcode securely.");
    }
  }

  // Method to show a confirmation dialog
  private void showConfirmationDialog(String message) {
    new AlertDialog.Builder(this)
        .setTitle("Success")
        .setMessage(message)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Proceed to the next activity after the user clicks "OK"
            Intent intent = new Intent(PasscodeActivity.this, PasscodeVerificationActivity.class);
            startActivity(intent);
            finish();
          }
        })
        .show();
  }

  /**
   * Any exception while opening the key store or decrypting is printed and then treated as no
   * stored passcode.
   */
  private String getSavedPasscode() {
    try {
      PasscodeManager pm = new PasscodeManager(this);
      return pm.retrievePasscode(); // Retrieve the saved passcode
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
