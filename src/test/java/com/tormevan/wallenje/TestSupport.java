package com.tormevan.wallenje;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tormevan.wallenje.stubs.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the stand-ins, a stored wallet as onboarding leaves it, and waiting for background work. */
final class TestSupport {
    static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    static final String PASSCODE = "123456";

    private TestSupport() {
    }

    /** Starts the stand-ins (once per JVM) and points the settings at them; call before any app class. */
    static Context app() throws Exception {
        StandIns.start();
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, failing after 30 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(50);
        }
    }

    /** A new random 12-word phrase, so that each test has wallets of its own on the shared stand-ins. */
    static String newPhrase() {
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /** Stores a wallet for the phrase and the passcode, backed up, as onboarding leaves them. */
    static WalletManager storeWallet(String phrase) throws Exception {
        WalletManager wallet = new WalletManager(app());
        wallet.generateWalletWithMnemonic(phrase);
        wallet.setBackupStatus(true);
        new PasscodeManager(app()).savePasscode(PASSCODE);
        return wallet;
    }

    /** Stores a wallet and creates its fee wallet through the relayer; returns the fee wallet's address. */
    static String storeWalletWithFeeWallet(String phrase) throws Exception {
        WalletManager wallet = storeWallet(phrase);
        wallet.createFeeWallet(wallet.retrieveCredentials(), "0x188m0931fh7o87o486v9908sM276N1g9422sZ658", Constants.BSC_RPC);
        waitFor(() -> wallet.getFeeWallet() != null);
        return wallet.getFeeWallet();
    }

    /** The private key of the stored wallet, which the screens read from storage to sign with. */
    static String key(WalletManager wallet) throws Exception {
        return wallet.retrieveCredentials().getEcKeyPair().getPrivateKey().toString(16);
    }

    /** Balance of an address on a stand-in chain ("bsc" or "eth"): native coin when token is null. */
    static BigInteger balance(String chain, String token, String address) throws Exception {
        Web3j web3j = Web3j.build(new HttpService(StandIns.rpcUrl(chain)));
        if (token == null) {
            return web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
        }
        String call = FunctionEncoder.encode(new Function("balanceOf", List.of(new Address(address)), List.of()));
        return Numeric.toBigInt(web3j.ethCall(Transaction.createEthCallTransaction(address, token, call),
                DefaultBlockParameterName.LATEST).send().getValue());
    }

    static BigInteger ether(String amount) {
        return new java.math.BigDecimal(amount).movePointRight(18).toBigInteger();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The activity the screen started last, or fails. */
    static Intent started(Activity activity, Class<? extends Activity> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }
}
