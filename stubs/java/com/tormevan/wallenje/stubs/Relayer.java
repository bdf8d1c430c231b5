// Stand-in for the fee-wallet relayer: /api/create-wallet checks the owner's signature and creates
// the fee wallet (on every chain, at one address derived from factory and owner); /api/send-meta
// checks the EIP-712 signature against the wallet's owner and nonce, then moves the wallet's funds
// on the chain whose id the signature was made for. A refusal is an HTTP error with its reason.
package com.tormevan.wallenje.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

/**
 * Routes POST bodies to createWallet or sendMeta and turns each Refusal, Chain.Failure or other
 * runtime error into a JSON error reply with its status. sendMeta tries each chain that holds the
 * wallet and acts on the first one whose digest, built with that chain's id and the wallet's
 * current nonce for the request kind, recovers to the owner. In this stub the returned txHash is
 * only the keccak of the signature bytes, not the hash of any submitted transaction.
 */
class Relayer implements HttpHandler {

    private static final String[] KINDS = {"transferTokenBySig", "transferNativeBySig",
            "swapExactTokensForTokensBySig", "swapExactNativeForTokensBySig"};
    private static final String[] TYPES = {
            "TransferToken(address token,address to,uint256 amount,uint256 nonce,uint256 deadline)",
            "TransferNative(address to,uint256 amount,uint256 nonce,uint256 deadline)",
            "SwapToken(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)",
            "SwapNative(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)"};

    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final List<Chain> chains;

