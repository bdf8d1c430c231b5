/*
 * Keeps one wallet's recovery phrase and private key in app-private preferences, each encrypted
 * with an AES-GCM key held in the Android keystore under a single alias, which the constructor
 * creates the first time it finds it missing. generateWalletWithMnemonic derives the key, caches
 * the credentials in memory and writes both encrypted values. retrieveCredentials and
 * retrieveMnemonic reverse the stored "IV:ciphertext" text. The in-memory cache and the
 * preferences are shared by every method and cleared together by clearCredentials. The fee-wallet
 * address arrives later from an asynchronous FeeWalletManager task and is kept as plain text.
 */
package com.tormevan.wallenje;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.tormevan.wallenje.wallet.FeeWalletManager;
import com.tormevan.wallenje.wallet.WalletTaskHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.MnemonicUtils;

public class WalletManager {
    /**
     * Preferences file that holds the encrypted values, the backup flag and the fee-wallet
     * address, opened with MODE_PRIVATE.
     */
    private static final String PREF_NAME = "wallet_prefs";
    private static final String MNEMONIC_KEY = "mnemonic";
    private static final String BACKUP_STATUS = "backup_status";
    private static final String FEE_WALLET = "fee_wallet";
    private static final String CREDENTIALS_KEY = "encrypted_credentials";
    /**
     * saveMnemonic refuses to store anything unless the IV the cipher generated has exactly this
     * length.
     */
    private static final int GCM_IV_LENGTH = 12; // 12 bytes for GCM IV
    /**
     * Alias of the one keystore AES key behind both stored values; if it is removed, every
     * existing ciphertext becomes unreadable.
     */
    private static final String KEY_ALIAS = "wallet_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Must agree with the GCM block mode and no-padding setting given in generateKey, or
     * cipher.init rejects the key.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static WalletManager instance;
    private final SharedPreferences sharedPreferences;
    private final KeyStore keyStore;
    /**
     * Set by generateWalletWithMnemonic or by the first successful retrieveCredentials and reset
     * by clearCredentials; once set, retrieveCredentials returns it without reading the
     * preferences.
     */
    private Credentials credentials; // Cache credentials in memory
    private static final String TAG = "Wallet Manager";

    /**
     * The keystore persists across instances, so the key is generated only once per install; later
     * instances decrypt with the same key.
     */
    public WalletManager(Context context) throws Exception {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // AndroidKeyStore takes no input stream, so load(null) only initialises it.
        keyStore.load(null);

        if (!keyStore.containsAlias(KEY_ALIAS)) {
            generateKey();
        }
    }

