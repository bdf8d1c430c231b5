/*
 * Drives the wallet app's onboarding screens under Robolectric, launching each activity through
 * the TestSupport helpers and checking which activity it starts next, what it shows and what it
 * leaves in shared preferences. Steps within a test share state only through the application
 * context's preferences, via PasscodeManager and WalletManager, so later assertions in a test
 * depend on what earlier clicks stored there. Private helpers stand in for the user: tap presses
 * keypad digits through KEYS, pick and pickOther choose quiz words, takePhoto answers a camera
 * request, and unlock sends the unlock broadcast and drains the main looper. The tamper helper
 * corrupts stored ciphertext so the last tests can check that reads of it fail instead of
 * returning data.
 */
package com.tormevan.wallenje;

import static com.tormevan.wallenje.TestSupport.PASSCODE;
import static com.tormevan.wallenje.TestSupport.PHRASE;
import static com.tormevan.wallenje.TestSupport.app;
import static com.tormevan.wallenje.TestSupport.launch;
import static com.tormevan.wallenje.TestSupport.started;
import static com.tormevan.wallenje.TestSupport.text;
import static com.tormevan.wallenje.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.tron.walletserver.I_TYPE;
import org.tron.walletserver.Wallet;
import org.web3j.crypto.MnemonicUtils;

import java.util.Arrays;
import java.util.HashSet;

