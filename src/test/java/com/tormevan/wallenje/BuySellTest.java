/*
 * Robolectric tests that drive the coin search, the buy preview, manual buy, sell and
 * ContractManager transfers through real activities and intents. Each next screen is launched by
 * hand from the intent its predecessor recorded, via TestSupport's launch and started helpers.
 * Asynchronous results are awaited with waitFor polling. Chain state is set with StandIns.fund and
 * read back with balance, so each test checks both what the UI shows and the token balances that
 * result.
 */
package com.tormevan.wallenje;

import static com.tormevan.wallenje.TestSupport.balance;
import static com.tormevan.wallenje.TestSupport.ether;
import static com.tormevan.wallenje.TestSupport.launch;
import static com.tormevan.wallenje.TestSupport.started;
import static com.tormevan.wallenje.TestSupport.text;
import static com.tormevan.wallenje.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.tormevan.wallenje.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs 20-22: coin search and buy preview, manual buy, sell, and ContractManager's transfers. */
@RunWith(RobolectricTestRunner.class)
public class BuySellTest {
    /**
     * The two-decimal strings make it visible when a served price is passed through verbatim
     * rather than replaced by a fallback value.
     */
    private static final String PRICES = "{\"BTC\":\"64000.00\",\"ETH\":\"3200.00\",\"BNB\":\"600.00\",\"USDT\":\"1.00\",\"USDC\":\"1.00\"}";

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
    }

    /** The coin search as the home screen's buy and sell buttons and the main screen's scan result open it. */
    private Intent search(String type, String prices) {
        Intent intent = new Intent(app, SearchCoinActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ownerAddress", "0xfee");
        // Only the qr route carries a scanned toAddress, which SearchCoinActivity forwards to
        // SendCoinActivity.
        if (type.equals("qr")) intent.putExtra("toAddress", "0xscanned");
        intent.putExtra("prices", prices);
        return intent;
    }

    /** The coin screen as the home screen's USDT row opens it (prices not yet loaded: fallback values). */
    private CoinActivity usdtCoinScreen(String feeWallet) {
        Intent intent = new Intent(app, CoinActivity.class);
        intent.putExtra("contractAddress", Constants.bnb_usdt_address);
        intent.putExtra("ownerAddress", feeWallet);
        intent.putExtra("network", "BNB Smart Chain");
        intent.putExtra("coin_logo", "usdt_ico");
        intent.putExtra("coin", "USDT");
        intent.putExtra("coin_qty", "0.0");
        // coin_price "1.0" and bnb_price "600.0" drive the ManualBuyActivity totals checked below.
        intent.putExtra("coin_price", "1.0");
        intent.putExtra("coin_price_change", "0.01%");
        intent.putExtra("prices", PRICES);
        intent.putExtra("bnb_price", "600.0");
        return launch(CoinActivity.class, intent);
    }


    /** Waits for the screen to start another one and returns its intent. */
    private static Intent next(Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // compareAndSet keeps the first intent seen, because getNextStartedActivity consumes
            // it and a later poll would return null or a newer intent.
            next.compareAndSet(null, shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Waits for a dialog newer than the given one and returns its title and message. */
    private static String dialogAfter(Dialog previous) throws InterruptedException {
        // Comparing with the previous dialog skips one already on screen from an earlier step;
        // passing null accepts the first dialog shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Joins the AppCompat alert title and the message as "Title: message", which the tests
        // match by prefix.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void coinSearchFiltersAndRoutesBuySellAndQrAndBuyPreviews() {
        SearchCoinActivity buy = launch(SearchCoinActivity.class, search("buy", PRICES));
        ListView list = buy.findViewById(R.id.listView);
        // All five coins are listed before any query.
        assertEquals(5, list.getAdapter().getCount());
        ((SearchView) buy.findViewById(R.id.searchView)).setQuery("bt", false);
        // "bt" is upper-cased to BT, so only BTC remains and the click at position 0 picks it.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent toBuy = started(buy, BuyActivity.class);
        assertEquals("BTC", toBuy.getStringExtra("coin"));
        // Getting the served "64000.00" rather than the fallback shows the prices extra was used.
        assertEquals("64000.00", toBuy.getStringExtra("coin_price"));
        assertTrue(buy.isFinishing());

        // Buy preview: the prefilled 150 at the served price, then a typed amount.
        BuyActivity preview = launch(BuyActivity.class, toBuy);
        assertEquals("Buy BTC", text(preview, R.id.header_title));
        // The prefilled 150 divided by 64000 is 0.00234375, rounded to six places as 0.002344.
        // Typing 1600 gives 1600 / 64000 = 0.025.
        assertEquals("=0.002344 BTC", text(preview, R.id.coin_amount));
        ((EditText) preview.findViewById(R.id.amount_edit_view)).setText("1600");
        assertEquals("=0.025000 BTC", text(preview, R.id.coin_amount));
        ((EditText) preview.findViewById(R.id.amount_edit_view)).setText("");
        ((EditText) preview.findViewById(R.id.amount_edit_view)).setText(".");
        // Clearing the field and then typing "." both leave the last valid figure in place.
        assertEquals("=0.025000 BTC", text(preview, R.id.coin_amount));

        SearchCoinActivity sell = launch(SearchCoinActivity.class, search("sell", PRICES));
        ((SearchView) sell.findViewById(R.id.searchView)).setQuery("us", false);
        ListView sellList = sell.findViewById(R.id.listView);
        // "us" matches USDT and USDC in list order, so position 1 is USDC.
        assertEquals(2, sellList.getAdapter().getCount());
        shadowOf(sellList).performItemClick(1);
        Intent toSell = started(sell, SellActivity.class);
        assertEquals("USDC", toSell.getStringExtra("coin"));
        assertEquals("1.00", toSell.getStringExtra("coin_price"));
        assertEquals(Constants.bnb_usdc_address, toSell.getStringExtra("contractAddress"));
        assertFalse("the key stays in the wallet's storage", toSell.hasExtra("key"));
        assertEquals("0xfee", toSell.getStringExtra("ownerAddress"));

        // Scan to pay before the prices arrived ("null"): the fallback price, no contract for BNB.
        SearchCoinActivity qr = launch(SearchCoinActivity.class, search("qr", "null"));
        // Position 2 of the unfiltered list is BNB.
        shadowOf((ListView) qr.findViewById(R.id.listView)).performItemClick(2);
        Intent toSend = started(qr, SendCoinActivity.class);
        assertEquals("BNB", toSend.getStringExtra("coin"));
        // 559.46 is the fallback price, because "null" parses to a null price map.
        assertEquals("559.46", toSend.getStringExtra("coin_price"));
        assertEquals("0xscanned", toSend.getStringExtra("toAddress"));
        assertEquals("BNB Smart Chain", toSend.getStringExtra("network"));
        assertNull(toSend.getStringExtra("contractAddress"));
    }

    @Test
    public void manualBuyFromCoinScreenChecksTheDepositThenSwapsBnbForTheToken() throws Exception {
        // With no wallet stored to sign with, confirming fails and can be tried again.
        ConfirmManualBuyActivity noWallet = launch(ConfirmManualBuyActivity.class, new Intent(app, ConfirmManualBuyActivity.class)
                .putExtra("walletAddress", "0xfee").putExtra("coin", "USDT").putExtra("bnbAmount", "0.1"));
        noWallet.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialogAfter(null).startsWith("Failed: Oops!"));
        assertEquals(View.VISIBLE, noWallet.findViewById(R.id.confirm_button).getVisibility());

        String fee = TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        // The signer is the stored key's address. The deposit check reads the fee wallet and the
        // swap is paid from the signer, so the two are funded separately below.
        String key = TestSupport.key(new WalletManager(app));
        String signer = Credentials.create(key).getAddress();

        CoinActivity coin = usdtCoinScreen(fee);
        coin.findViewById(R.id.buy_coin_button).performClick();
        ManualBuyActivity buy = launch(ManualBuyActivity.class, started(coin, ManualBuyActivity.class));
        assertEquals("Buy USDT", text(buy, R.id.title_text_view));
        ((EditText) buy.findViewById(R.id.amount_edit_view)).setText("1000");
        assertEquals("= $1,000.00", text(buy, R.id.total_amount_text_view));
        assertEquals("Amount to Pay: $100.00", text(buy, R.id.total_tpc_amount_text_view));
        // 1000 USDT at 1.0 is $1,000.00. The $100.00 to pay at 600 USD per BNB is 0.166667 BNB,
        // and 0.171667 adds 0.005 BNB on top.
        assertEquals("= 0.171667 BNB", text(buy, R.id.total_tpc_bnb_amount_text_view));
        ((EditText) buy.findViewById(R.id.amount_edit_view)).setText("");
        buy.findViewById(R.id.next_button).performClick();
        // An empty amount still moves on, carrying "0.0" BNB.
        assertEquals("0.0", started(buy, ConfirmManualBuyActivity.class).getStringExtra("bnbAmount"));
        ((EditText) buy.findViewById(R.id.amount_edit_view)).setText("1000");
        buy.findViewById(R.id.next_button).performClick();
        Intent toConfirm = started(buy, ConfirmManualBuyActivity.class);

        ConfirmManualBuyActivity confirm = launch(ConfirmManualBuyActivity.class, toConfirm);
        assertEquals(fee, text(confirm, R.id.address_text_view));
        assertEquals("Deposit = 0.171667 BNB", text(confirm, R.id.bnb_amount_text_view));
        assertEquals("To receive your USDT tokens", text(confirm, R.id.receive_text_view));
        assertNotNull(((ImageView) confirm.findViewById(R.id.qrCodeImageView)).getDrawable());
        confirm.findViewById(R.id.copy_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the fee wallet address on the clipboard.
        assertEquals(fee, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        confirm.findViewById(R.id.share_address).performClick();
        Intent chooser = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its intent in a chooser; the inner intent carries the fee address as
        // EXTRA_TEXT.
        assertEquals(fee, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Too little at the deposit address: refused before any transaction.
        StandIns.fund("bsc", null, fee, ether("0.1"));
        Dialog shown = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        // 0.1 BNB is below the 0.171667 deposit, so the dialog reports the low balance.
        assertTrue(dialogAfter(shown).startsWith("Failed: Your 0.1 BNB balance is too low"));

        // Enough deposited; the swap is signed by the wallet's own key, whose address pays the BNB:
        // with none there the chain refuses it.
        StandIns.fund("bsc", null, fee, ether("0.1"));
        Dialog last = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialogAfter(last).startsWith("Failed: Oops!"));
        // The refused swap left the signer without any USDT.
        assertEquals(BigInteger.ZERO, balance("bsc", Constants.bnb_usdt_address, signer));

        // Funding the signer with 0.2 BNB makes the third attempt succeed.
        StandIns.fund("bsc", null, signer, ether("0.2"));
        last = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialogAfter(last).startsWith("Success: Buy Successful!"));
        // 0.171667 - 0.005 BNB at 600 USD, in USDT at 1 USD.
        BigInteger bought = balance("bsc", Constants.bnb_usdt_address, signer);
        // The bounds, above 99.99 and at most 100 USDT, allow for swap rounding around 0.166667 ×
        // 600 = 100.
        assertTrue(bought.toString(), bought.compareTo(ether("99.99")) > 0 && bought.compareTo(ether("100")) <= 0);
    }

    @Test
    public void sellFromCoinScreenApprovesAndSwapsTheTokenForWbnb() throws Exception {
        String fee = TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        String key = TestSupport.key(new WalletManager(app));
        String signer = Credentials.create(key).getAddress();
        StandIns.fund("bsc", null, signer, ether("0.01"));
        // The signer holds 0.01 BNB and 5 USDT to sell.
        StandIns.fund("bsc", Constants.bnb_usdt_address, signer, ether("5"));

        CoinActivity coin = usdtCoinScreen(fee);
        coin.findViewById(R.id.sell_layout).performClick();
        SellActivity sell = launch(SellActivity.class, started(coin, SellActivity.class));
        assertEquals("Sell USDT", text(sell, R.id.header_title));
        EditText amount = sell.findViewById(R.id.amount_edit_view);

        sell.findViewById(R.id.sell_button).performClick();
        // An empty amount only shows the toast; no screen is started.
        assertEquals("Enter USDTAmount", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sell).getNextStartedActivity());

        amount.setText("6");
        sell.findViewById(R.id.sell_button).performClick();
        // 6 is more than the 5 held, so the swap fails and the balance stays unchanged.
        Intent failed = next(sell);
        assertEquals(FailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(ether("5"), balance("bsc", Constants.bnb_usdt_address, signer));

        amount.setText("2");
        sell.findViewById(R.id.sell_button).performClick();
        Intent success = next(sell);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Sell Completed", success.getStringExtra("title"));
        assertNotNull(success.getStringExtra("tx"));
        // Selling 2 of the 5 leaves 3 USDT.
        assertEquals(ether("3"), balance("bsc", Constants.bnb_usdt_address, signer));
        // 2 USDT at 1 USD in WBNB at 600 USD.
        assertEquals(new BigInteger("3333333333333333"), balance("bsc", Constants.WBNB, signer));
    }

    @Test
    public void contractManagerTransfersAndTokenBalanceFetcherReadTheChain() throws Exception {
        // A fresh key rather than the stored wallet, so these calls exercise ContractManager
        // directly.
        String key = Keys.createEcKeyPair().getPrivateKey().toString(16);
        String me = Credentials.create(key).getAddress();
        String to = Credentials.create(Keys.createEcKeyPair()).getAddress();
        StandIns.fund("bsc", null, me, ether("1"));
        StandIns.fund("bsc", Constants.bnb_usdt_address, me, ether("10"));
        ContractManager manager = new ContractManager(key, "bsc");

        AtomicReference<String> tx = new AtomicReference<>("none");
        // tx starts as "none" so that waitFor can tell a null hash, which means failure, apart
        // from no answer yet.
        manager.transferTokens(Constants.bnb_usdt_address, to, new BigDecimal("1.5"), tx::set);
        waitFor(() -> !"none".equals(tx.get()));
        assertNotNull(tx.get());
        assertEquals(ether("1.5"), balance("bsc", Constants.bnb_usdt_address, to));

        tx.set("none");
        manager.transferBNB(to, new BigDecimal("0.25"), tx::set);
        waitFor(() -> !"none".equals(tx.get()));
        assertNotNull(tx.get());
        assertEquals(ether("0.25"), balance("bsc", null, to));

        // More than held: the chain refuses, the callback gets null and nothing moves.
        tx.set("none");
        manager.transferTokens(Constants.bnb_usdt_address, to, new BigDecimal("100"), tx::set);
        waitFor(() -> !"none".equals(tx.get()));
        assertNull(tx.get());
        // 10 - 1.5 = 8.5, so the refused transfer of 100 left the balance unchanged.
        assertEquals(ether("8.5"), balance("bsc", Constants.bnb_usdt_address, me));

        AtomicReference<Object> read = new AtomicReference<>("none");
        new TokenBalanceFetcher().getTokenBalance(Constants.bnb_usdt_address, to, read::set);
        waitFor(() -> !"none".equals(read.get()));
        assertEquals(ether("1.5"), read.get());
        // An address without a token contract answers "0x": no balance.
        read.set("none");
        new TokenBalanceFetcher().getTokenBalance(me, to, read::set);
        waitFor(() -> !"none".equals(read.get()));
        assertNull(read.get());

        // Tron: the coin and an 18-decimal token, larger than a long, asked for at once on one manager.
        ContractManager tron = new ContractManager(key, "trx");
        AtomicReference<Object> trx = new AtomicReference<>("none");
        read.set("none");
        tron.getTRXBalance("TUYPErZgnBEYQtUaetxopUeV61tfnJGTgC", trx::set);
        tron.getTRXTokenBalance("TPmPrx7bqcPeSsuZc7TJLX48VBfnkwMpsi", "TUYPErZgnBEYQtUaetxopUeV61tfnJGTgC", read::set);
        waitFor(() -> !"none".equals(trx.get()) && !"none".equals(read.get()));
        assertEquals(BigInteger.valueOf(2500000000L), trx.get());
        // ether("12500") is 12500 × 10^18, about 1.25 × 10^22 and beyond Long.MAX_VALUE, so the
        // value must come back intact as a BigInteger.
        assertEquals(ether("12500"), read.get());
    }
}
