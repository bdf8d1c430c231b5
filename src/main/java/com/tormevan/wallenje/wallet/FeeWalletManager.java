/*
 * Manages one signing key's contract wallet through a factory contract and a relayer. It looks up
 * or creates the wallet, then hands signed token transfers, native transfers and swaps to the
 * relayer rather than sending transactions itself. Read-only contract queries (wallets of an
 * owner, per-type nonces, the wrapped native token, router quotes) go through eth_call from the
 * key's own address. Each meta-transaction reads the wallet nonce for its type code and the chain
 * id, signs with Signer, and posts a JSON body to the relayer's send-meta endpoint. Results come
 * back through callbacks, mostly on background threads.
 */
package com.tormevan.wallenje.wallet;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthChainId;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

public class FeeWalletManager {

    private static final String TAG = "Fee Wallet Manager";
    private final Web3j web3j;
    /**
     * The same key supplies the eth_call sender address and signs both the wallet-creation hash
     * and every meta-transaction.
     */
    private final Credentials credentials;
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Target of the getWalletsOf and wrappedNative calls, and the last 20 bytes of the packed
     * wallet-creation data.
     */
    private final String factoryAddress;
    /**
     * Base URL with no trailing path; "/api/create-wallet" and "/api/send-meta" are appended to
     * it.
     */
    private final String relayerUrl;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * No network access happens here; Credentials.create only derives the key pair and address
     * from the hex private key.
     */
    public FeeWalletManager(String rpcUrl, String privateKey, String factoryAddress, String relayerUrl) {
        this.web3j = Web3j.build(new HttpService(rpcUrl));
        this.credentials = Credentials.create(privateKey);
        this.factoryAddress = factoryAddress;
        this.relayerUrl = relayerUrl;
    }


    // -------------------- Wallet Creation --------------------
    public static class WalletSignaturePayload {
        /**
         * Unix time in seconds, not milliseconds.
         */
        public long deadline;
        /**
         * 0x-prefixed keccak-256 of the packed data, before the signed-message prefix is applied.
         */
        public String hash;
        public String signatureHex;
        public WalletSignaturePayload(long deadline, String hash, String signatureHex) {
            this.deadline = deadline;
            this.hash = hash;
            this.signatureHex = signatureHex;
        }
    }

    /**
     * Builds and signs keccak256(user, deadline, factory) packed into 72 bytes. The caller gets
     * the deadline, the hash and the 65-byte signature to forward to the relayer.
     */
    public WalletSignaturePayload getCreateWalletSignaturePayload(String userAddress) throws Exception {
        // One hour from now in seconds. For example, if the clock reads 1,700,000,000,123 ms, the
        // deadline is 1,700,000,000 + 3600 = 1,700,003,600.
        long deadline = (System.currentTimeMillis() / 1000) + 3600;
        byte[] user = Numeric.hexStringToByteArray(userAddress);
        byte[] deadlineBytes = Numeric.toBytesPadded(BigInteger.valueOf(deadline), 32);
        byte[] factory = Numeric.hexStringToByteArray(factoryAddress);

        // abi.encodePacked(user, deadline, factory)
        byte[] packed = new byte[20 + 32 + 20];
        // Copying the last 20 bytes accepts both a plain 20-byte address and a longer left-padded
        // one. Input shorter than 20 bytes gives a negative offset, and arraycopy throws.
        System.arraycopy(user, user.length - 20, packed, 0, 20);
        // Bytes 20 to 51 hold the deadline as a big-endian 32-byte uint256. The factory address
        // then fills bytes 52 to 71.
        System.arraycopy(deadlineBytes, 0, packed, 20, 32);
        System.arraycopy(factory, factory.length - 20, packed, 52, 20);

        byte[] hash = Hash.sha3(packed);
        Log.e("CreateWalletHash", Numeric.toHexString(hash));
        
        // signPrefixedMessage adds Ethereum's signed-message header to the 32-byte hash and signs
        // that digest, so the signature covers the prefixed digest and not the raw hash.
        Sign.SignatureData signature = Sign.signPrefixedMessage(hash, credentials.getEcKeyPair());
        // Masking with 0xFF turns the signed byte into 0 to 255, so "%02x" always prints exactly
        // two hex digits.
        int v = signature.getV()[0] & 0xFF;
        String r = Numeric.toHexString(signature.getR());
        String s = Numeric.toHexString(signature.getS());

        // r || s || v as a 65-byte hex signature
        String signatureHex = "0x" + r.substring(2) + s.substring(2) + String.format("%02x", v);
        return new WalletSignaturePayload(deadline, Numeric.toHexString(hash), signatureHex);
    }

