/*
 * Stores one passcode encrypted with an AES key kept in the Android Keystore. The constructor
 * loads the keystore and creates the key under KEY_ALIAS when it is missing. savePasscode encrypts
 * with AES-GCM and writes the IV and ciphertext into private SharedPreferences, and
 * retrievePasscode reads them back and decrypts them with the same key. clearPasscode removes the
 * stored value but keeps the key.
 */
package com.tormevan.wallenje;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class PasscodeManager {
  private static final String PREF_NAME = "passcode_prefs";
  private static final String PASSCODE_KEY = "encrypted_passcode";
  private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  private static final String KEY_ALIAS = "passcode_key";
  private static final String TRANSFORMATION = "AES/GCM/NoPadding";
  private static final int GCM_IV_LENGTH = 12; // Length of Initialization Vector

  private final SharedPreferences sharedPreferences;
  private final KeyStore keyStore;

  public PasscodeManager(Context context) throws Exception {
    this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    this.keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
    // The keystore must be loaded before containsAlias or getEntry can be used, and null is the
    // usual argument for this provider.
    this.keyStore.load(null);

    if (!keyStore.containsAlias(KEY_ALIAS)) {
      generateKey();
    }
  }

  // Save the passcode securely
  public void savePasscode(String passcode) throws Exception {
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    // No IV is passed, so the cipher generates a fresh one for each save. The IV is read right
    // after init because decryption needs it.
    cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());

    byte[] iv = cipher.getIV(); // Retrieve the IV
    byte[] encryptedPasscode = cipher.doFinal(passcode.getBytes(StandardCharsets.UTF_8));

    // Combine IV and encrypted passcode for storage
    String combinedData = Base64.encodeToString(iv, Base64.DEFAULT) + ":" +
            Base64.encodeToString(encryptedPasscode, Base64.DEFAULT);
    // The stored value has the form Base64(iv):Base64(ciphertext). Since ':' is not in the Base64
    // alphabet, the split in retrievePasscode yields these two pieces.
    sharedPreferences.edit().putString(PASSCODE_KEY, combinedData).apply();
  }

  // Retrieve the passcode securely
  public String retrievePasscode() throws Exception {
    String combinedData = sharedPreferences.getString(PASSCODE_KEY, null);
    if (combinedData == null) {
      return null;
    }

    // Splits the stored form back into the IV and the ciphertext; the ciphertext still carries the
    // GCM tag that doFinal checks.
    String[] parts = combinedData.split(":");
    byte[] iv = Base64.decode(parts[0], Base64.DEFAULT);
    byte[] encryptedData = Base64.decode(parts[1], Base64.DEFAULT);

    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    // 128 is the tag length in bits. A different key or altered data makes doFinal throw instead
    // of returning text.
    GCMParameterSpec spec = new GCMParameterSpec(128, iv);
    cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);
    byte[] decryptedData = cipher.doFinal(encryptedData);

    return new String(decryptedData, StandardCharsets.UTF_8);
  }

  // Generate secret key in Android Keystore
  private void generateKey() throws Exception {
    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
    // The key is limited to GCM with no padding, matching TRANSFORMATION, so it works only with
    // that cipher setup.
    KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build();

    keyGenerator.init(keySpec);
    keyGenerator.generateKey();
  }

  // Retrieve the secret key
  private SecretKey getSecretKey() throws Exception {
    KeyStore.SecretKeyEntry secretKeyEntry =
            (KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
    // Relies on the alias existing, which the constructor ensures by generating the key when it is
    // absent.
    return secretKeyEntry.getSecretKey();
  }

  public void clearPasscode() {
    sharedPreferences.edit().remove(PASSCODE_KEY).apply();
  }
}