/** Jobs 1-10: launch, home without a wallet, identity photos, backup, phrase, quiz, import, passcode, unlock. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Keypad button ids ordered so that index n holds the button for digit n; tap relies on this
     * to turn a character such as '7' into R.id.button7.
     */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Every manager and preferences lookup in the tests goes through this one application
        // context, so what one step stores is visible to the next.
        context = app();
    }

    @Test
    public void launchOpensPasscodeCheckOnlyWhenAPasscodeIsStored() throws Exception {
        // Resolving the real launcher intent checks the manifest's entry point rather than just
        // naming SplashActivity directly.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        started(splash, MainActivity.class);
        // The splash screen has to finish itself after routing, so Back from the next screen does
        // not return to it.
        assertTrue(splash.isFinishing());

        // Once a passcode is stored, the same launcher intent must route to the passcode check
        // instead of the home screen.
        new PasscodeManager(context).savePasscode(PASSCODE);
        started(launch(SplashActivity.class, launcher), PasscodeVerificationActivity.class);
    }

    @Test
    public void homeWithoutWalletShowsServedPricesAndOpensCreateAndImport() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        TextView btc = main.findViewById(R.id.btc_price_text_view);
        // Only the first price is polled with waitFor; the other two are read directly afterwards,
        // on the assumption that all three prices arrive together.
        waitFor(() -> btc.getText().toString().equals("$64,000.00"));
        assertEquals("$3,200.00", text(main, R.id.eth_price_text_view));
        assertEquals("$600.00", text(main, R.id.bnb_price_text_view));

        main.findViewById(R.id.create_wallet).performClick();
        started(main, UploadIdentificationActivity.class);
        // The same home activity is reused for the second click; started checks the latest started
        // intent, so the first click's intent does not interfere.
        main.findViewById(R.id.existing_wallet).performClick();
        started(main, AddExistingWalletActivity.class);
    }

    @Test
    public void identityPhotosFromTheCameraAreShownThenContinue() throws Exception {
        // The camera permission is granted up front so that the take-photo buttons go straight to
        // the capture intent instead of asking for permission.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        UploadIdentificationActivity upload = launch(UploadIdentificationActivity.class,
                new Intent(context, UploadIdentificationActivity.class));
        // Two different bitmap sizes, 8 and 9 pixels wide, let the assertions below tell which
        // photo ended up in which image view.
        Bitmap front = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap back = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        takePhoto(upload, R.id.btnTakeFront, front);
        takePhoto(upload, R.id.btnTakeBack, back);
        assertEquals(8, ((ImageView) upload.findViewById(R.id.imgIdFront)).getDrawable().getIntrinsicWidth());
        assertEquals(9, ((ImageView) upload.findViewById(R.id.imgIdBack)).getDrawable().getIntrinsicWidth());

        upload.findViewById(R.id.btnContinue).performClick();
        started(upload, NewWalletActivity.class);
    }

    @Test
    public void newWalletLeadsToBackupNowOrSkip() throws Exception {
        NewWalletActivity choice = launch(NewWalletActivity.class, new Intent(context, NewWalletActivity.class));
        choice.findViewById(R.id.secret_phrase).performClick();
        // The backup intent is kept and reused for two fresh BackupActivity instances, so both
        // choices start from the same extras.
        Intent backup = started(choice, BackupActivity.class);

        BackupActivity now = launch(BackupActivity.class, backup);
        now.findViewById(R.id.backup_manually).performClick();
        started(now, SecretPhraseActivity.class);
        BackupActivity skip = launch(BackupActivity.class, backup);
        skip.findViewById(R.id.skip).performClick();
        started(skip, PasscodeActivity.class);
    }

    @Test
    public void secretPhraseShowsTwelveWordsCopiesThemAndContinuesToTheQuiz() throws Exception {
        SecretPhraseActivity screen = launch(SecretPhraseActivity.class, new Intent(context, SecretPhraseActivity.class));
        int[] ids = {R.id.secret_one_view, R.id.secret_two_view, R.id.secret_three_view, R.id.secret_four_view,
                R.id.secret_five_view, R.id.secret_six_view, R.id.secret_seven_view, R.id.secret_eight_view,
                R.id.secret_nine_view, R.id.secret_ten_view, R.id.secret_eleven_view, R.id.secret_twelve_view};
        StringBuilder shown = new StringBuilder();
        // Joins the twelve word views with single spaces, giving the same form as the phrase that
        // is copied and passed on, for example "w1 w2 ... w12".
        for (int id : ids) shown.append(shown.length() == 0 ? "" : " ").append(text(screen, id));
        String phrase = shown.toString();
        assertEquals(12, phrase.split(" ").length);
        // generateEntropy throws on an unknown word or a bad checksum, so getting a result shows
        // the displayed words form a valid phrase, not just twelve strings.
        assertNotNull(MnemonicUtils.generateEntropy(phrase)); // a valid BIP39 phrase

        screen.findViewById(R.id.copy_secret_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(phrase, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.continue_button).performClick();
        // The phrase travels to the quiz only as the "mnemonic" extra; the next assertion checks
        // that nothing is persisted before the quiz passes.
        assertEquals(phrase, started(screen, ConfirmSecretPhraseActivity.class).getStringExtra("mnemonic"));
        assertNull("the phrase is saved only after the quiz", new WalletManager(context).retrieveMnemonic());
    }

    @Test
    public void quizWithWordsOneFourTenSavesTheWalletAndOpensPasscodeSetup() throws Exception {
        String phrase = TestSupport.newPhrase();
        while (new HashSet<>(Arrays.asList(phrase.split(" "))).size() < 12) phrase = TestSupport.newPhrase();
        String[] words = phrase.split(" ");
        Intent intent = new Intent(context, ConfirmSecretPhraseActivity.class).putExtra("mnemonic", phrase);

        ConfirmSecretPhraseActivity wrong = launch(ConfirmSecretPhraseActivity.class, intent);
        // The quiz asks for the first, fourth and tenth words, indexes 0, 3 and 9, each among its
        // own group of three views.
        pick(wrong, words[0], R.id.secret_one_view, R.id.secret_two_view, R.id.secret_three_view);
        pick(wrong, words[3], R.id.secret_four_view, R.id.secret_five_view, R.id.secret_six_view);
        // Only the third choice is wrong, so the failure below shows that a single wrong pick
        // rejects the whole quiz.
        pickOther(wrong, words[9], R.id.secret_seven_view, R.id.secret_eight_view, R.id.secret_nine_view);
        wrong.findViewById(R.id.confirm_button).performClick();
        assertEquals("Incorrect words. Please try again.", dialogMessage());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A failed quiz must neither move on nor save the phrase.
        assertNull(new WalletManager(context).retrieveMnemonic());

        // A fresh activity with the same intent is used so that picks from the failed attempt do
        // not carry over.
        ConfirmSecretPhraseActivity right = launch(ConfirmSecretPhraseActivity.class, intent);
        pick(right, words[0], R.id.secret_one_view, R.id.secret_two_view, R.id.secret_three_view);
        pick(right, words[3], R.id.secret_four_view, R.id.secret_five_view, R.id.secret_six_view);
        pick(right, words[9], R.id.secret_seven_view, R.id.secret_eight_view, R.id.secret_nine_view);
        right.findViewById(R.id.confirm_button).performClick();
        started(right, PasscodeActivity.class);
        WalletManager wallet = new WalletManager(context);
        assertEquals(phrase, wallet.retrieveMnemonic());
        assertNotNull(wallet.retrieveCredentials());
        // Passing the quiz counts as a finished backup, which the screen-unlock receiver later
        // relies on to skip BackupActivity.
        assertTrue(wallet.getBackupStatus());
    }

    @Test
    public void importRestoresTheWalletOfAPastedPhrase() throws Exception {
        // A wallet is stored first so the failed restore below can be shown to leave it untouched.
        String stored = TestSupport.storeWallet(TestSupport.newPhrase()).getWalletAddress();
        AddExistingWalletActivity add = launch(AddExistingWalletActivity.class, new Intent(context, AddExistingWalletActivity.class));
        add.findViewById(R.id.secret_phrase).performClick();
        RestoreWalletActivity restore = launch(RestoreWalletActivity.class, started(add, RestoreWalletActivity.class));
        // Restoring with an empty field must show the error dialog and keep the screen open,
        // without starting the passcode setup.
        restore.findViewById(R.id.restore_button).performClick(); // nothing typed yet
        assertEquals("Invalid secret phrase. Please check and try again to restore your account.", dialogMessage());
        assertNull(shadowOf(restore).getNextStartedActivity());
        assertFalse(restore.isFinishing());
        assertEquals("a phrase that fails keeps the stored wallet", stored, new WalletManager(context).getWalletAddress());

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("phrase", PHRASE));
        // The paste button has to copy the clipboard text into the phrase field, which the next
        // assertion reads back.
        restore.findViewById(R.id.paste_button).performClick();
        assertEquals(PHRASE, text(restore, R.id.secret_phrase));
        restore.findViewById(R.id.restore_button).performClick();

        started(restore, PasscodeActivity.class);
        WalletManager wallet = new WalletManager(context);
        // Restoring the fixed test phrase must derive this exact address, so a change in
        // derivation shows up here.
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", wallet.getWalletAddress());
        assertEquals(PHRASE, wallet.retrieveMnemonic());
        // An imported phrase is already backed up by the user, so the restore marks the backup
        // status true.
        assertTrue(wallet.getBackupStatus());
    }

    @Test
    public void passcodeSetupNeedsTheSameSixDigitsTwiceAndSavesThemEncrypted() throws Exception {
        PasscodeActivity setup = launch(PasscodeActivity.class, new Intent(context, PasscodeActivity.class));
        // Six digits complete the first entry and switch the heading to the confirmation step.
        tap(setup, "123456");
        assertEquals("Confirm Passcode", text(setup, R.id.heading_title));
        tap(setup, "123457");
        // A mismatched confirmation shows the dialog and stores nothing; the next two taps must
        // then be accepted as a fresh entry and its confirmation.
        assertEquals("Passcodes do not match. Please try again.", dialogMessage());
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertNull(new PasscodeManager(context).retrievePasscode());

        tap(setup, "024680");
        tap(setup, "024680");
        started(setup, PasscodeVerificationActivity.class);
        assertEquals("024680", new PasscodeManager(context).retrievePasscode());
        // Reads the raw preference to show that the stored value is encrypted and not the plain
        // digits.
        String stored = prefs("passcode_prefs").getString("encrypted_passcode", null);
        assertFalse(stored.contains("024680"));
    }

    @Test
    public void passcodeCheckOpensMainWithANewWalletOnlyWhenRight() throws Exception {
        new PasscodeManager(context).savePasscode(PASSCODE);
        PasscodeVerificationActivity check = launch(PasscodeVerificationActivity.class,
                new Intent(context, PasscodeVerificationActivity.class));
        tap(check, "654321");
        assertEquals("Incorrect passcode. Please try again.", dialogMessage());
        assertNull(shadowOf(check).getNextStartedActivity());
        // A wrong passcode must not create the wallet; credentials appear only after the right
        // one.
        assertNull(new WalletManager(context).retrieveCredentials());

        tap(check, PASSCODE);
        started(check, MainActivity.class);
        WalletManager wallet = new WalletManager(context);
        assertNotNull(wallet.retrieveCredentials());
        assertEquals(12, wallet.retrieveMnemonic().split(" ").length);
        // A wallet created at the passcode check has not been backed up yet, unlike one from the
        // quiz or import.
        assertFalse(wallet.getBackupStatus());

        // Five wrong entries in a row lock the check for a while, on a new screen too.
        PasscodeVerificationActivity guessing = launch(PasscodeVerificationActivity.class,
                new Intent(context, PasscodeVerificationActivity.class));
        // The lockout must be kept outside the activity, since a fresh instance still refuses the
        // correct passcode afterwards.
        for (int i = 0; i < 5; i++) tap(guessing, "654321");
        PasscodeVerificationActivity locked = launch(PasscodeVerificationActivity.class,
                new Intent(context, PasscodeVerificationActivity.class));
        tap(locked, PASSCODE);
        assertEquals("Too many incorrect attempts. Please wait and try again.", dialogMessage());
        assertNull(shadowOf(locked).getNextStartedActivity());
    }

    @Test
    public void screenUnlockGoesToPasscodeCheckOrBackupOrClearsTheWallet() throws Exception {
        // setup() drives the activity to resumed; clearNextStartedActivities then drops any start
        // recorded during it, so each check below sees only what the unlock caused.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // registers the receiver
        Application application = (Application) context;
        shadowOf(application).clearNextStartedActivities();

        TestSupport.storeWallet(PHRASE);
        new PasscodeManager(context).clearPasscode();
        // Case one: wallet stored but no passcode, so unlocking must wipe the credentials and
        // mnemonic and start nothing.
        unlock();
        assertNull(new WalletManager(context).retrieveCredentials());
        assertNull(new WalletManager(context).retrieveMnemonic());
        assertNull(shadowOf(application).getNextStartedActivity());

        TestSupport.storeWallet(PHRASE);
        // Case two: a passcode exists but the wallet is not backed up, so unlocking opens
        // BackupActivity.
        new WalletManager(context).setBackupStatus(false);
        unlock();
        assertEquals(BackupActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        new WalletManager(context).setBackupStatus(true);
        unlock();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(PasscodeVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The receiver starts the activity from outside an activity stack, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK set on the intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull("only unlocking without a passcode clears", new WalletManager(context).retrieveCredentials());

        // A passcode that cannot be read keeps the wallet behind the lock screen.
        tamper("passcode_prefs", "encrypted_passcode");
        // An unreadable passcode is still treated as present here, so the wallet stays and the
        // lock screen opens instead of the wipe.
        unlock();
        assertEquals(PasscodeVerificationActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(new WalletManager(context).retrieveCredentials());

        // A main screen that is gone no longer answers the unlock.
        main.destroy();
        // After destroy the receiver must be unregistered, so the broadcast starts nothing.
        unlock();
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void secretsSurviveNewManagersFailWhenTamperedAndThePhraseGivesKnownAddresses() throws Exception {
        // storeWallet also stores PASSCODE, which the passcode assertion below relies on.
        TestSupport.storeWallet(PHRASE);
        WalletManager wallet = new WalletManager(context);
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", wallet.getWalletAddress());
        assertEquals(PHRASE, wallet.retrieveMnemonic());
        assertEquals(PASSCODE, new PasscodeManager(context).retrievePasscode());
        // The same mnemonic is fed to the TRON library to check that it derives this fixed address
        // as well.
        Wallet tron = new Wallet(I_TYPE.MNEMONIC, wallet.retrieveMnemonic());
        assertEquals("TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH", tron.getAddress());

        tamper("passcode_prefs", "encrypted_passcode");
        tamper("wallet_prefs", "mnemonic");
        tamper("wallet_prefs", "encrypted_credentials");
        // Each of the three stored secrets must fail on read after tampering rather than return
        // altered data.
        assertFails(() -> new PasscodeManager(context).retrievePasscode());
        assertFails(() -> new WalletManager(context).retrieveMnemonic());
        assertFails(() -> new WalletManager(context).retrieveCredentials());
        // A passcode that no longer decrypts is no passcode to the launcher.
        started(launch(SplashActivity.class, new Intent(context, SplashActivity.class)), MainActivity.class);
    }

    /**
     * Lets assertFails take a lambda that returns a value and may throw checked exceptions.
     */
    private interface Call {
        Object run() throws Exception;
    }

    /**
     * Passes only if the call throws; a call that returns, even null, fails the test and reports
     * the value it returned.
     */
    private static void assertFails(Call call) {
        Object value;
        try {
            value = call.run();
        } catch (Exception expected) {
            return;
        }
        fail("tampered data read as " + value);
    }

    /**
     * Opens the named preferences file in private mode, the same file the managers write.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Flips one bit of the stored ciphertext (the part after the IV). */
    private void tamper(String prefs, String key) {
        // The stored value is expected as two parts split by ":", the first kept as is and the
        // second Base64 ciphertext; a missing key throws a NullPointerException here.
        String[] parts = prefs(prefs).getString(key, null).split(":");
        byte[] data = Base64.decode(parts[1], Base64.DEFAULT);
        // XOR with 1 flips the lowest bit of the first byte, so 0x41 becomes 0x40.
        data[0] ^= 1;
        // commit() writes synchronously, so the next read in the test already sees the tampered
        // value.
        prefs(prefs).edit().putString(key, parts[0] + ":" + Base64.encodeToString(data, Base64.DEFAULT)).commit();
    }

    private void unlock() {
        // ACTION_USER_PRESENT is the broadcast sent when the user unlocks the device screen.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper delivers the broadcast, so the receiver has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void takePhoto(Activity screen, int button, Bitmap photo) {
        screen.findViewById(button).performClick();
        // The screen has to ask for a result from an image-capture intent; the assertion checks
        // the action before any result is fed back.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The bitmap goes under the "data" extra, where a camera's thumbnail result is returned,
        // and reaches onActivityResult through the same request.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    private static void tap(Activity screen, String digits) {
        // Maps each character to its key by subtracting '0'; any character outside 0 to 9 makes
        // the index fall outside KEYS and throws.
        for (char digit : digits.toCharArray()) screen.findViewById(KEYS[digit - '0']).performClick();
    }

    /** Taps the one of the three views that shows the word. */
    private static void pick(Activity screen, String word, int... views) {
        // Stops at the first view whose text matches exactly, so one click is made per call.
        for (int id : views) {
            if (text(screen, id).equals(word)) {
                screen.findViewById(id).performClick();
                return;
            }
        }
        fail(word + " not offered");
    }

    /**
     * Clicks the first of the views that does not show the word, creating a deliberately wrong
     * answer.
     */
    private static void pickOther(Activity screen, String word, int... views) {
        for (int id : views) {
            if (!text(screen, id).equals(word)) {
                screen.findViewById(id).performClick();
                return;
            }
        }
        fail("no decoy for " + word);
    }

    private static String dialogMessage() {
        // Reads the message of the last dialog shown, so each check sees the newest dialog even
        // when earlier ones are still recorded.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

}
