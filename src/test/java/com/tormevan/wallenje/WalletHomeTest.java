package com.tormevan.wallenje;

import static com.tormevan.wallenje.TestSupport.ether;
import static com.tormevan.wallenje.TestSupport.started;
import static com.tormevan.wallenje.TestSupport.text;
import static com.tormevan.wallenje.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tormevan.wallenje.stubs.StandIns;
import com.tormevan.wallenje.wallet.FeeWalletManager;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Credentials;

/** Wallet home, bottom navigation, earn, history, coin detail and receive (jobs 11 to 16). */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
    /**
     * The application context, also used to reach the clipboard in the receive test.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
    }

    /**
     * Builds the home screen with no intent, so it opens on its default tab.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }


    /** All the texts under a view, one a line. */
    private static String texts(View view) {
        // Buttons are `TextView`s too, so their labels are included; views that are neither a text
        // view nor a group add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth first, in layout order, so the lines come out in
            // on-screen order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Clicks a view on the screen and returns the activity it starts, which must be the expected one. */
    private static Intent click(Activity screen, int id, Class<? extends Activity> expected) {
        screen.findViewById(id).performClick();
        return started(screen, expected);
    }

    @Test
    public void homeCreatesTheFeeWalletThenShowsTheBalancesAtTheServedPrices() throws Exception {
        // Only the wallet is stored here; opening home is what creates the fee wallet.
        WalletManager wallet = TestSupport.storeWallet(TestSupport.newPhrase());
        MainActivity first = main();
        waitFor(() -> wallet.getFeeWallet() != null);
        String fee = wallet.getFeeWallet();
        // The fee wallet address must be 0x followed by 40 hex digits.
        assertTrue(fee, fee.matches("0x[0-9a-fA-F]{40}"));
        // The open screen shows the fee wallet as soon as it is saved, and hands it to the other tabs.
        assertEquals(fee.substring(0, 6) + "..." + fee.substring(38), text(first, R.id.wallet_address_text_view));
        // The other tabs read the owner address from this shared view model.
        assertEquals(fee, new ViewModelProvider(first).get(SharedViewModel.class).getOwnerAddress());

        // row, chain, token, amount, quantity shown, value shown, coin, network, price passed on
        Object[][] rows = {
                {R.id.bnb_layout, "bsc", null, "2", "2.00", "$1,200.00", "BNB", "BNB Smart Chain", "600.0"},
                {R.id.bnb_btc_layout, "bsc", Constants.bnb_btc_address, "0.5", "0.500000", "$32,000.00", "BTC", "BNB Smart Chain", "64000.0"},
                {R.id.bnb_usdt_layout, "bsc", Constants.bnb_usdt_address, "3", "3.00", "$3.00", "USDT", "BNB Smart Chain", "1.0"},
                {R.id.bnb_usdc_layout, "bsc", Constants.bnb_usdc_address, "4", "4.00", "$4.00", "USDC", "BNB Smart Chain", "1.0"},
                {R.id.eth_layout, "eth", null, "1.5", "1.50", "$4,800.00", "ETH", "Ethereum", "3200.0"},
                {R.id.eth_btc_layout, "eth", Constants.eth_btc_address, "0.25", "0.250000", "$16,000.00", "BTC", "Ethereum", "64000.0"},
                {R.id.eth_usdt_layout, "eth", Constants.eth_usdt_address, "5", "5.00", "$5.00", "USDT", "Ethereum", "1.0"},
                {R.id.eth_usdc_layout, "eth", Constants.eth_usdc_address, "6", "6.00", "$6.00", "USDC", "Ethereum", "1.0"}};
        // Each row's amount is funded on its own chain and token; a null token means the native
        // coin.
        for (Object[] row : rows) StandIns.fund((String) row[1], (String) row[2], fee, ether((String) row[3]));
        first.findViewById(R.id.nav_history).performClick();
        waitFor(() -> ((ViewGroup) first.findViewById(R.id.root_layout)).getChildCount() == 3); // BTC, USDT, USDC on BSC

        // The next start finds the fee wallet: its address shows, shortened, with the funded balances.
        MainActivity home = main();
        assertEquals(fee.substring(0, 6) + "..." + fee.substring(38), text(home, R.id.wallet_address_text_view));
        // 1,200 + 32,000 + 3 + 4 + 4,800 + 16,000 + 5 + 6 = $54,018.00.
        waitFor(() -> text(home, R.id.total_balance).equals("$54,018.00"));
        for (Object[] row : rows) {
            ViewGroup layout = home.findViewById((Integer) row[0]);
            String shown = texts(layout);
            // The quantity and the value each sit on a line of their own; BTC quantities use six
            // decimals and the others two.
            assertTrue(shown, shown.contains((String) row[4] + "\n") && shown.contains((String) row[5] + "\n"));
            layout.performClick();
            Intent coin = started(home, CoinActivity.class);
            assertEquals(row[6], coin.getStringExtra("coin"));
            assertEquals(row[7], coin.getStringExtra("network"));
            assertEquals(row[2], coin.getStringExtra("contractAddress"));
            // `coin_qty` is the balance as a double string: "2" becomes "2.0" and "0.5" stays
            // "0.5".
            assertEquals(Double.valueOf((String) row[3]).toString(), coin.getStringExtra("coin_qty"));
            assertEquals(row[8], coin.getStringExtra("coin_price"));
            // The BNB price is passed with every row, Ethereum rows included.
            assertEquals("600.0", coin.getStringExtra("bnb_price"));
            assertEquals(fee, coin.getStringExtra("ownerAddress"));
            assertFalse("the key stays in the wallet's storage", coin.hasExtra("key"));
        }

        // All the USDT moved out: the next refresh, at the bottom of the list, shows none left.
        String[] sent = new String[1];
        // Relays a signed transfer of all 3 USDT out of the fee wallet, with a deadline ten
        // minutes ahead. Both callbacks fill `sent`, so the wait below ends on success or error
        // alike.
        new FeeWalletManager(Constants.BSC_RPC, TestSupport.key(wallet), Constants.BSC_FACTORY_ADDRESS, Constants.RELAYER_BASE_URL)
                .transferTokenBySig(fee, Constants.bnb_usdt_address, Constants.BSC_ROUTER, ether("3"), System.currentTimeMillis() / 1000 + 600,
                        new FeeWalletManager.MetaTxCallback() {
                            public void onSuccess(String response) { sent[0] = response; }
                            public void onError(Exception e) { sent[0] = e.toString(); }
                        });
        waitFor(() -> sent[0] != null);
        ScrollView list = home.findViewById(R.id.main_scroll_view);
        list.scrollTo(0, list.getChildAt(0).getHeight());
        // $54,018 − $3 of USDT = $54,015.00.
        waitFor(() -> text(home, R.id.total_balance).equals("$54,015.00"));
        assertEquals("0.00", text(home, R.id.bnb_usdt_qty_text_view));
        assertEquals("-0.04%", text(home, R.id.bnb_usdt_change_text_view));

        // A fee wallet is created against the factory it is given.
        WalletManager other = TestSupport.storeWallet(TestSupport.newPhrase());
        // A second, new wallet, created directly against the factory constant rather than the
        // value `storeWalletWithFeeWallet` passes.
        other.createFeeWallet(other.retrieveCredentials(), Constants.BSC_FACTORY_ADDRESS, Constants.BSC_RPC);
        waitFor(() -> other.getFeeWallet() != null);
        String[] known = new String[1];
        // A manager holding the same key asks the factory for its wallet; it should find the one
        // just created rather than make another.
        new FeeWalletManager(Constants.BSC_RPC, TestSupport.key(other), Constants.BSC_FACTORY_ADDRESS, Constants.RELAYER_BASE_URL)
                .checkOrCreateWallet(new FeeWalletManager.WalletCallback() {
                    public void onResult(String walletAddress) { known[0] = walletAddress; }
                    public void onError(Exception e) { known[0] = e.toString(); }
                });
        waitFor(() -> known[0] != null);
        // Compared in lowercase, so a difference only in address letter case still matches.
        assertEquals(other.getFeeWallet().toLowerCase(), known[0].toLowerCase());
    }

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        String fee = TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        MainActivity home = main();
        // Waits for prices in the shared view model, since each button passes them on as the
        // `prices` extra.
        waitFor(() -> new ViewModelProvider(home).get(SharedViewModel.class).getPriceData().getValue() != null);
        // Each entry: button id, expected screen and expected `type` extra.
        Object[][] buttons = {{R.id.send_button, SelectSendCoinActivity.class, "send"},
                {R.id.buy_button, SearchCoinActivity.class, "buy"}, {R.id.sell_button, SearchCoinActivity.class, "sell"}};
        for (Object[] button : buttons) {
            @SuppressWarnings("unchecked")
            Intent next = click(home, (Integer) button[0], (Class<? extends Activity>) button[1]);
            assertEquals(button[2], next.getStringExtra("type"));
            assertEquals(fee, next.getStringExtra("ownerAddress"));
            // Prices travel as JSON with two-decimal strings.
            assertTrue(next.getStringExtra("prices").contains("\"BTC\":\"64000.00\""));
        }
        Intent history = click(home, R.id.history_button, HistoryActivity.class);
        assertEquals(fee, history.getStringExtra("address"));
        assertTrue(history.getStringExtra("prices").contains("\"BNB\":\"600.00\""));
        click(home, R.id.receive_button, SelectNetworkActivity.class);
        // Copy address opens the network picker, just as Receive does.
        click(home, R.id.copy_address, SelectNetworkActivity.class);
        AutoCompleteTextView coins = home.findViewById(R.id.dropdownEditText);
        // Dropdown entries 0 and 1: BTC on BSC with its token address, and native ETH on Ethereum
        // with none.
        String[][] picks = {{"BTC", "64000.0", Constants.bnb_btc_address, "BNB Smart Chain"}, {"ETH", "3200.0", null, "Ethereum"}};
        for (int i = 0; i < picks.length; i++) {
            coins.showDropDown();
            shadowOf(Looper.getMainLooper()).idle();
            // Selecting an entry and completing it acts as a user choosing it.
            coins.setListSelection(i);
            coins.performCompletion();
            Intent coin = started(home, CoinActivity.class);
            assertEquals(picks[i][0], coin.getStringExtra("coin"));
            assertEquals(picks[i][1], coin.getStringExtra("coin_price"));
            assertEquals(picks[i][2], coin.getStringExtra("contractAddress"));
            assertEquals(picks[i][3], coin.getStringExtra("network"));
        }
        home.findViewById(R.id.scan_qr_code).performClick();
        // Scanning on home first asks for the camera.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bottomNavigationSwitchesTheFragment() throws Exception {
        TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        MainActivity main = main();
        // The order ends on Home, so the screen is back on its start tab after the loop.
        Object[][] items = {{R.id.nav_earn, EarnFragment.class}, {R.id.nav_history, HistoryFragment.class},
                {R.id.nav_home, HomeMainFragment.class}};
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeMainFragment);
        for (Object[] item : items) {
            main.findViewById((Integer) item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
        }
        // A wallet with no transfers: once the explorer has answered, neither history keeps "Please wait".
        HistoryActivity history = TestSupport.launch(HistoryActivity.class, click(main, R.id.history_button, HistoryActivity.class));
        main.findViewById(R.id.nav_history).performClick();
        for (Activity screen : new Activity[]{history, main}) {
            // Waits until the loading view is gone, which means the explorer has answered, before
            // counting the rows.
            waitFor(() -> screen.findViewById(R.id.loading_layout) != null
                    && screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.root_layout)).getChildCount());
        }
    }

    @Test
    public void earnShowsTheServedPricesAndStakeOpensItsScreen() throws Exception {
        TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        MainActivity main = main();
        main.findViewById(R.id.nav_earn).performClick();
        // Earn formats prices with four decimals.
        waitFor(() -> main.findViewById(R.id.btc_price_text_view) != null
                && text(main, R.id.btc_price_text_view).equals("$64,000.0000"));
        assertEquals("$3,200.0000", text(main, R.id.eth_price_text_view));
        assertEquals("$600.0000", text(main, R.id.bnb_price_text_view));
        assertEquals("$1.0000", text(main, R.id.usdt_price_text_view));
        assertEquals("$1.0000", text(main, R.id.usdc_price_text_view));
        StakeActivity stake = TestSupport.launch(StakeActivity.class, click(main, R.id.stake_frame_layout, StakeActivity.class));
        assertNotNull(stake.findViewById(R.id.next_button));
    }

    /** A new wallet whose fee wallet holds 0.5 BTC and 3 USDT on BSC, and its home screen with the served prices. */
    private MainActivity fundedHome(String[] fee) throws Exception {
        // The array carries the fee wallet address back out to the caller.
        fee[0] = TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        StandIns.fund("bsc", Constants.bnb_btc_address, fee[0], ether("0.5"));
        StandIns.fund("bsc", Constants.bnb_usdt_address, fee[0], ether("3"));
        MainActivity home = main();
        // 0.5 BTC × $64,000 + 3 USDT × $1 = $32,003.00.
        waitFor(() -> text(home, R.id.total_balance).equals("$32,003.00"));
        return home;
    }

    @Test
    public void historyShowsTheFundedTransfersAtTheServedPricesInBothPlaces() throws Exception {
        String[] fee = new String[1];
        MainActivity main = fundedHome(fee);
        String from = "From: " + HistoryActivity.shortenAddress(Credentials.create(StandIns.genesisKey("bsc")).getAddress());
        // The explorer link points to the fee wallet's token-transfer tab.
        String explorer = "https://testnet.bscscan.com/address/" + fee[0] + "#tokentxns";
        HistoryActivity history = TestSupport.launch(HistoryActivity.class, click(main, R.id.history_button, HistoryActivity.class));
        main.findViewById(R.id.nav_history).performClick();
        for (Activity screen : new Activity[]{history, main}) {
            ViewGroup rows = screen.findViewById(R.id.root_layout);
            // Two rows, one for each token funding.
            waitFor(() -> rows.getChildCount() == 2);
            String shown = texts(rows).toLowerCase();
            // Lowercased so symbol case doesn't matter; BTC shows four decimals in both quantity
            // and value, and USDT two.
            assertTrue(shown, shown.contains("+3.00 usdt\n=$3.00\n") && shown.contains("+0.5000 btc\n=$32,000.0000\n"));
            assertTrue(shown, shown.contains(from.toLowerCase()));
            screen.findViewById(R.id.check_explorer).performClick();
            Intent browser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(explorer, browser.getDataString());
        }
    }

    @Test
    public void coinDetailShowsTheRowAndItsButtonsOpenTheirScreens() throws Exception {
        String[] fee = new String[1];
        MainActivity home = fundedHome(fee);
        // This row intent is kept and relaunched for each button, so every click is read from a
        // fresh screen's queue.
        Intent row = click(home, R.id.bnb_btc_layout, CoinActivity.class);
        CoinActivity coin = TestSupport.launch(CoinActivity.class, row);
        assertEquals("BTC", text(coin, R.id.coin_heading_text_view));
        assertEquals("0.500000 BTC", text(coin, R.id.coin_quantity));
        assertEquals("=$32,000.00", text(coin, R.id.coin_amount));
        assertEquals("$64,000.0000", text(coin, R.id.price_text_view));
        Object[][] buttons = {{R.id.send_button, SendCoinActivity.class}, {R.id.receive_button, SelectNetworkActivity.class},
                {R.id.buy_layout, ManualBuyActivity.class}, {R.id.buy_coin_button, ManualBuyActivity.class},
                {R.id.sell_layout, SellActivity.class}, {R.id.history_button, HistoryActivity.class}};
        for (Object[] button : buttons) {
            @SuppressWarnings("unchecked")
            Intent next = click(TestSupport.launch(CoinActivity.class, row), (Integer) button[0], (Class<? extends Activity>) button[1]);
            // The network picker receives none of the checked extras.
            if (button[1] == SelectNetworkActivity.class) continue;
            // History takes the address under "address"; every other screen takes it as
            // "ownerAddress".
            assertEquals(fee[0], next.getStringExtra(button[1] == HistoryActivity.class ? "address" : "ownerAddress"));
            if (button[1] == HistoryActivity.class) {
                assertTrue(next.getStringExtra("prices").contains("\"BTC\":\"64000.00\""));
                continue;
            }
            assertEquals("BTC", next.getStringExtra("coin"));
            assertEquals("64000.0", next.getStringExtra("coin_price"));
            assertEquals(Constants.bnb_btc_address, next.getStringExtra("contractAddress"));
            assertFalse(next.hasExtra("key"));
            // Only the buy screen is also given the BNB price, and only send is given the network.
            if (button[1] == ManualBuyActivity.class) assertEquals("600.0", next.getStringExtra("bnb_price"));
            if (button[1] == SendCoinActivity.class) assertEquals("BNB Smart Chain", next.getStringExtra("network"));
        }
    }

    @Test
    public void receiveShowsTheAddressAndItsQrCodeCopiesAndShares() throws Exception {
        String fee = TestSupport.storeWalletWithFeeWallet(TestSupport.newPhrase());
        // Opened directly, without a coin; the BNB row leads to the receive screen.
        SelectNetworkActivity networks = TestSupport.launch(SelectNetworkActivity.class, new Intent(app, SelectNetworkActivity.class));
        RecieveCoinActivity receive = TestSupport.launch(RecieveCoinActivity.class,
                click(networks, R.id.bnb_layout, RecieveCoinActivity.class));
        assertEquals(fee, text(receive, R.id.address_text_view));
        // The QR bitmap's pixels are decoded with zxing, so the test checks the address the code
        // actually encodes, not only that an image exists.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(fee, new QRCodeReader().decode(image).getText());

        receive.findViewById(R.id.copy_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(fee, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        receive.findViewById(R.id.share_address).performClick();
        // Share wraps an `ACTION_SEND` intent in a chooser, carrying the address as its text.
        Intent chooser = shadowOf(receive).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(fee, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
