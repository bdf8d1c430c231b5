/*
 * Reads a token's balanceOf for a wallet over JSON-RPC on the BSC node and hands the raw integer
 * to a callback. getTokenBalance starts a FetchBalanceTask whose background step encodes the call
 * and runs eth_call against the latest block. onPostExecute then delivers the result on the main
 * thread, or null after any failure.
 */
package com.tormevan.wallenje;

import android.os.AsyncTask;

import java.math.BigInteger;
import java.util.Collections;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.http.HttpService;

public class TokenBalanceFetcher {

    // Initialize Web3j
    private Web3j web3j = Web3j.build(new HttpService(Constants.BSC_RPC));



    /**
     * Returns at once and delivers the result later through the callback. If the callback is null,
     * the result is dropped.
     */
    public void getTokenBalance  ( String tokenAddress, String walletAddress, BalanceCallback callback) {

        new FetchBalanceTask(callback).execute(tokenAddress, walletAddress);
    }


    /**
     * Receives the token address and then the wallet address as params[0] and params[1], in that
     * order.
     */
    private class FetchBalanceTask extends AsyncTask<String, Void, BigInteger> {
        private BalanceCallback callback;

        public FetchBalanceTask(BalanceCallback callback) {
            this.callback = callback;
        }

        @Override
        protected BigInteger doInBackground(String... params) {
            String tokenAddress = params[0];
            String walletAddress = params[1];

            try {
                // Encode the balanceOf function
                String encodedFunction = FunctionEncoder.encode(
                        new Function(
                                "balanceOf",
                                Collections.singletonList(new Address(walletAddress)),
                                Collections.emptyList()
                        )
                );

                // Make an Ethereum call to the contract
                EthCall response = web3j.ethCall(
                        Transaction.createEthCallTransaction(walletAddress, tokenAddress, encodedFunction),
                        DefaultBlockParameterName.LATEST
                ).send();

                // An RPC error is thrown and caught below, so it reaches the callback as null like
                // any other failure.
                if (response.hasError()) {
                    throw new RuntimeException("Error fetching balance: " + response.getError().getMessage());
                }

                // Parse the result as hex
                String balanceHex = response.getValue();
                // The value is a 0x-prefixed hex word, so "0x0de0b6b3a7640000" gives
                // 1000000000000000000. The result is the raw amount in the token's smallest unit,
                // not divided by its decimals.
                return new BigInteger(balanceHex.substring(2), 16);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(BigInteger balance) {
            // Runs on the main thread, so the callback may update views directly.
            if (callback != null) {
                callback.onBalanceFetched(balance); // Return the balance to the callback
            }
        }

    }

    public interface BalanceCallback {
        void onBalanceFetched(BigInteger balance);
    }

}
