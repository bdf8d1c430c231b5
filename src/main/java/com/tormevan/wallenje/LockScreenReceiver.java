/*
 * Reacts to screen-off and unlock broadcasts; screen-off is only logged. On unlock with a stored
 * passcode, it opens passcode verification when the wallet's backup status is true, and the backup
 * screen otherwise. With no stored passcode, it clears the wallet credentials instead.
 * MainActivity registers it at runtime for both actions.
 */
package com.tormevan.wallenje;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LockScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Screen is turned off (phone locked)
            Log.e("AppState", "Phone is locked");
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // User has unlocked the phone
            Log.e("AppState", "Phone is unlocked");
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                String passcode = getSavedPasscode(context);
                if (passcode != null) {
                    if (getWalletStatus(context)) {
                        Intent verificationIntent = new Intent(context, PasscodeVerificationActivity.class);
                        // The context handed to a receiver is not an activity, so starting an
                        // activity from it needs the new-task flag.
                        verificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(verificationIntent);
                    } else {
                        // A backup status of false, or one that could not be read, lands here.
                        Intent backupActivity = new Intent(context, BackupActivity.class);
                        backupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(backupActivity);
                    }
                } else {
                    // Reached only when retrievePasscode returns null, and it wipes the stored
                    // wallet credentials.
                    clearWalletCredentials(context);
                }
            }
        }
    }

    /**
     * Null only when no passcode is stored. A passcode that cannot be read is "", so the wallet is
     * kept and the lock screen opens, as PasscodeVerificationActivity reads it.
     */
    private String getSavedPasscode(Context context) {
        try {
            PasscodeManager passcodeManager = new PasscodeManager(context);
            return passcodeManager.retrievePasscode();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Boolean getWalletStatus(Context context) {
        // Defaults to false, so any error while reading the status sends the unlock to the backup
        // screen.
        Boolean backup_status = false;
        try {
            WalletManager walletManager = new WalletManager(context);
            backup_status = walletManager.getBackupStatus();
            return backup_status;
        } catch (Exception e) {
            Log.e("Main Activity", "Error getting old wallet");
            e.printStackTrace();
            return backup_status;
        }
    }

    /**
     * Errors while clearing are logged and swallowed, so handling an unlock does not throw from
     * here.
     */
    private void clearWalletCredentials(Context context) {
        try {
            WalletManager walletManager = new WalletManager(context);
            walletManager.clearCredentials();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
