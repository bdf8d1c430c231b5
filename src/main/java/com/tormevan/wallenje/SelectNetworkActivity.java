/*
 * Each network row opens RecieveCoinActivity with the fee wallet address from WalletManager and a
 * short network tag, "bnb" or "eth", then finishes this screen.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormevan.wallenje.databinding.ActivitySelectNetworkBinding;

/**
 * Picks the network to receive on. Both networks show the stored fee wallet, the address every
 * balance is read for.
 */
public class SelectNetworkActivity extends BaseActivity {

    ActivitySelectNetworkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectNetworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.bnbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReceive("bnb");
            }
        });

        binding.ethLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReceive("eth");
            }
        });
    }

    /**
     * The tag is lower-case and short, unlike the "Ethereum" and "BNB Smart Chain" names that
     * SearchCoinActivity sends.
     */
    private void openReceive(String network) {
        Intent intent = new Intent(this, RecieveCoinActivity.class);
        intent.putExtra("walletAddress", getWallet());
        intent.putExtra("network", network);
        startActivity(intent);
        finish();
    }

    /**
     * Any failure reading wallet storage is printed and yields null, so the receive screen still
     * opens, with a null walletAddress extra.
     */
    private String getWallet() {
        try {
            WalletManager walletManager = new WalletManager(this);
            return walletManager.getFeeWallet();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