    public interface WalletCallback {
        void onResult(String walletAddress);
        void onError(Exception e);
    }

    /**
     * The lookup eth_call runs synchronously on the calling thread. If a wallet already exists,
     * the callback fires on that same thread. Otherwise creation goes through an async relayer
     * request, and the callback fires on an OkHttp thread.
     */
    public void checkOrCreateWallet(WalletCallback callback) {
        String ownerAddress = credentials.getAddress();
        try {
            Function function = new Function(
                    "getWalletsOf",
                    Collections.singletonList(new Address(ownerAddress)),
                    Collections.singletonList(new TypeReference<DynamicArray<Address>>() {})
            );
            String encodedFunction = FunctionEncoder.encode(function);
            EthCall response = web3j.ethCall(
                            Transaction.createEthCallTransaction(ownerAddress, factoryAddress, encodedFunction),
                            DefaultBlockParameterName.LATEST)
                    .send();
            // An empty eth_call result decodes to an empty list, which falls through to wallet
            // creation.
            List<Type> decoded = FunctionReturnDecoder.decode(response.getValue(), function.getOutputParameters());
            Log.e("getWalletsOf Response", response.getValue());
            Log.e("Decoded Wallets", decoded.toString());  // debug print

            if (!decoded.isEmpty()) {
                DynamicArray<Address> wallets = (DynamicArray<Address>) decoded.get(0);
                if (!wallets.getValue().isEmpty()) {
                    // When the owner has several wallets, the first one the factory lists is used.
                    callback.onResult(wallets.getValue().get(0).toString());
                    return;
                }
            }

            // Create new wallet via relayer
            WalletSignaturePayload payload = getCreateWalletSignaturePayload(ownerAddress);

            JsonObject bodyJson = new JsonObject();
            bodyJson.addProperty("type", "createWalletBySig");
            bodyJson.addProperty("factory", factoryAddress);
            bodyJson.addProperty("user", ownerAddress);
            bodyJson.addProperty("deadline", payload.deadline);
            bodyJson.addProperty("hash", payload.hash);
            bodyJson.addProperty("signature", payload.signatureHex);


            Log.e("Create Wallet Relayer Payload", bodyJson.toString());

            // The body carries the same user, factory, deadline and hash that were signed, next to
            // the signature.
            RequestBody body = RequestBody.create(bodyJson.toString(), MediaType.parse("application/json"));
            Request request = new Request.Builder()
                    .url(relayerUrl + "/api/create-wallet")
                    .post(body)
                    .build();

            // enqueue returns at once; the request runs on OkHttp's dispatcher threads.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        callback.onError(new IOException("Unexpected code " + response));
                        // Closing the unread response frees its connection for reuse.
                        response.close();
                        return;
                    }
                    // string() reads the whole body and closes it, so no explicit close is needed
                    // on this path.
                    String json = response.body().string();
                    String newWallet;
                    try {
                        // Expects an object such as {"wallet":"0x..."}. A missing key yields a
                        // null element and a NullPointerException, and a non-object body throws
                        // IllegalStateException; the catch below handles both.
                        newWallet = JsonParser.parseString(json)
                                .getAsJsonObject().get("wallet").getAsString();
                    } catch (RuntimeException e) {
                        // An answer without a wallet address is an error too
                        callback.onError(new IOException("No wallet in the answer: " + json, e));
                        return;
                    }
                    callback.onResult(newWallet);
                }
            });

        } catch (Exception e) {
            // Catches failures in the lookup, in signing and in building the request, all of which
            // happen before anything is enqueued.
            callback.onError(e);
        }
    }
    // -------------------- Meta-Transaction Callback --------------------
    public interface MetaTxCallback {
        void onSuccess(String response);
        void onError(Exception e);
    }
    /**
     * Returns immediately. Nonce lookup, chain-id query, signing and the relayer POST run on a
     * dedicated thread, and the callback is invoked there.
     */
    public void transferTokenBySig(
            String wallet,
            String token,
            String to,
            BigInteger amount,
            long deadline,
            MetaTxCallback callback
    ) {
        // Each call gets its own one-thread executor, so separate transfers do not queue behind
        // one another.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> {
            try {
                // Type code 0 selects the counter this operation signs against; the other methods
                // use 1, 2 and 3.
                BigInteger nonce = getNonce(wallet, 0);

                // BigInteger.toString(16) gives hex with no 0x prefix and no leading zero digits.
                String privateKeyHex = credentials.getEcKeyPair()
                        .getPrivateKey()
                        .toString(16);

                // The chain id is read on every call, so the signature is bound to whatever
                // network the RPC endpoint serves.
                long chainId = web3j.ethChainId()
                        .send()
                        .getChainId()
                        .longValue();

                // The same token, to, amount and deadline values are then copied into params, so
                // the relayer receives exactly the values that were signed.
                String signature = new Signer().signTransferToken(
                        privateKeyHex, chainId, wallet, token, to, amount, nonce, BigInteger.valueOf(deadline)
                );

                JSONObject paramsObj = new JSONObject();
                paramsObj.put("token", token);
                paramsObj.put("to", to);
                // uint256 amounts travel as decimal strings, so values beyond JSON's safe number
                // range keep full precision.
                paramsObj.put("amount", amount.toString());
                paramsObj.put("deadline", String.valueOf(deadline));

                JSONObject jsonBody = new JSONObject();
                jsonBody.put("wallet", wallet);
                jsonBody.put("type", "transferTokenBySig");
                jsonBody.put("params", paramsObj);
                jsonBody.put("signature", signature);

                Log.d(TAG, "Token transfer body: " + jsonBody);

                String response = HttpUtils.post(
                        relayerUrl + "/api/send-meta",
                        jsonBody.toString()
                );

                Log.d(TAG, "Token transfer response: " + response);
                // The relayer's raw response text is passed through unparsed.
                callback.onSuccess(response);

            } catch (Exception e) {
                // Also receives the IOException that HttpUtils.post throws for any non-2xx status.
                callback.onError(e);
            }
        });
        // The thread ends once its one task is done
        exec.shutdown();
    }

    /**
     * Same flow as the token transfer, with nonce type code 1 and no token field in either the
     * signature or the body.
     */
    public void transferNativeBySig(
            String wallet,
            String to,
            BigInteger amount,
            long deadline,
            MetaTxCallback callback
    ) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> {
            try {
                BigInteger nonce = getNonce(wallet, 1);

                String privateKeyHex = credentials.getEcKeyPair()
                        .getPrivateKey()
                        .toString(16);

                long chainId = web3j.ethChainId()
                        .send()
                        .getChainId()
                        .longValue();

                String signature = new Signer().signTransferNative(
                        privateKeyHex, chainId, wallet, to, amount, nonce, BigInteger.valueOf(deadline)
                );

                JSONObject paramsObj = new JSONObject();
                paramsObj.put("to", to);
                paramsObj.put("amount", amount.toString());
                paramsObj.put("deadline", String.valueOf(deadline));

                JSONObject jsonBody = new JSONObject();
                jsonBody.put("wallet", wallet);
                jsonBody.put("type", "transferNativeBySig");
                jsonBody.put("params", paramsObj);
                jsonBody.put("signature", signature);

                Log.d(TAG, "Native transfer body: " + jsonBody);

                String response = HttpUtils.post(
                        relayerUrl + "/api/send-meta",
                        jsonBody.toString()
                );

                Log.d(TAG, "Native transfer response: " + response);
                callback.onSuccess(response);

            } catch (Exception e) {
                callback.onError(e);
            }
        });
        exec.shutdown();
    }

    /**
     * Same flow with nonce type code 2. The swap path goes into the signature and the body in the
     * caller's order.
     */
    public void swapExactTokensForTokensBySig(
            String wallet,
            String router,
            String[] path,
            BigInteger amountIn,
            BigInteger minOut,
            long deadline,
            MetaTxCallback callback
    ) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> {
            try {
                // Compute nonce from wallet contract
                BigInteger nonce = getNonce(wallet, 2);

                String privateKeyHex = credentials.getEcKeyPair()
                        .getPrivateKey()
                        .toString(16);

                long chainId = web3j.ethChainId()
                        .send()
                        .getChainId()
                        .longValue();

                String signature = new Signer().signSwapToken(
                        privateKeyHex, chainId, wallet, router, path,
                        amountIn, minOut, nonce, BigInteger.valueOf(deadline)
                );

                JSONObject paramsObj = new JSONObject();
                paramsObj.put("router", router);
                paramsObj.put("amountIn", amountIn.toString());
                paramsObj.put("minOut", minOut.toString());
                paramsObj.put("deadline", String.valueOf(deadline));

                JSONArray pathArr = new JSONArray();
                // The array order is the hop order, so it must stay the same as the order Signer
                // was given.
                for (String p : path) pathArr.put(p);
                paramsObj.put("path", pathArr);

                JSONObject jsonBody = new JSONObject();
                jsonBody.put("wallet", wallet);
                jsonBody.put("type", "swapExactTokensForTokensBySig");
                jsonBody.put("params", paramsObj);
                jsonBody.put("signature", signature);

                Log.d(TAG, "swap T->T body: " + jsonBody);

                String response = HttpUtils.post(
                        relayerUrl + "/api/send-meta",
                        jsonBody.toString()
                );

                Log.d(TAG, "swap T->T response: " + response);
                callback.onSuccess(response);

            } catch (Exception e) {
                callback.onError(e);
            }
        });
        exec.shutdown();
    }

    /**
     * Before the usual sign-and-post flow, it checks that the path starts at the factory's wrapped
     * native token.
     */
    public void swapExactNativeForTokensBySig(
            String wallet,
            String router,
            String[] path,
            BigInteger amountIn,
            BigInteger minOut,
            long deadline,
            MetaTxCallback callback
    ) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> {
            try {
                // Verify path[0] is wrapped native token
                String wrappedNative = getWrappedNative();
                // The comparison ignores case because the same address can be written in
                // checksummed or lower case. If getWrappedNative returns null, equalsIgnoreCase is
                // false and the swap is rejected. An empty path throws
                // ArrayIndexOutOfBoundsException, which is caught below.
                if (!path[0].equalsIgnoreCase(wrappedNative)) {
                    throw new IllegalArgumentException(
                            "path[0] must equal wrappedNative: " + wrappedNative);
                }
            } catch (IllegalArgumentException e) {
                // A path mismatch ends the task here, before any nonce lookup or signing.
                callback.onError(e);
                return;
            } catch (Exception e) {
                // If the wrapped native token cannot be looked up, continue anyway
            }

            try {
                // Compute nonce from wallet contract
                BigInteger nonce = getNonce(wallet, 3);

                String privateKeyHex = credentials.getEcKeyPair()
                        .getPrivateKey()
                        .toString(16);

                long chainId = web3j.ethChainId()
                        .send()
                        .getChainId()
                        .longValue();

                String signature = new Signer().signSwapNative(
                        privateKeyHex, chainId, wallet, router, path,
                        amountIn, minOut, nonce, BigInteger.valueOf(deadline)
                );

                JSONObject paramsObj = new JSONObject();
                paramsObj.put("router", router);
                paramsObj.put("amountIn", amountIn.toString());
                paramsObj.put("minOut", minOut.toString());
                paramsObj.put("deadline", String.valueOf(deadline));

                JSONArray pathArr = new JSONArray();
                for (String p : path) pathArr.put(p);
                paramsObj.put("path", pathArr);

                JSONObject jsonBody = new JSONObject();
                jsonBody.put("wallet", wallet);
                jsonBody.put("type", "swapExactNativeForTokensBySig");
                jsonBody.put("params", paramsObj);
                jsonBody.put("signature", signature);

                Log.d(TAG, "swap NATIVE->T body: " + jsonBody);

                String response = HttpUtils.post(
                        relayerUrl + "/api/send-meta",
                        jsonBody.toString()
                );

                Log.d(TAG, "swap NATIVE->T response: " + response);
                callback.onSuccess(response);

            } catch (Exception e) {
                callback.onError(e);
            }
        });
        exec.shutdown();
    }

    /**
     * Reads the wallet contract's nonces(typeCode) at the latest block, using the key's address as
     * the call sender. If the call returns nothing, result.get(0) throws and the exception
     * propagates to the caller.
     */
    public BigInteger getNonce(String walletAddress, int typeCode) throws Exception {
        // ABI encode `nonces(uint256)`
        Function function = new Function(
                "nonces",
                Collections.singletonList(new Uint256(BigInteger.valueOf(typeCode))),
                Collections.singletonList(new TypeReference<Uint256>() {})
        );

        String encoded = FunctionEncoder.encode(function);

        EthCall response =
                web3j.ethCall(
                        Transaction
                                .createEthCallTransaction(credentials.getAddress(), walletAddress, encoded),
                        DefaultBlockParameterName.LATEST
                ).send();

        // Decode uint256 result → BigInteger
        List<Type> result =
                FunctionReturnDecoder.decode(response.getValue(), function.getOutputParameters());

        return (BigInteger) result.get(0).getValue();
    }

    /**
     * Asks the factory for its wrappedNative() address. It returns null when the call yields no
     * data.
     */
    public String getWrappedNative() throws Exception {
        Function function = new Function(
                "wrappedNative",
                Collections.emptyList(),
                Collections.singletonList(new TypeReference<Address>() {})
        );

        String encoded = FunctionEncoder.encode(function);

        EthCall response =
                web3j.ethCall(
                        Transaction
                                .createEthCallTransaction(credentials.getAddress(), factoryAddress, encoded),
                        DefaultBlockParameterName.LATEST
                ).send();

        List<Type> result =
                FunctionReturnDecoder.decode(response.getValue(), function.getOutputParameters());

        if (result.isEmpty()) return null;
        return result.get(0).getValue().toString();
    }
    /**
     * Quotes the swap with the router's getAmountsOut, then lowers the final output by
     * slippageBps. The result can be used as minOut for the swap methods.
     */
    public BigInteger getMinOutEstimate(
            String routerAddress,
            BigInteger amountIn,
            String[] path,
            int slippageBps
    ) throws Exception {
        // A path with fewer than two tokens has no hop to price.
        if (path == null || path.length < 2)
            throw new IllegalArgumentException("Swap path must contain at least 2 tokens");

        // Pass amountIn and path in the correct order to getAmountsOut(amountIn, path)
        Function function = new Function(
                "getAmountsOut",
                Arrays.asList(
                        new Uint256(amountIn),
                        new DynamicArray<>(
                                Address.class,
                                Arrays.stream(path)
                                        .map(Address::new)
                                        .collect(Collectors.toList())
                        )
                ),
                Collections.singletonList(
                        new TypeReference<DynamicArray<Uint256>>() {}
                )
        );

        String encoded = FunctionEncoder.encode(function);

        EthCall response = web3j.ethCall(
                Transaction.createEthCallTransaction(
                        credentials.getAddress(),
                        routerAddress,
                        encoded
                ),
                DefaultBlockParameterName.LATEST
        ).send();

        // A JSON-RPC error is turned into an exception, so it is not decoded as if it were data.
        if (response == null || response.hasError()) {
            throw new IllegalStateException(
                    "Router eth_call failed: " +
                            (response != null ? response.getError().getMessage() : "null response")
            );
        }

        List<Type> decoded = FunctionReturnDecoder.decode(
                response.getValue(),
                function.getOutputParameters()
        );

        if (decoded == null || decoded.isEmpty()) {
            throw new IllegalStateException(
                    "Router returned empty output for getAmountsOut. Check router address and path."
            );
        }

        // The router returns one amount per token in the path. The last one is the amount that
        // reaches the final token.
        DynamicArray<Uint256> amounts = (DynamicArray<Uint256>) decoded.get(0);
        if (amounts.getValue() == null || amounts.getValue().isEmpty()) {
            throw new IllegalStateException("Router returned no amounts for given path.");
        }

        BigInteger expectedOut =
                amounts.getValue().get(amounts.getValue().size() - 1).getValue();

        // Apply slippage in basis points (bps) → 10000 = 100%
        return expectedOut.subtract(
                expectedOut.multiply(BigInteger.valueOf(slippageBps))
                        .divide(BigInteger.valueOf(10_000))
        );
    }
}