    Relayer(List<Chain> chains) {
        this.chains = chains;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (!exchange.getRequestMethod().equals("POST")) throw new Refusal(405, "POST only");
            JsonObject body = JsonParser.parseString(StandIns.body(exchange)).getAsJsonObject();
            JsonObject answer;
            if (path.endsWith("/api/create-wallet")) {
                answer = createWallet(body);
            } else if (path.endsWith("/api/send-meta")) {
                answer = sendMeta(body);
            } else {
                throw new Refusal(404, "no such endpoint " + path);
            }
            StandIns.reply(exchange, 200, answer.toString());
        } catch (Refusal e) {
            StandIns.reply(exchange, e.status, error(e.getMessage()));
        } catch (Chain.Failure e) {
            StandIns.reply(exchange, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            StandIns.reply(exchange, 400, error("bad request: " + e));
        }
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String signer(byte[] hash, String signature, boolean prefixed) {
        try {
            Sign.SignatureData sig = Sign.signatureDataFromHex(signature);
            BigInteger key = prefixed ? Sign.signedPrefixedMessageToKey(hash, sig) : Sign.signedMessageHashToKey(hash, sig);
            return "0x" + Keys.getAddress(key);
        } catch (Exception e) {
            throw new Refusal(401, "bad signature: " + e.getMessage());
        }
    }

    /** Last 20 bytes of an address-like string, read as the app reads it (Numeric's hex decoding). */
    private static byte[] address20(String address) {
        byte[] bytes = Numeric.hexStringToByteArray(address);
        byte[] out = new byte[20];
        System.arraycopy(bytes, bytes.length - 20, out, 0, 20);
        return out;
    }

    private JsonObject createWallet(JsonObject body) {
        String factory = body.get("factory").getAsString();
        String user = body.get("user").getAsString();
        long deadline = body.get("deadline").getAsLong();
        if (deadline < now()) throw new Refusal(400, "deadline passed");
        byte[] packed = new byte[72];
        System.arraycopy(address20(user), 0, packed, 0, 20);
        System.arraycopy(Numeric.toBytesPadded(BigInteger.valueOf(deadline), 32), 0, packed, 20, 32);
        System.arraycopy(address20(factory), 0, packed, 52, 20);
        String signer = signer(Hash.sha3(packed), body.get("signature").getAsString(), true);
        if (!signer.equalsIgnoreCase(user)) throw new Refusal(401, "signature is not from " + user);
        for (Chain chain : chains) {
            if (!chain.factories.contains(Chain.key(factory))) throw new Refusal(400, "unknown factory " + factory);
        }

        byte[] seed = new byte[40];
        System.arraycopy(address20(factory), 0, seed, 0, 20);
        System.arraycopy(address20(user), 0, seed, 20, 20);
        byte[] hash = Hash.sha3(seed);
        String wallet = Keys.toChecksumAddress(Numeric.toHexString(hash, 12, 20, true));
        for (Chain chain : chains) {
            synchronized (chain) {
                if (chain.feeWallets.containsKey(Chain.key(wallet))) continue;
                Chain.FeeWallet fw = new Chain.FeeWallet();
                fw.address = wallet;
                fw.owner = Chain.key(user);
                chain.feeWallets.put(Chain.key(wallet), fw);
                chain.walletsOf.computeIfAbsent(Chain.key(factory) + ":" + fw.owner, k -> new ArrayList<>()).add(wallet);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("wallet", wallet);
        return answer;
    }

    /** keccak of the path with each address as a 32-byte word, as the wallet contract hashes it. */
    private static String pathHash(List<String> path) {
        byte[] packed = new byte[32 * path.size()];
        for (int i = 0; i < path.size(); i++) {
            System.arraycopy(address20(path.get(i)), 0, packed, 32 * i + 12, 20);
        }
        return Numeric.toHexString(Hash.sha3(packed));
    }

    private static JsonArray fields(String type) {
        JsonArray fields = new JsonArray();
        for (String field : type.substring(type.indexOf('(') + 1, type.length() - 1).split(",")) {
            JsonObject f = new JsonObject();
            f.addProperty("type", field.split(" ")[0]);
            f.addProperty("name", field.split(" ")[1]);
            fields.add(f);
        }
        return fields;
    }

    /** The EIP-712 digest of a meta transaction of this kind for the wallet on the chain. */
    private static byte[] digest(int kind, JsonObject message, long chainId, String wallet) {
        String type = TYPES[kind];
        String primaryType = type.substring(0, type.indexOf('('));
        JsonObject types = new JsonObject();
        types.add("EIP712Domain", fields("EIP712Domain(string name,string version,uint256 chainId,address verifyingContract)"));
        types.add(primaryType, fields(type));
        JsonObject domain = new JsonObject();
        domain.addProperty("name", "FeeWallet");
        domain.addProperty("version", "3");
        domain.addProperty("chainId", chainId);
        domain.addProperty("verifyingContract", wallet);
        JsonObject typed = new JsonObject();
        typed.add("types", types);
        typed.addProperty("primaryType", primaryType);
        typed.add("domain", domain);
        typed.add("message", message);
        try {
            return new StructuredDataEncoder(typed.toString()).hashStructuredData();
        } catch (IOException | RuntimeException e) {
            throw new Refusal(400, "bad parameters: " + e.getMessage());
        }
    }

    private JsonObject sendMeta(JsonObject body) {
        String wallet = body.get("wallet").getAsString();
        String type = body.get("type").getAsString();
        JsonObject params = body.getAsJsonObject("params");
        String signature = body.get("signature").getAsString();
        int kind = Arrays.asList(KINDS).indexOf(type);
        if (kind < 0) throw new Refusal(400, "unknown type " + type);
        BigInteger deadline = new BigInteger(params.get("deadline").getAsString());
        if (deadline.compareTo(BigInteger.valueOf(now())) < 0) throw new Refusal(400, "deadline passed");

        List<String> path = new ArrayList<>();
        if (kind >= 2) {
            for (JsonElement p : params.getAsJsonArray("path")) path.add(p.getAsString());
            if (path.size() < 2) throw new Refusal(400, "path must have at least 2 addresses");
        }
        boolean known = false;
        for (Chain chain : chains) {
            synchronized (chain) {
                Chain.FeeWallet fw = chain.feeWallets.get(Chain.key(wallet));
                if (fw == null) continue;
                known = true;
                JsonObject message = new JsonObject();
                for (String field : new String[]{"token", "to", "amount", "router", "amountIn", "minOut"}) {
                    if (params.has(field)) message.add(field, params.get(field));
                }
                if (kind >= 2) message.addProperty("pathHash", pathHash(path));
                message.addProperty("deadline", deadline.toString());
                message.addProperty("nonce", fw.nonces[kind].toString());
                if (!signer(digest(kind, message, chain.chainId, fw.address), signature, false).equalsIgnoreCase(fw.owner)) {
                    continue;
                }
                String txHash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(signature)));
                execute(chain, kind, fw.address, params, path, txHash);
                fw.nonces[kind] = fw.nonces[kind].add(BigInteger.ONE);
                chain.addReceipt(txHash, fw.address, fw.address, BigInteger.valueOf(100000), chain.gasPrice);
                JsonObject answer = new JsonObject();
                answer.addProperty("txHash", txHash);
                return answer;
            }
        }
        if (!known) throw new Refusal(404, "unknown wallet " + wallet);
        throw new Refusal(401, "signature is not the wallet owner's for this request and nonce");
    }

    /** Checks, then moves the wallet's funds; the caller holds the chain's lock. */
    private static void execute(Chain chain, int kind, String wallet, JsonObject params, List<String> path, String txHash) {
        if (kind == 0) {
            Chain.Token token = chain.token(params.get("token").getAsString());
            BigInteger amount = new BigInteger(params.get("amount").getAsString());
            chain.requireToken(token, wallet, amount);
            chain.moveToken(token, wallet, params.get("to").getAsString(), amount, txHash);
        } else if (kind == 1) {
            BigInteger amount = new BigInteger(params.get("amount").getAsString());
            chain.requireNative(wallet, amount);
            chain.moveNative(wallet, params.get("to").getAsString(), amount);
        } else {
            if (!Chain.key(params.get("router").getAsString()).equals(chain.router)) {
                throw new Refusal(400, "unknown router " + params.get("router").getAsString());
            }
            if (kind == 3 && !path.get(0).equalsIgnoreCase(chain.wrappedNative)) {
                throw new Refusal(400, "path[0] must be the wrapped native token " + chain.wrappedNative);
            }
            BigInteger amountIn = new BigInteger(params.get("amountIn").getAsString());
            List<BigInteger> amounts = chain.amountsOut(amountIn, path);
            BigInteger out = amounts.get(amounts.size() - 1);
            if (out.compareTo(new BigInteger(params.get("minOut").getAsString())) < 0) {
                throw new Refusal(400, "INSUFFICIENT_OUTPUT_AMOUNT");
            }
            Chain.Token in = chain.token(path.get(0)), last = chain.token(path.get(path.size() - 1));
            if (kind == 3) chain.requireNative(wallet, amountIn);
            else chain.requireToken(in, wallet, amountIn);
            chain.requireToken(last, chain.router, out);
            if (kind == 3) chain.moveNative(wallet, chain.router, amountIn);
            else chain.moveToken(in, wallet, chain.router, amountIn, txHash);
            chain.moveToken(last, chain.router, wallet, out, txHash);
        }
    }
}
