/*
 * Reads the signing key from WalletManager storage and the contract, owner and coin from the
 * intent, then fetches the owner's balance asynchronously and shows it with six decimals. Sell
 * hides the button behind the loading layout and calls ContractManager.swapTokens. The swap
 * callback sends a hash to SuccessActivity and a null to showFailed, both on the UI thread. Both
 * outcomes, and an exception thrown before submission, bring the button back, so the user can try
 * again.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tormevan.wallenje.databinding.ActivitySellBinding;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Sells a coin for BNB: shows the owner's balance of it, then approves and swaps the entered
 * amount into WBNB with a signed transaction (ContractManager.swapTokens).
 */
public class SellActivity extends BaseActivity {
    private static final String TAG = "Sell Activity";

    ActivitySellBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySellBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The key is read from storage here rather than from an intent extra.
        String key = WalletManager.storedPrivateKey(this);
        String contractAddress = getIntent().getStringExtra("contractAddress");
        String ownerAddress = getIntent().getStringExtra("ownerAddress");
        String coin = getIntent().getStringExtra("coin");

        // The loading layout starts hidden and is shown only while a swap is in flight.
        binding.loadingLayout.setVisibility(View.GONE);
        binding.headerTitle.setText("Sell " + coin);
        binding.coinHeadingTextView.setText(coin);
        binding.coinTextView.setText(coin);
        binding.amountEditView.setHint(" " + coin + " Amount");

        try {
            // If this constructor throws, the outer catch only prints the error, leaving the
            // screen with no balance fetch and no sell handler.
            ContractManager contractManager = new ContractManager(key, "bsc");
            // With no contractAddress the native BNB balance is read, as on the send screen.
            ContractManager.BalanceCallback balanceCallback = new ContractManager.BalanceCallback() {
                @Override
                public void onBalanceFetched(BigInteger balance) {
                    if (balance != null) {
                        // The balance is taken in 18-decimal units: 2500000000000000000 becomes
                        // 2.5 and shows as "2.500000 USDT". Dividing by a power of ten always
                        // terminates, so divide needs no rounding mode, and ROUND_DOWN then cuts
                        // the extra places rather than rounding up.
                        String amount = new BigDecimal(balance)
                                .divide(BigDecimal.TEN.pow(18))
                                .setScale(6, BigDecimal.ROUND_DOWN)
                                .toPlainString();
                        Log.d(TAG, coin + " balance: " + amount);
                        // runOnUiThread runs the update at once on the main thread and posts it
                        // from any other thread, so the callback's thread does not matter.
                        runOnUiThread(() -> binding.balanceTextView.setText(amount + " " + coin));
                    } else {
                        System.out.println("Failed to fetch token balance.");
                    }
                }
            };
            if (contractAddress == null) {
                contractManager.getBNBBalance(ownerAddress, balanceCallback);
            } else {
                contractManager.getTokenBalance(contractAddress, ownerAddress, balanceCallback);
            }

            binding.sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness is checked here. Text that is not a number makes new
                    // BigDecimal throw inside the try, which the inner catch turns into the
                    // failure screen.
                    String amountText = binding.amountEditView.getText().toString().trim();
                    if (amountText.isEmpty()) {
                        Toast.makeText(SellActivity.this, "Enter " + coin + "Amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    binding.sellButton.setVisibility(View.GONE);
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                    try {
                        // The amount is passed as a decimal number of whole coins: selling 2 USDT
                        // at 1 USD with WBNB at 600 USD yields 3333333333333333 WBNB base units.
                        contractManager.swapTokens(contractAddress, Constants.WBNB, new BigDecimal(amountText),
                                new ContractManager.SwapCallback() {
                                    @Override
                                    public void onSwapCompleted(String txHash) {
                                        // A null hash is the only failure signal of the swap.
                                        if (txHash != null) {
                                            Log.e(TAG, "Sell successful! Transaction hash: " + txHash);
                                            runOnUiThread(() -> {
                                                // This screen is not finished, so coming back from
                                                // SuccessActivity shows it again with the button
                                                // restored.
                                                binding.sellButton.setVisibility(View.VISIBLE);
                                                binding.loadingLayout.setVisibility(View.GONE);
                                                Intent intent = new Intent(SellActivity.this, SuccessActivity.class);
                                                intent.putExtra("title", "Sell Completed");
                                                intent.putExtra("subtitle", "Your " + coin + " has been sold for BNB");
                                                intent.putExtra("tx", txHash);
                                                startActivity(intent);
                                            });
                                        } else {
                                            Log.e(TAG, "Sell failed!");
                                            runOnUiThread(() -> showFailed());
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, "Sell failed before submission", e);
                        // This catch runs on the click's UI thread, so showFailed is called
                        // directly without runOnUiThread.
                        showFailed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the button and hides the loader before opening FailedActivity. This screen is not
     * finished, so it stays underneath, ready for another attempt.
     */
    private void showFailed() {
        binding.sellButton.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, FailedActivity.class);
        intent.putExtra("title", "Sell Failed");
        intent.putExtra("subtitle", "Oops! Something went wrong while selling.");
        startActivity(intent);
    }
}
