package com.tormevan.wallenje;

import static com.tormevan.wallenje.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormevan.wallenje.stubs.StandIns;
import com.sun.net.httpserver.HttpServer;
import com.tormevan.wallenje.wallet.FeeWalletManager;
import com.tormevan.wallenje.wallet.HttpUtils;
import com.tormevan.wallenje.wallet.Signer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.web3j.abi.TypeEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** Send (picker, send screen, transfer), scan to pay, swap, and the signing and slippage rules under them. */
@RunWith(RobolectricTestRunner.class)
public class SendSwapTest {
    @Before
    public void setUp() throws Exception {
        app();
    }

    @Test
    public void sendPicksCoinAndTransfersTokenThroughRelayer() throws Exception {
        // The screens show and spend from the fee wallet's address, so all funding below goes
        // there rather than to the phrase's own address.
        String fee = storeWalletWithFeeWallet(newPhrase());
        // A null token funds the native coin; the next line funds the USDT contract on the same
        // chain.
        StandIns.fund("bsc", null, fee, ether("2"));
        StandIns.fund("bsc", Constants.bnb_usdt_address, fee, ether("5"));
        // A freshly generated recipient starts at zero, so its balance after the transfer equals
        // exactly the amount sent.
        String to = Credentials.create(Keys.createEcKeyPair()).getAddress();

        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // The `priceData` check makes sure the prices have loaded before Send is tapped.
        waitFor(() -> main.findViewById(R.id.send_button) != null && main.priceData != null);
        main.findViewById(R.id.send_button).performClick();
        // `started` takes the intent the click queued, and `launch` builds the picker from it; the
        // same pattern is used for every screen hop below.
        SelectSendCoinActivity picker = launch(SelectSendCoinActivity.class, started(main, SelectSendCoinActivity.class));
        TextView usdtValue = picker.findViewById(R.id.bnb_usdt_change_text_view);
        TextView bnbValue = picker.findViewById(R.id.bnb_change_text_view);
        // These are the balances at the served prices: 5 USDT × $1 = $5.00 and 2 BNB × $600 =
        // $1,200.00.
        waitFor(() -> usdtValue.getText().toString().equals("$5.00") && bnbValue.getText().toString().equals("$1,200.00"));
        assertEquals("5.00", text(picker, R.id.bnb_usdt_qty_text_view));
        assertEquals("2.00", text(picker, R.id.bnb_qty_text_view));
        assertEquals("-0.06%", text(picker, R.id.bnb_usdc_change_text_view));

        picker.findViewById(R.id.bnb_usdt_layout).performClick();
        Intent sendIntent = started(picker, SendCoinActivity.class);
        assertEquals(Constants.bnb_usdt_address, sendIntent.getStringExtra("contractAddress"));
        assertEquals(fee, sendIntent.getStringExtra("ownerAddress"));
        // `coin_qty` is the balance as a Java double string ("5.0"), and `coin_price` is the USDT
        // price in the same form.
        assertEquals("5.0", sendIntent.getStringExtra("coin_qty"));
        assertEquals("1.0", sendIntent.getStringExtra("coin_price"));

        SendCoinActivity send = launch(SendCoinActivity.class, sendIntent);
        Button next = send.findViewById(R.id.next_button);
        // Next enables only after the screen has checked the balance; with no funds it stays
        // disabled (see the USDC case below).
        waitFor(next::isEnabled);
        ((ClipboardManager) send.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", to));
        send.findViewById(R.id.paste_button).performClick();
        assertEquals(to, text(send, R.id.address_edit_view));
        ((EditText) send.findViewById(R.id.amount_edit_view)).setText("2");
        // The fiat total is the typed amount times `coin_price`: 2 × 1.0 = "=$2.00".
        assertEquals("=$2.00", text(send, R.id.total_amount_text_view));
        next.performClick();
        Intent confirm = started(send, TransferActivity.class);

        TransferActivity transfer = launch(TransferActivity.class, confirm);
        assertEquals("2 USDT", text(transfer, R.id.quantity_text_View));
        transfer.findViewById(R.id.confirm_button).performClick();
        // The transfer runs off the main thread, so this polls for `SuccessActivity` instead of
        // reading the queue once.
        Intent done = nextStarted(transfer, SuccessActivity.class);
        assertTrue(done.getStringExtra("tx").startsWith("0x"));
        assertEquals(ether("2"), balance("bsc", Constants.bnb_usdt_address, to));
        // 5 − 2 = 3; the fee wallet's USDT drops by exactly the amount sent.
        assertEquals(ether("3"), balance("bsc", Constants.bnb_usdt_address, fee));

        // No USDC: Next stays disabled and tapping it explains why.
        picker.findViewById(R.id.bnb_usdc_layout).performClick();
        // The same picker is reused, this time for its USDC row; the fee wallet holds no USDC.
        SendCoinActivity empty = launch(SendCoinActivity.class, started(picker, SendCoinActivity.class));
        Button emptyNext = empty.findViewById(R.id.next_button);
        // `performClick` calls the listener even on a disabled button. Clicking on every poll
        // therefore catches the moment the balance check finishes and the explanation dialog
        // appears.
        waitFor(() -> {
            emptyNext.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        assertFalse(emptyNext.isEnabled());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your USDC balance is too low to complete this transfer. Please check your balance and try again.",
                message.getText().toString());
    }

    @Test
    public void sendEthFromItsRowThenBnbToScannedAddressAndRefuseMoreThanBalance() throws Exception {
        String fee = storeWalletWithFeeWallet(newPhrase());
        String to = Credentials.create(Keys.createEcKeyPair()).getAddress();
        // ETH from its row on the home screen is weighed and moved on Ethereum, with no BNB to lean on.
        StandIns.fund("eth", null, fee, ether("1"));
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // `eth_layout` exists only once the home fragment is in place, hence the null check.
        waitFor(() -> main.findViewById(R.id.eth_layout) != null && main.priceData != null);
        main.findViewById(R.id.eth_layout).performClick();
        CoinActivity coin = launch(CoinActivity.class, started(main, CoinActivity.class));
        coin.findViewById(R.id.send_button).performClick();
        SendCoinActivity ethSend = launch(SendCoinActivity.class, started(coin, SendCoinActivity.class));
        ((EditText) ethSend.findViewById(R.id.address_edit_view)).setText(to);
        ((EditText) ethSend.findViewById(R.id.amount_edit_view)).setText("0.4");
        Button ethNext = ethSend.findViewById(R.id.next_button);
        waitFor(ethNext::isEnabled);
        ethNext.performClick();
        TransferActivity ethTransfer = launch(TransferActivity.class, started(ethSend, TransferActivity.class));
        ethTransfer.findViewById(R.id.confirm_button).performClick();
        nextStarted(ethTransfer, SuccessActivity.class);
        // 1 − 0.4 = 0.6, and the exact figure on the next line means no ETH was taken from the fee
        // wallet for gas.
        assertEquals(ether("0.4"), balance("eth", null, to));
        assertEquals(ether("0.6"), balance("eth", null, fee));
        // ETH from the send picker's dropdown is weighed on Ethereum too.
        main.findViewById(R.id.send_button).performClick();
        SelectSendCoinActivity picker = launch(SelectSendCoinActivity.class, started(main, SelectSendCoinActivity.class));
        // Six decimals is the ETH format; this waits until the picker shows the balance after the
        // first transfer.
        waitFor(() -> text(picker, R.id.eth_qty_text_view).equals("0.600000"));
        // Dropdown entry 1 is ETH, and the next assertion confirms it is sent on Ethereum.
        pick(picker, R.id.dropdownEditText, 1);
        Intent pickedEth = started(picker, SendCoinActivity.class);
        assertEquals("Ethereum", pickedEth.getStringExtra("network"));
        SendCoinActivity pickedSend = launch(SendCoinActivity.class, pickedEth);
        ((EditText) pickedSend.findViewById(R.id.amount_edit_view)).setText("0.2");
        waitFor(pickedSend.findViewById(R.id.next_button)::isEnabled);

        // BNB is funded only now, so the ETH sends above had no BNB on the fee wallet.
        StandIns.fund("bsc", null, fee, ether("1"));

        // A native BNB send intent built by hand: no `contractAddress`, priced at 600.
        Intent picked = new Intent(app(), SendCoinActivity.class);
        picked.putExtra("ownerAddress", fee);
        picked.putExtra("network", "BNB Smart Chain");
        picked.putExtra("coin", "BNB");
        picked.putExtra("coin_price", "600.0");
        SendCoinActivity send = launch(SendCoinActivity.class, picked);
        // The scan button first asks for the camera; the helper grants it and returns the
        // recipient as the scanned text.
        send.findViewById(R.id.scan_qr_code).performClick();
        grantCameraAndScan(send, to);
        assertEquals(to, text(send, R.id.address_edit_view));
        ((EditText) send.findViewById(R.id.amount_edit_view)).setText("0.25");
        Button next = send.findViewById(R.id.next_button);
        waitFor(next::isEnabled);
        next.performClick();
        Intent confirm = started(send, TransferActivity.class);
        // A native send carries no contract address into the confirmation.
        assertNull(confirm.getStringExtra("contractAddress"));

        TransferActivity transfer = launch(TransferActivity.class, confirm);
        // 0.25 BNB × $600 = $150.00.
        assertEquals("$150.00", text(transfer, R.id.total_amount_text_view));
        transfer.findViewById(R.id.confirm_button).performClick();
        nextStarted(transfer, SuccessActivity.class);
        assertEquals(ether("0.25"), balance("bsc", null, to));
        assertEquals(ether("0.75"), balance("bsc", null, fee));

        // The same confirmation is reused with 5 BNB, more than the 0.75 left, and launched as a
        // new screen.
        confirm.putExtra("send_amount", "5");
        TransferActivity refused = launch(TransferActivity.class, confirm);
        refused.findViewById(R.id.confirm_button).performClick();
        assertEquals("Transfer Failed", nextStarted(refused, FailedActivity.class).getStringExtra("title"));
        // The refused send leaves the balance where the previous transfer left it.
        assertEquals(ether("0.75"), balance("bsc", null, fee));
    }

    @Test
    public void scanToPayFromHomeFillsTheSendAddress() throws Exception {
        String fee = storeWalletWithFeeWallet(newPhrase());
        String to = Credentials.create(Keys.createEcKeyPair()).getAddress();
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor(() -> main.findViewById(R.id.scan_qr_code) != null && main.priceData != null);
        main.findViewById(R.id.scan_qr_code).performClick();
        grantCameraAndScan(main, to);
        // A scanned address opens the coin search in "qr" mode rather than a send screen.
        Intent search = started(main, SearchCoinActivity.class);
        assertEquals("qr", search.getStringExtra("type"));
        assertEquals(fee, search.getStringExtra("ownerAddress"));

        SearchCoinActivity coins = launch(SearchCoinActivity.class, search);
        // List item 3 is USDT; its price is passed as "1.00", two decimals, unlike the "1.0" form
        // of the picker.
        shadowOf((ListView) coins.findViewById(R.id.listView)).performItemClick(3);
        Intent sendIntent = started(coins, SendCoinActivity.class);
        assertEquals("USDT", sendIntent.getStringExtra("coin"));
        assertEquals("1.00", sendIntent.getStringExtra("coin_price"));
        SendCoinActivity send = launch(SendCoinActivity.class, sendIntent);
        // The scanned address is carried through the search into the send screen's address field.
        assertEquals(to, text(send, R.id.address_edit_view));
        assertEquals("Send USDT", text(send, R.id.title_text_view));
        assertEquals("BNB Smart Chain", sendIntent.getStringExtra("network"));

        // A second search screen from the same intent: submitting "eth" filters the list, and item
        // 0 of the filtered list is ETH on Ethereum.
        SearchCoinActivity ethCoins = launch(SearchCoinActivity.class, search);
        ((SearchView) ethCoins.findViewById(R.id.searchView)).setQuery("eth", true);
        shadowOf((ListView) ethCoins.findViewById(R.id.listView)).performItemClick(0);
        Intent ethIntent = started(ethCoins, SendCoinActivity.class);
        assertEquals("ETH", ethIntent.getStringExtra("coin"));
        assertEquals("Ethereum", ethIntent.getStringExtra("network"));
    }

    @Test
    public void swapNativeAndTokensThroughRelayer() throws Exception {
        String fee = storeWalletWithFeeWallet(newPhrase());
        StandIns.fund("bsc", null, fee, ether("1"));
        // The "swap" extra opens the home screen on its swap view, which has `continue_button`.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("token", "swap"));
        waitFor(() -> main.findViewById(R.id.continue_button) != null && main.findViewById(R.id.continue_button).isEnabled());
        Button go = main.findViewById(R.id.continue_button);
        EditText amountA = main.findViewById(R.id.tokenA_amount_edit_view);

        // With no amount nothing is started; the toast joins "Enter ", the token A symbol and
        // "Amount" without a space.
        go.performClick();
        assertEquals("Enter BNBAmount", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Entry 3 of the token list is USDT, matching item 3 of the search list above.
        pick(main, R.id.tokenB_text_view, 3); // USDT
        amountA.setText("0.5");
        go.performClick();
        assertEquals("Your BNB has been swapped to USDT", nextStarted(main, SuccessActivity.class).getStringExtra("subtitle"));
        assertEquals("285.00", text(main, R.id.tokenB_amount_edit_view)); // 300 USDT less 5 %
        // 1 − 0.5 = 0.5; the fee wallet's BNB falls by exactly the amount swapped. The line below
        // shows it received the full 0.5 × 600 = 300 USDT, while the field above shows the reduced
        // minimum.
        assertEquals(ether("0.5"), balance("bsc", null, fee));
        assertEquals(ether("300"), balance("bsc", Constants.bnb_usdt_address, fee));

        pick(main, R.id.tokenA_text_view, 3); // USDT
        pick(main, R.id.tokenB_text_view, 4); // USDC
        amountA.setText("100");
        go.performClick();
        assertEquals("Your USDT has been swapped to USDC", nextStarted(main, SuccessActivity.class).getStringExtra("subtitle"));
        // 300 − 100 = 200 USDT, and 100 USDC received at one to one.
        assertEquals(ether("200"), balance("bsc", Constants.bnb_usdt_address, fee));
        assertEquals(ether("100"), balance("bsc", Constants.bnb_usdc_address, fee));

        // ETH, which has no token on this chain yet, is neither bought nor spent as the token picked before it.
        pick(main, R.id.tokenB_text_view, 1); // ETH
        // The amount is still 100 from the previous swap; only the pair changes.
        go.performClick();
        nextStarted(main, FailedActivity.class);
        pick(main, R.id.tokenA_text_view, 1); // ETH
        pick(main, R.id.tokenB_text_view, 4); // USDC
        go.performClick();
        nextStarted(main, FailedActivity.class);
        // Both refused swaps leave the token balances as they were.
        assertEquals(ether("200"), balance("bsc", Constants.bnb_usdt_address, fee));
        assertEquals(ether("100"), balance("bsc", Constants.bnb_usdc_address, fee));

        // A lone dot parses as no amount, and token A is now ETH, so the toast names ETH.
        amountA.setText("."); // no number
        go.performClick();
        assertEquals("Enter ETHAmount", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, go.getVisibility());
    }

    @Test
    public void signaturesRecoverToOwnerUnderEip712AndPathNeedsTwoTokens() throws Exception {
        Credentials owner = Credentials.create(Keys.createEcKeyPair());
        // The key is passed as hex without a prefix; `toString(16)` also drops leading zeros.
        String key = owner.getEcKeyPair().getPrivateKey().toString(16);
        // This address stands as the fee wallet, which `typed` puts into the domain as its
        // verifying contract.
        String wallet = Credentials.create(Keys.createEcKeyPair()).getAddress();
        String to = Credentials.create(Keys.createEcKeyPair()).getAddress();
        String router = Constants.BSC_ROUTER;
        String[] path = {Constants.WBNB, Constants.bnb_usdt_address};
        BigInteger amount = ether("1.5"), min = ether("900"), nonce = BigInteger.valueOf(3), deadline = BigInteger.valueOf(1900000000L);
        Signer signer = new Signer();

        // Chain 97 here must match the `chainId` that `typed` writes into the domain, or recovery
        // yields another address.
        assertSignedBy(owner, signer.signTransferToken(key, 97, wallet, Constants.bnb_usdt_address, to, amount, nonce, deadline),
                typed("TransferToken(address token,address to,uint256 amount,uint256 nonce,uint256 deadline)", wallet,
                        Constants.bnb_usdt_address, to, amount, nonce, deadline));
        assertSignedBy(owner, signer.signTransferNative(key, 97, wallet, to, amount, nonce, deadline),
                typed("TransferNative(address to,uint256 amount,uint256 nonce,uint256 deadline)", wallet, to, amount, nonce, deadline));
        // The path hash is keccak-256 over the 32-byte ABI encoding of each address in turn (64
        // bytes for two addresses), not a packed encoding.
        String pathHash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(
                TypeEncoder.encode(new Address(path[0])) + TypeEncoder.encode(new Address(path[1])))));
        // The swap types list deadline before nonce, unlike the transfer types, so the values are
        // passed here in that order even though the signer takes nonce first.
        assertSignedBy(owner, signer.signSwapToken(key, 97, wallet, router, path, amount, min, nonce, deadline),
                typed("SwapToken(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)",
                        wallet, router, pathHash, amount, min, deadline, nonce));
        assertSignedBy(owner, signer.signSwapNative(key, 97, wallet, router, path, amount, min, nonce, deadline),
                typed("SwapNative(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)",
                        wallet, router, pathHash, amount, min, deadline, nonce));

        // Both a null path and a one-token path are rejected; a swap path needs at least two
        // tokens.
        for (String[] shortPath : new String[][]{null, {Constants.WBNB}}) {
            assertThrows(IllegalArgumentException.class, () -> signer.hashPath(shortPath));
        }
    }

    @Test
    public void minOutEstimateTakesSlippageOffTheRouterQuote() throws Exception {
        // Any random key serves here, since a quote needs no wallet of its own.
        FeeWalletManager manager = new FeeWalletManager(Constants.BSC_RPC, Keys.createEcKeyPair().getPrivateKey().toString(16),
                Constants.BSC_FACTORY_ADDRESS, Constants.RELAYER_BASE_URL);
        String[] path = {Constants.WBNB, Constants.bnb_usdt_address};
        // With zero slippage the minimum equals the router's quote of 600 USDT for 1 BNB.
        assertEquals(ether("600"), manager.getMinOutEstimate(Constants.BSC_ROUTER, ether("1"), path, 0));
        // 500 acts as hundredths of a percent: 600 × (10000 − 500) / 10000 = 570.
        assertEquals(ether("570"), manager.getMinOutEstimate(Constants.BSC_ROUTER, ether("1"), path, 500));
    }


    @Test
    public void anErrorAnswerWithoutABodyIsReportedWithItsStatus() throws Exception {
        // Port 0 lets the system pick a free local port, which is read back below to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of −1 sends the headers with no body at all.
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
        });
        server.start();
        try {
            IOException error = assertThrows(IOException.class,
                    () -> HttpUtils.post("http://127.0.0.1:" + server.getAddress().getPort() + "/api/send-meta", "{}"));
            // The message itself is the assertion text, so a failure shows what was actually
            // reported.
            assertTrue(error.getMessage(), error.getMessage().startsWith("HTTP 304"));
        } finally {
            // Stopping in `finally` frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** Waits for the screen's background work to start the next screen, which must be the expected one. */
    private static Intent nextStarted(Activity activity, Class<? extends Activity> expected) throws Exception {
        // `getNextStartedActivity` removes the intent it returns from the queue. `compareAndSet`
        // keeps the first one found, and the reference lets the lambda store it.
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.compareAndSet(null, shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        // The `subtitle` extra is used as the failure message, so a wrong screen shows what it
        // said.
        assertEquals(next.get().getStringExtra("subtitle"), expected.getName(), next.get().getComponent().getClassName());
        return next.get();
    }

    /** After a tap that asked for the camera: grants it, then hands back the zxing scanner's result. */
    private static void grantCameraAndScan(Activity activity, String contents) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 101 is the one the screens use for the camera request.
        assertEquals(101, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The permission is granted on the application before the result is delivered, so a
        // permission check made from the callback passes.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no scan started", scan);
        // The scan intent is also at the head of the plain started queue; this consumes it, and
        // the next line consumes the permission-request intent. Later `started` calls then see
        // only what follows.
        assertSame(scan.intent, shadowOf(activity).getNextStartedActivity());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // "SCAN_RESULT" is the extra zxing's scanner returns its text in.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    /** Picks a dropdown entry as a user tapping it. */
    private static void pick(Activity activity, int id, int position) {
        AutoCompleteTextView dropdown = activity.findViewById(id);
        dropdown.showDropDown();
        // Idling lays out the popup so the item click below finds its list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position));
    }

    /** The typed data the relayer checks: domain FeeWallet, version 3, chain 97, the fee wallet verifying. */
    private static String typed(String type, String wallet, Object... values) {
        // The primary type is the name before the parenthesis, for example "TransferToken".
        String primary = type.substring(0, type.indexOf('('));
        JsonObject types = new JsonObject(), domain = new JsonObject(), message = new JsonObject(), typed = new JsonObject();
        types.add("EIP712Domain", fields("string name,string version,uint256 chainId,address verifyingContract"));
        // The field list is the text between the parentheses, for example "address token,…,uint256
        // deadline".
        JsonArray fields = fields(type.substring(primary.length() + 1, type.length() - 1));
        for (int i = 0; i < fields.size(); i++) {
            // Values are taken in field order and written as strings: BigIntegers as decimals,
            // addresses and the path hash as hex.
            message.addProperty(fields.get(i).getAsJsonObject().get("name").getAsString(), values[i].toString());
        }
        types.add(primary, fields);
        domain.addProperty("name", "FeeWallet");
        domain.addProperty("version", "3");
        domain.addProperty("chainId", 97);
        // The domain names the fee wallet being signed for, not the signer.
        domain.addProperty("verifyingContract", wallet);
        typed.add("types", types);
        typed.addProperty("primaryType", primary);
        typed.add("domain", domain);
        typed.add("message", message);
        return typed.toString();
    }

    private static JsonArray fields(String list) {
        JsonArray fields = new JsonArray();
        // Entries are "type name" pairs separated by bare commas; a space after a comma would
        // shift the split and break the pair.
        for (String field : list.split(",")) {
            JsonObject f = new JsonObject();
            f.addProperty("type", field.split(" ")[0]);
            f.addProperty("name", field.split(" ")[1]);
            fields.add(f);
        }
        return fields;
    }

    private static void assertSignedBy(Credentials owner, String signature, String typedJson) throws Exception {
        // The EIP-712 digest of the typed data: the hash the signature must cover.
        byte[] digest = new StructuredDataEncoder(typedJson).hashStructuredData();
        BigInteger key = Sign.signedMessageHashToKey(digest, Sign.signatureDataFromHex(signature));
        // `Keys.getAddress` gives lowercase hex without a prefix, so "0x" is added to compare with
        // the owner's address.
        assertEquals(owner.getAddress(), "0x" + Keys.getAddress(key));
    }
}