    /**
     * Lazy, synchronized singleton; only the first caller's context is used, and it is reduced to
     * the application context so the instance does not hold on to an activity.
     */
    public static synchronized WalletManager getInstance(Context context) throws Exception {
        if (instance == null) {
            instance = new WalletManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Derives the account at the standard Ethereum BIP44 path m/44'/60'/0'/0/0 and persists both
     * key and phrase. Exceptions are printed and rethrown, so an empty phrase reaches the caller.
     * Credentials are set before either save, so a failed save can leave them cached but unstored.
     */
    public void generateWalletWithMnemonic(String mnemonic) throws Exception {
        try {
            // The passphrase argument is null, so the seed depends only on the phrase and the same
            // phrase always restores the same address.
            byte[] seed = MnemonicUtils.generateSeed(mnemonic, null);
            // Hardened levels are formed by adding HARDENED_BIT to the index, giving 44', 60' and
            // 0' followed by the unhardened change and address indexes 0 and 0.
            int[] derivationPath = {44 + Bip32ECKeyPair.HARDENED_BIT, 60 + Bip32ECKeyPair.HARDENED_BIT,
                    Bip32ECKeyPair.HARDENED_BIT, 0, 0};
            Bip32ECKeyPair masterKeypair = Bip32ECKeyPair.generateKeyPair(seed);
            Bip32ECKeyPair keyPair = Bip32ECKeyPair.deriveKeyPair(masterKeypair, derivationPath);

            credentials = Credentials.create(keyPair);
            // toString(16) drops leading zeros, so a key whose top byte is 0x0a is stored as 63
            // hex digits; retrieveCredentials parses it with radix 16, so the value still
            // round-trips.
            saveCredentials(keyPair.getPrivateKey().toString(16));
            saveMnemonic(mnemonic);
            Log.e(TAG, "(ERC20) Wallet Address Created: " + credentials.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 16 bytes is 128 bits of entropy; BIP39 adds a 4-bit checksum, giving 132 bits, which is 12
     * words of 11 bits each.
     */
    public String generateMnemonic() {
        byte[] initialEntropy = new byte[16];
        new SecureRandom().nextBytes(initialEntropy);
        return MnemonicUtils.generateMnemonic(initialEntropy);
    }

    /**
     * The keystore key makes the cipher pick a random IV at init, so the IV is read back
     * afterwards and stored with the ciphertext, because decryption cannot proceed without it.
     */
    private void saveMnemonic(String mnemonic) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKey key = getSecretKey();
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();

        // Ensure IV length is correct
        if (iv.length != GCM_IV_LENGTH) {
            throw new IllegalArgumentException("IV length is incorrect.");
        }

        // GCM appends its 128-bit authentication tag to the output, which is why the decrypt side
        // builds its spec with a 128-bit tag length.
        byte[] encryptedData = cipher.doFinal(mnemonic.getBytes(StandardCharsets.UTF_8));

        // Store IV and encrypted data separately
        String encryptedMnemonic = Base64.encodeToString(iv, Base64.DEFAULT) + ":" + Base64.encodeToString(encryptedData, Base64.DEFAULT);
        // Base64.DEFAULT may insert line breaks but never a colon, so splitting on ":" later
        // yields exactly the IV part and the ciphertext part.
        sharedPreferences.edit().putString(MNEMONIC_KEY, encryptedMnemonic).apply();

    }

    /**
     * Same scheme and format as saveMnemonic, stored under CREDENTIALS_KEY, with the hex private
     * key as the plaintext.
     */
    private void saveCredentials(String privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        byte[] iv = cipher.getIV();
        byte[] encryptedData = cipher.doFinal(privateKey.getBytes(StandardCharsets.UTF_8));

        // Store IV and encrypted data separately
        String encryptedCredentials = Base64.encodeToString(iv, Base64.DEFAULT) + ":" + Base64.encodeToString(encryptedData, Base64.DEFAULT);
        sharedPreferences.edit().putString(CREDENTIALS_KEY, encryptedCredentials).apply();

    }

    /**
     * Returns null when nothing is stored or when the value has no colon; if the data or key do
     * not match, the tag check in doFinal throws instead.
     */
    public String retrieveMnemonic() throws Exception {
        String encryptedMnemonic = sharedPreferences.getString(MNEMONIC_KEY, null);
        if (encryptedMnemonic == null) {
            return null;
        }

        String[] parts = encryptedMnemonic.split(":");
        if (parts.length < 2) {
            return null;
        }

        byte[] iv = Base64.decode(parts[0], Base64.DEFAULT);
        byte[] encryptedData = Base64.decode(parts[1], Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV comes from storage rather than from the cipher, because decryption must reuse the
        // IV chosen at encryption time.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);

        byte[] decryptedData = cipher.doFinal(encryptedData);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    /**
     * Decrypts only on a cache miss; a null result means no key has been saved since the last
     * clear.
     */
    public Credentials retrieveCredentials() throws Exception {
        if (credentials == null) {
            String encryptedCredentials = sharedPreferences.getString(CREDENTIALS_KEY, null);
            if (encryptedCredentials == null) {
                return null;
            }

            String[] parts = encryptedCredentials.split(":");
            byte[] iv = Base64.decode(parts[0], Base64.DEFAULT);
            byte[] encryptedData = Base64.decode(parts[1], Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);

            byte[] decryptedData = cipher.doFinal(encryptedData);
            String privateKey = new String(decryptedData, StandardCharsets.UTF_8);

            // Reconstruct Credentials from private key
            credentials = Credentials.create(ECKeyPair.create(new BigInteger(privateKey, 16)));
        }

        return credentials;
    }

    /**
     * Creates a keystore-resident AES key limited to GCM without padding; the key material is used
     * through the keystore and is not exported.
     */
    private void generateKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        keyGenerator.generateKey();
    }

    private SecretKey getSecretKey() throws Exception {
        // A null protection parameter is passed because the entry was generated without one; the
        // cast assumes that the alias holds a secret key.
        return ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
    }

    public void setBackupStatus(Boolean status) {
        // Stored as text, so true becomes "true", and a null status becomes "null".
        sharedPreferences.edit().putString(BACKUP_STATUS, String.valueOf(status)).apply();
    }
    public Boolean getBackupStatus() {
        String val = sharedPreferences.getString(BACKUP_STATUS, null);
        // Boolean.valueOf gives true only for "true", ignoring case, so an unset flag reads as
        // false and never as null.
        return Boolean.valueOf(val);
    }

    public void createFeeWallet(Credentials credentials, String feeContractAddress, String rpcUrl){
        createFeeWallet(credentials, feeContractAddress, rpcUrl, null);
    }

    /**
     * As above, then hands the outcome on to the callback, if one is given, on the main thread.
     */
    public void createFeeWallet(Credentials credentials, String feeContractAddress, String rpcUrl, WalletTaskHelper.WalletCallback callback){
        String privateKey = credentials.getEcKeyPair().getPrivateKey().toString(16);
        FeeWalletManager feeWalletManager = new FeeWalletManager(Constants.BSC_RPC, privateKey, feeContractAddress, Constants.RELAYER_BASE_URL);
        // The address is saved before the caller's callback runs, and apply updates the in-memory
        // preferences at once, so getFeeWallet inside the callback already returns it.
        WalletTaskHelper.checkOrCreateWalletAsync(feeWalletManager, new WalletTaskHelper.WalletCallback(){

            @Override
            public void onSuccess(String address) {
                Log.e(TAG, "FEE WALLET -> : " + address);
                saveFeeWallet(address);
                if (callback != null) callback.onSuccess(address);
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "FEE WALLET ERROR -> : " + message);
                if (callback != null) callback.onError(message);
            }
        });
    }

    private void saveFeeWallet(String address) {
        // String.valueOf turns a null address into the text "null".
        sharedPreferences.edit().putString(FEE_WALLET, String.valueOf(address)).apply();
    }

    public String getFeeWallet() {
        return sharedPreferences.getString(FEE_WALLET, null);
    }

    public void clearCredentials() {
        // All four entries are removed in a single edit; the keystore key stays, so a later wallet
        // is encrypted with the same key.
        sharedPreferences.edit()
                .remove(CREDENTIALS_KEY)
                .remove(MNEMONIC_KEY)
                .remove(BACKUP_STATUS)
                .remove(FEE_WALLET)
                .apply();
        credentials = null; // Clear in-memory credentials
        Log.e(TAG, "Credentials Cleared");
    }
    /**
     * The stored wallet's private key as hex, read by the screen that signs with it, so that the key
     * is never handed from screen to screen in an Intent. Null when no wallet can be read.
     */
    public static String storedPrivateKey(Context context) {
        try {
            // A fresh instance is built instead of the singleton, so its cache starts empty and
            // the key is always decrypted from preferences; any keystore, decryption or parse
            // failure turns into null.
            Credentials stored = new WalletManager(context).retrieveCredentials();
            return stored == null ? null : stored.getEcKeyPair().getPrivateKey().toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getWalletAddress() throws Exception {
        // Reuses the cache or decrypts; the address is derived from the key each time and is not
        // stored on its own.
        Credentials credentials = retrieveCredentials();
        return (credentials != null) ? credentials.getAddress() : null;
    }
}
