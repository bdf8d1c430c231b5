/*
 * Reads the send details from intent extras and shows them with a USD total of amount times price.
 * Confirm builds a FeeWalletManager on the chosen network's RPC and converts the amount to wei. It
 * then submits through WalletTaskHelper's async by-signature calls with a deadline ten minutes
 * ahead. The callback parses the relayer's JSON reply for txHash and opens SuccessActivity; a
 * parse error, onError or an exception before submission opens FailedActivity through showFailed.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tormevan.wallenje.databinding.ActivityTransferBinding;
import com.tormevan.wallenje.wallet.FeeWalletManager;
import com.tormevan.wallenje.wallet.WalletTaskHelper;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.utils.Convert;

/**
 * Confirms a send from the fee wallet and submits it through the relayer: a token transfer when a
 * contractAddress extra is present, a native transfer otherwise.
 */
public class TransferActivity extends BaseActivity {
    private static final String TAG = "Transfer Activity";

    ActivityTransferBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The key is handed to FeeWalletManager for signing and is read from storage, not from the
        // intent.
        String key = WalletManager.storedPrivateKey(this);
        String contractAddress = getIntent().getStringExtra("contractAddress");
        String ownerAddress = getIntent().getStringExtra("ownerAddress");
        String network = getIntent().getStringExtra("network");
        String coin = getIntent().getStringExtra("coin");
        String coin_price = getIntent().getStringExtra("coin_price");
        // These extras are spelled with underscores, to_address and send_amount, unlike the
        // toAddress extra that SearchCoinActivity sets.
        String to_address = getIntent().getStringExtra("to_address");
        String send_amount = getIntent().getStringExtra("send_amount");

        binding.loadingLayout.setVisibility(View.GONE);

        binding.assetTextView.setText(coin);
        binding.fromAddressTextView.setText(ownerAddress);
        binding.toAddressTextView.setText(to_address);
        binding.quantityTextView.setText(send_amount + " " + coin);
        try {
            // For example, send_amount "0.5" at coin_price "600" gives 300.0, shown as "$300.00",
            // and the comma flag groups thousands, so 1600 shows as "$1,600.00" in an English
            // locale. A missing extra (NullPointerException) or text that does not parse
            // (NumberFormatException) shows "$0.00" instead.
            double total = Double.valueOf(send_amount) * Double.valueOf(coin_price);
            binding.totalAmountTextView.setText(String.format("$%,.2f", total));
        } catch (NumberFormatException | NullPointerException e) {
            binding.totalAmountTextView.setText("$0.00");
        }

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while the transfer runs, so a second tap cannot send twice.
                binding.confirmButton.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.VISIBLE);
                try {
                    // 18 decimals, as the swap converts its amount.
                    BigInteger amountWei = Convert.toWei(send_amount.trim(), Convert.Unit.ETHER).toBigInteger();
                    // Only the exact name "Ethereum", as SearchCoinActivity sends it, selects the
                    // ETH RPC. Any other value, null included, uses the BSC RPC.
                    FeeWalletManager feeWalletManager = new FeeWalletManager(
                            "Ethereum".equals(network) ? Constants.ETH_RPC : Constants.BSC_RPC,
                            key,
                            Constants.BSC_FACTORY_ADDRESS,
                            Constants.RELAYER_BASE_URL
                    );
                    // Unix seconds now plus 600 gives the signature a deadline ten minutes ahead.
                    long deadline = (System.currentTimeMillis() / 1000) + 600;
                    WalletTaskHelper.MetaTxCallback callback = new WalletTaskHelper.MetaTxCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d(TAG, "Transfer submitted: " + response);
                            try {
                                JSONObject json = new JSONObject(response);
                                // optString yields "" when the reply has no txHash, so the success
                                // screen still opens without a hash. Only a reply that is not a
                                // JSON object reaches the catch.
                                String txHash = json.optString("txHash", "");
                                // runOnUiThread posts the view changes when the callback is off
                                // the main thread and runs them at once when it is already on it.
                                runOnUiThread(() -> {
                                    binding.confirmButton.setVisibility(View.VISIBLE);
                                    binding.loadingLayout.setVisibility(View.GONE);
                                    Intent intent = new Intent(TransferActivity.this, SuccessActivity.class);
                                    intent.putExtra("title", "Transfer Completed");
                                    intent.putExtra("subtitle", "Your " + coin + " has been sent to " + to_address);
                                    intent.putExtra("tx", txHash);
                                    startActivity(intent);
                                });
                            } catch (JSONException e) {
                                Log.e(TAG, "Transfer failed : " + e);
                                runOnUiThread(() -> showFailed());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Log.e(TAG, "Transfer failed: " + error);
                            runOnUiThread(() -> showFailed());
                        }
                    };
                    // With a contract address the token at that address is moved from
                    // ownerAddress; without one the native coin moves. Both paths use the same wei
                    // amount, deadline and callback.
                    if (contractAddress != null) {
                        WalletTaskHelper.transferTokenBySigAsync(feeWalletManager, ownerAddress, contractAddress,
                                to_address, amountWei, deadline, callback);
                    } else {
                        WalletTaskHelper.transferNativeBySigAsync(feeWalletManager, ownerAddress,
                                to_address, amountWei, deadline, callback);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Transfer failed before submission", e);
                    // This catch runs on the click's UI thread, so showFailed needs no
                    // runOnUiThread.
                    showFailed();
                }
            }
        });
    }

    /**
     * Brings the confirm button back and hides the loader. This screen is not finished, so the
     * user returns to it and can confirm again.
     */
    private void showFailed() {
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, FailedActivity.class);
        intent.putExtra("title", "Transfer Failed");
        intent.putExtra("subtitle", "Oops! Something went wrong while transferring.");
        startActivity(intent);
    }
}
