/*
 * Checks that the user has recorded a recovery phrase by asking for its 1st, 4th and 10th words,
 * each shown among two other words drawn from the same phrase. onCreate splits the mnemonic extra,
 * builds and shuffles three three-word choice groups, puts them into nine views, and gives each
 * view a click handler that highlights it and records its word for that group. The confirm handler
 * compares the three recorded words with the true ones. On a match it creates the wallet from the
 * mnemonic if none exists, marks the backup as done and moves to PasscodeActivity. Otherwise it
 * shows an error and keeps the current selections.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ConfirmSecretPhraseActivity extends BaseActivity {
    /**
     * The nine choice views form three groups: views one to three offer the 1st word, four to six
     * the 4th word, and seven to nine the 10th word. Each group is shuffled, so the correct word
     * can sit in any of its three slots.
     */
    TextView secret_one_view;
    TextView secret_two_view;
    TextView secret_three_view;
    TextView secret_four_view;
    TextView secret_five_view;
    TextView secret_six_view;
    TextView secret_seven_view;
    TextView secret_eight_view;
    TextView secret_nine_view;
    Button confirm_button;

    /**
     * Back goes to BackupActivity and finishes this screen, so any choices made here are lost.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, BackupActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_secret_phrase);


        secret_one_view = findViewById(R.id.secret_one_view);
        secret_two_view = findViewById(R.id.secret_two_view);
        secret_three_view = findViewById(R.id.secret_three_view);
        secret_four_view = findViewById(R.id.secret_four_view);
        secret_five_view = findViewById(R.id.secret_five_view);
        secret_six_view = findViewById(R.id.secret_six_view);
        secret_seven_view = findViewById(R.id.secret_seven_view);
        secret_eight_view = findViewById(R.id.secret_eight_view);
        secret_nine_view = findViewById(R.id.secret_nine_view);
        confirm_button = findViewById(R.id.confirm_button);

        // The mnemonic extra must be present and hold at least ten words. With fewer, listTen
        // stays empty and listTen.get(0) below throws IndexOutOfBoundsException, and a null extra
        // fails at split.
        String mnemonic = getIntent().getStringExtra("mnemonic");

        // Splitting on a single space means two spaces in a row produce an empty-string word. That
        // word counts as a position and can appear as a choice.
        String[] words = mnemonic.split(" ");

        List<String> listOne = new ArrayList<>();
        List<String> listFour = new ArrayList<>();
        List<String> listTen = new ArrayList<>();

        String wordOne = "";
        String wordFour = "";
        String wordTen = "";

        // count is the 1-based position of the current word, so the values 1, 4 and 10 pick the
        // 1st, 4th and 10th words.
        int count = 1;

        // Words 1, 4 and 10 are each offered with two random decoys from the phrase
        for (String word : words) {

            if (count == 1) {
                listOne.add(word);
                List<String> arrOne = new ArrayList<>(Arrays.asList(words));
                // remove(Object) drops only the first equal entry. If the correct word appears
                // twice in the phrase, its other copy can still be drawn as a decoy.
                arrOne.remove(word);
                // For example, a 12-word phrase leaves a pool of 11 words once the answer is
                // removed. The first decoy comes from those 11 and the second from the 10 that
                // remain.
                String result1 = getRandomString(arrOne);
                arrOne.remove(result1); // so the two decoys differ
                String result2 = getRandomString(arrOne);
                listOne.add(result1);
                listOne.add(result2);
                wordOne = word;

            }
            // Built the same way as the first group, but for the 4th word.
            if (count == 4) {
                listFour.add(word);
                List<String> arrFour = new ArrayList<>(Arrays.asList(words));
                arrFour.remove(word);
                String result1 = getRandomString(arrFour);
                arrFour.remove(result1);
                String result2 = getRandomString(arrFour);
                listFour.add(result1);
                listFour.add(result2);
                wordFour = word;
            }
            // Built the same way again, for the 10th word.
            if (count == 10) {
                listTen.add(word);
                List<String> arrTen = new ArrayList<>(Arrays.asList(words));
                arrTen.remove(word);
                String result = getRandomString(arrTen);
                arrTen.remove(result);
                String result2 = getRandomString(arrTen);
                listTen.add(result);
                listTen.add(result2);
                wordTen = word;

            }
            count++;
        }
        // Shuffling places the correct word in a random slot. Without it, the answer would always
        // sit in the first view of its group.
        Collections.shuffle(listOne);
        Collections.shuffle(listFour);
        Collections.shuffle(listTen);
        // Each list fills its three views in shuffled order, and the list index decides which view
        // gets which word.
        secret_one_view.setText(listOne.get(0));
        secret_two_view.setText(listOne.get(1));
        secret_three_view.setText(listOne.get(2));

        secret_four_view.setText(listFour.get(0));
        secret_five_view.setText(listFour.get(1));
        secret_six_view.setText(listFour.get(2));

        secret_seven_view.setText(listTen.get(0));
        secret_eight_view.setText(listTen.get(1));
        secret_nine_view.setText(listTen.get(2));






        // One-element arrays hold each group's current choice so the anonymous listeners can write
        // to it. Each starts null and is overwritten on every tap within its group.
        String[] selectedWordOne = new String[1];
        String[] selectedWordFour = new String[1];
        String[] selectedWordTen = new String[1];



        // Each handler in a group gives the tapped view the primary frame and white text, resets
        // its two siblings to the plain frame and grey text, and stores the tapped word. At most
        // one view per group looks selected, and the stored word is the one in that view.
        secret_one_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_one_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_one_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_two_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_two_view.setTextColor(Color.parseColor("#494848"));

                secret_three_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_three_view.setTextColor(Color.parseColor("#494848"));

                selectedWordOne[0] = secret_one_view.getText().toString();


            }
        });

        secret_two_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_one_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_one_view.setTextColor(Color.parseColor("#494848"));

                secret_two_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_two_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_three_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_three_view.setTextColor(Color.parseColor("#494848"));

                selectedWordOne[0] = secret_two_view.getText().toString();

            }
        });

        secret_three_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_one_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_one_view.setTextColor(Color.parseColor("#494848"));

                secret_two_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_two_view.setTextColor(Color.parseColor("#494848"));

                secret_three_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_three_view.setTextColor(Color.parseColor("#FFFFFF"));

                selectedWordOne[0] = secret_three_view.getText().toString();

            }
        });


        // The same pattern for the 4th-word group, writing to selectedWordFour.
        secret_four_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_four_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_four_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_five_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_five_view.setTextColor(Color.parseColor("#494848"));

                secret_six_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_six_view.setTextColor(Color.parseColor("#494848"));

                selectedWordFour[0] = secret_four_view.getText().toString();

            }
        });

        secret_five_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_four_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_four_view.setTextColor(Color.parseColor("#494848"));

                secret_five_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_five_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_six_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_six_view.setTextColor(Color.parseColor("#494848"));

                selectedWordFour[0] = secret_five_view.getText().toString();

            }
        });

        secret_six_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_four_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_four_view.setTextColor(Color.parseColor("#494848"));

                secret_five_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_five_view.setTextColor(Color.parseColor("#494848"));

                secret_six_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_six_view.setTextColor(Color.parseColor("#FFFFFF"));

                selectedWordFour[0] = secret_six_view.getText().toString();


            }
        });

        // The same pattern for the 10th-word group, writing to selectedWordTen.
        secret_seven_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_seven_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_seven_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_eight_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_eight_view.setTextColor(Color.parseColor("#494848"));

                secret_nine_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_nine_view.setTextColor(Color.parseColor("#494848"));

                selectedWordTen[0] = secret_seven_view.getText().toString();


            }
        });

        secret_eight_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_seven_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_seven_view.setTextColor(Color.parseColor("#494848"));

                secret_eight_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_eight_view.setTextColor(Color.parseColor("#FFFFFF"));

                secret_nine_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_nine_view.setTextColor(Color.parseColor("#494848"));

                selectedWordTen[0] = secret_eight_view.getText().toString();
            }
        });

        secret_nine_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret_seven_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_seven_view.setTextColor(Color.parseColor("#494848"));

                secret_eight_view.setBackgroundResource(R.drawable.frame_rounded_shape);
                secret_eight_view.setTextColor(Color.parseColor("#494848"));

                secret_nine_view.setBackgroundResource(R.drawable.frame_rounded_shape_primary);
                secret_nine_view.setTextColor(Color.parseColor("#FFFFFF"));

                selectedWordTen[0] = secret_nine_view.getText().toString();

            }
        });

        // These copies are needed because wordOne, wordFour and wordTen are reassigned inside the
        // loop, so the listener cannot capture them directly.
        String finalWordOne = wordOne;
        String finalWordFour = wordFour;
        String finalWordTen = wordTen;
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true word is the receiver of equals, so a group with nothing chosen compares
                // against null and fails instead of throwing. All three groups must match.
                if (finalWordOne.equals(selectedWordOne[0]) && finalWordFour.equals(selectedWordFour[0]) && finalWordTen.equals(selectedWordTen[0])) {
                    // Wallet creation runs first, so if it throws, the backup flag is not set and
                    // PasscodeActivity does not open.
                    createWallet(mnemonic);
                    updateWalletBackup(true);
                    Intent intent = new Intent(ConfirmSecretPhraseActivity.this, PasscodeActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    showErrorDialog( "Incorrect words. Please try again.");
                }
            }
        });

    }

    /**
     * Picks a uniformly random element using a new Random on each call. An empty list makes
     * nextInt throw IllegalArgumentException.
     */
    public static String getRandomString(List<String> list) {
        Random random = new Random();
        return list.get(random.nextInt(list.size()));
    }
    /**
     * A null Retry listener just dismisses the dialog, and the current selections stay in place
     * for another try.
     */
    private void showErrorDialog( String message) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Retry", null)
                .show();
    }
    /**
     * Calls generateWalletWithMnemonic only when retrieveCredentials returns null; otherwise it
     * does nothing. Any exception is rethrown unchecked and propagates out of the confirm click
     * handler instead of reaching a dialog.
     */
    private void createWallet(String mnemonic){
        try {
            WalletManager walletManager  = new WalletManager(this);
            Object credentials = walletManager.retrieveCredentials();
            if (credentials == null){
                walletManager.generateWalletWithMnemonic(mnemonic);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records the backup flag through WalletManager. Like createWallet, it wraps any failure in a
     * RuntimeException instead of showing it to the user.
     */
    private void updateWalletBackup(Boolean hasBackup){
        try {
            WalletManager walletManager = new WalletManager(this);
            walletManager.setBackupStatus(hasBackup);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
