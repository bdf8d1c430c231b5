// Stand-in for the BSC testnet and Ethereum JSON-RPC nodes: one in-memory chain per network with
// native and ERC-20 balances, nonces, allowances, the swap contract, the router, the fee-wallet
// factory and its wallets, and the receipts of every transaction it applied.
package com.tormevan.wallenje.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.Utils;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

class Chain implements HttpHandler {

    /** A refused call or transaction: a JSON-RPC error, or an HTTP error at the relayer. */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    static class Token {
        String address, symbol, name;
        int decimals;
        BigDecimal price;
        final Map<String, BigInteger> balances = new HashMap<>();
        final Map<String, BigInteger> allowances = new HashMap<>(); // "owner:spender"
    }

    static class FeeWallet {
        String address, owner;
        final BigInteger[] nonces = {BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO};
    }

    private static final String TRANSFER = selector("transfer(address,uint256)");
    private static final String APPROVE = selector("approve(address,uint256)");
    private static final String SWAP = selector("swap(address,address,uint256)");
    private static final String SWAP_BNB = selector("swapBNBForToken(address)");
    private static final String BALANCE_OF = selector("balanceOf(address)");
    private static final String GET_WALLETS_OF = selector("getWalletsOf(address)");
    private static final String WRAPPED_NATIVE = selector("wrappedNative()");
    private static final String NONCES = selector("nonces(uint256)");
    private static final String GET_AMOUNTS_OUT = selector("getAmountsOut(uint256,address[])");

    private static String selector(String signature) {
        return Hash.sha3String(signature).substring(0, 10);
    }

    final String name;
    final long chainId;
    final BigInteger gasPrice;
    final String nativeSymbol;
    final BigDecimal nativePrice;
    final String wrappedNative, router, swapContract;
    final Set<String> factories = new HashSet<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, BigInteger> natives = new HashMap<>();
    final Map<String, BigInteger> nonces = new HashMap<>();
    final Map<String, FeeWallet> feeWallets = new HashMap<>();
    final Map<String, List<String>> walletsOf = new HashMap<>(); // "factory:owner"
    final Map<String, JsonObject> receipts = new HashMap<>();
    final List<JsonObject> tokenTransfers = new ArrayList<>();
    private long blockNumber;

    Chain(String name, JsonObject data) {
        this.name = name;
        chainId = data.get("chainId").getAsLong();
        gasPrice = new BigInteger(data.get("gasPrice").getAsString());
        nativeSymbol = data.getAsJsonObject("native").get("symbol").getAsString();
        nativePrice = new BigDecimal(data.getAsJsonObject("native").get("price").getAsString());
        wrappedNative = data.get("wrappedNative").getAsString();
        router = key(data.get("router").getAsString());
        swapContract = key(data.get("swapContract").getAsString());
        for (JsonElement f : data.getAsJsonArray("factories")) {
            factories.add(key(f.getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("tokens")) {
            JsonObject t = e.getAsJsonObject();
            Token token = new Token();
            token.address = t.get("address").getAsString();
            token.symbol = t.get("symbol").getAsString();
            token.name = t.get("name").getAsString();
            token.decimals = t.get("decimals").getAsInt();
            token.price = new BigDecimal(t.get("price").getAsString());
            tokens.put(key(token.address), token);
        }
        for (Map.Entry<String, JsonElement> account : data.getAsJsonObject("balances").entrySet()) {
            for (Map.Entry<String, JsonElement> b : account.getValue().getAsJsonObject().entrySet()) {
                BigDecimal units = new BigDecimal(b.getValue().getAsString());
                if (b.getKey().equals(nativeSymbol)) {
                    natives.put(key(account.getKey()), units.movePointRight(18).toBigInteger());
                } else {
                    Token token = bySymbol(b.getKey());
                    token.balances.put(key(account.getKey()), units.movePointRight(token.decimals).toBigInteger());
                }
            }
        }
    }

    static String key(String address) {
        return address.toLowerCase();
    }

    private Token bySymbol(String symbol) {
        for (Token t : tokens.values()) {
            if (t.symbol.equals(symbol)) return t;
        }
        throw new IllegalArgumentException("no token " + symbol + " on " + name);
    }

    Token token(String address) {
        Token t = tokens.get(key(address));
        if (t == null) throw new Failure("unknown token " + address);
        return t;
    }

    synchronized BigInteger nativeBalance(String address) {
        return natives.getOrDefault(key(address), BigInteger.ZERO);
    }

    synchronized BigInteger tokenBalance(String tokenAddress, String owner) {
        return token(tokenAddress).balances.getOrDefault(key(owner), BigInteger.ZERO);
    }

    // -------------------- state changes (callers hold the lock and check first) --------------------

    void requireNative(String owner, BigInteger amount) {
        if (nativeBalance(owner).compareTo(amount) < 0) {
            throw new Failure("insufficient " + nativeSymbol + " balance");
        }
    }

    void requireToken(Token token, String owner, BigInteger amount) {
        if (token.balances.getOrDefault(key(owner), BigInteger.ZERO).compareTo(amount) < 0) {
            throw new Failure(key(owner).equals(router) || key(owner).equals(swapContract)
                    ? "insufficient " + token.symbol + " liquidity" : "insufficient " + token.symbol + " balance");
        }
    }

    void moveNative(String from, String to, BigInteger amount) {
        natives.put(key(from), nativeBalance(from).subtract(amount));
        natives.put(key(to), nativeBalance(to).add(amount));
    }

    void moveToken(Token token, String from, String to, BigInteger amount, String txHash) {
        token.balances.merge(key(from), amount.negate(), BigInteger::add);
        token.balances.merge(key(to), amount, BigInteger::add);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("hash", txHash);
        transfer.addProperty("from", key(from));
        transfer.addProperty("to", key(to));
        transfer.addProperty("value", amount.toString());
        transfer.addProperty("tokenName", token.name);
        transfer.addProperty("tokenSymbol", token.symbol);
        tokenTransfers.add(transfer);
    }

    /** Amount of tokenOut worth amountIn of tokenIn at the data file's USD prices. */
    private BigInteger convert(BigInteger amountIn, BigDecimal priceIn, int decimalsIn, BigDecimal priceOut, int decimalsOut) {
        // Converts at the fixed USD prices, with no fee, reserves or slippage, and rounds down.
        // For example, 10^18 units of an 18-decimal token at 2 USD into a 6-decimal token at 1 USD
        // gives 2 * 10^18 moved right by -12 digits, which is 2000000. A real router of this kind
        // prices each hop from pool reserves after a swap fee.
        return new BigDecimal(amountIn).multiply(priceIn).movePointRight(decimalsOut - decimalsIn)
                .divide(priceOut, 0, RoundingMode.DOWN).toBigInteger();
    }

    /** The router's getAmountsOut: each hop at the price ratio of its two tokens. */
    List<BigInteger> amountsOut(BigInteger amountIn, List<String> path) {
        if (path.size() < 2) throw new Failure("INVALID_PATH");
        List<BigInteger> amounts = new ArrayList<>();
        amounts.add(amountIn);
        for (int i = 1; i < path.size(); i++) {
            Token in = token(path.get(i - 1)), out = token(path.get(i));
            amounts.add(convert(amounts.get(i - 1), in.price, in.decimals, out.price, out.decimals));
        }
        return amounts;
    }

    String nextBlockHash() {
        blockNumber++;
        return Numeric.toHexString(Hash.sha3(Numeric.toBytesPadded(BigInteger.valueOf(blockNumber), 32)));
    }

    void addReceipt(String txHash, String from, String to, BigInteger gasUsed, BigInteger price) {
        JsonObject r = new JsonObject();
        r.addProperty("transactionHash", txHash);
        r.addProperty("transactionIndex", "0x0");
        // Every transaction gets a block of its own, whose hash is derived only from the block
        // number.
        r.addProperty("blockHash", nextBlockHash());
        r.addProperty("blockNumber", Numeric.encodeQuantity(BigInteger.valueOf(blockNumber)));
        r.addProperty("from", key(from));
        r.addProperty("to", to == null ? null : key(to));
        r.addProperty("cumulativeGasUsed", Numeric.encodeQuantity(gasUsed));
        r.addProperty("gasUsed", Numeric.encodeQuantity(gasUsed));
        r.addProperty("effectiveGasPrice", Numeric.encodeQuantity(price));
        r.add("contractAddress", JsonNull.INSTANCE);
        // Receipts carry no logs, so the ERC-20 Transfer events a real token emits appear only in
        // tokenTransfers.
        r.add("logs", new JsonArray());
        r.addProperty("logsBloom", "0x" + "0".repeat(512));
        r.addProperty("status", "0x1");
        // Status is always success and type is always 0x0, even for a type-2 transaction.
        r.addProperty("type", "0x0");
        receipts.put(key(txHash), r);
    }

    // -------------------- JSON-RPC --------------------

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("jsonrpc", "2.0");
        try {
            JsonObject request = JsonParser.parseString(StandIns.body(exchange)).getAsJsonObject();
            response.add("id", request.get("id"));
            try {
                JsonArray params = request.has("params") ? request.getAsJsonArray("params") : new JsonArray();
                response.add("result", call(request.get("method").getAsString(), params));
            } catch (Failure e) {
                JsonObject error = new JsonObject();
                // Every refusal uses code -32000, including an unknown method, for which JSON-RPC
                // 2.0 reserves -32601.
                error.addProperty("code", -32000);
                error.addProperty("message", e.getMessage());
                response.add("error", error);
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32602);
            error.addProperty("message", "invalid request: " + e);
            response.add("error", error);
        }
        StandIns.reply(exchange, 200, response.toString());
    }

    private synchronized JsonElement call(String method, JsonArray params) {
        switch (method) {
            case "eth_chainId":
                return quantity(BigInteger.valueOf(chainId));
            case "eth_gasPrice":
                return quantity(gasPrice);
            case "eth_getBalance":
                return quantity(nativeBalance(params.get(0).getAsString()));
            case "eth_getTransactionCount":
                return quantity(nonces.getOrDefault(key(params.get(0).getAsString()), BigInteger.ZERO));
            case "eth_getTransactionReceipt":
                JsonObject receipt = receipts.get(key(params.get(0).getAsString()));
                return receipt == null ? JsonNull.INSTANCE : receipt;
            case "eth_sendRawTransaction":
                return new JsonPrimitive(sendRawTransaction(params.get(0).getAsString()));
            case "eth_call":
                JsonObject tx = params.get(0).getAsJsonObject();
                String data = tx.has("data") ? tx.get("data").getAsString() : tx.has("input") ? tx.get("input").getAsString() : "0x";
                return new JsonPrimitive(ethCall(tx.get("to").getAsString(), Numeric.cleanHexPrefix(data)));
            default:
                throw new Failure("the method " + method + " does not exist/is not available");
        }
    }

    private static JsonElement quantity(BigInteger value) {
        return new JsonPrimitive(Numeric.encodeQuantity(value));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<Type> decode(String data, TypeReference<?>... types) {
        return FunctionReturnDecoder.decode(data.substring(8), Utils.convert(Arrays.asList(types)));
    }

    private static String word(BigInteger value) {
        return Numeric.toHexStringWithPrefixZeroPadded(value, 64);
    }

    private String ethCall(String to, String data) {
        String selector = data.length() >= 8 ? "0x" + data.substring(0, 8) : "";
        String target = key(to);
        if (tokens.containsKey(target)) {
            // Token addresses answer only balanceOf here. Other ERC-20 views such as allowance,
            // decimals or totalSupply revert.
            if (!selector.equals(BALANCE_OF)) throw new Failure("execution reverted");
            String owner = decode(data, new TypeReference<Address>() {}).get(0).toString();
            return word(tokenBalance(to, owner));
        }
        if (factories.contains(target)) {
            if (selector.equals(GET_WALLETS_OF)) {
                String owner = decode(data, new TypeReference<Address>() {}).get(0).toString();
                List<Address> wallets = new ArrayList<>();
                for (String w : walletsOf.getOrDefault(target + ":" + key(owner), new ArrayList<>())) {
                    wallets.add(new Address(w));
                }
                return "0x" + FunctionEncoder.encodeConstructor(Arrays.<Type>asList(new DynamicArray<>(Address.class, wallets)));
            }
            if (selector.equals(WRAPPED_NATIVE)) {
                return "0x" + FunctionEncoder.encodeConstructor(Arrays.<Type>asList(new Address(wrappedNative)));
            }
            throw new Failure("execution reverted");
        }
        if (feeWallets.containsKey(target)) {
            if (!selector.equals(NONCES)) throw new Failure("execution reverted");
            int kind = ((BigInteger) decode(data, new TypeReference<Uint256>() {}).get(0).getValue()).intValue();
            if (kind < 0 || kind > 3) throw new Failure("execution reverted: unknown nonce kind");
            return word(feeWallets.get(target).nonces[kind]);
        }
        if (target.equals(router)) {
            if (!selector.equals(GET_AMOUNTS_OUT)) throw new Failure("execution reverted");
            List<Type> args = decode(data, new TypeReference<Uint256>() {}, new TypeReference<DynamicArray<Address>>() {});
            List<String> path = new ArrayList<>();
            for (Object a : ((DynamicArray<?>) args.get(1)).getValue()) path.add(a.toString());
            List<Uint256> amounts = new ArrayList<>();
            for (BigInteger a : amountsOut((BigInteger) args.get(0).getValue(), path)) amounts.add(new Uint256(a));
            return "0x" + FunctionEncoder.encodeConstructor(Arrays.<Type>asList(new DynamicArray<>(Uint256.class, amounts)));
        }
        // No code at the address: the call returns nothing.
        return "0x";
    }

    private String sendRawTransaction(String hex) {
        RawTransaction raw;
        String from;
        Long txChainId;
        try {
            raw = TransactionDecoder.decode(hex);
            if (!(raw instanceof SignedRawTransaction)) throw new Failure("transaction is not signed");
            SignedRawTransaction signed = (SignedRawTransaction) raw;
            from = key(signed.getFrom());
            txChainId = signed.getChainId();
        } catch (Failure e) {
            throw e;
        } catch (Exception e) {
            throw new Failure("invalid transaction: " + e.getMessage());
        }
        if (raw.getTransaction() instanceof Transaction1559) {
            txChainId = ((Transaction1559) raw.getTransaction()).getChainId();
        }
        if (txChainId != null && txChainId != chainId) throw new Failure("invalid chain id");
        BigInteger nonce = nonces.getOrDefault(from, BigInteger.ZERO);
        if (raw.getNonce().compareTo(nonce) < 0) throw new Failure("nonce too low");
        // A real node keeps a transaction with a future nonce queued until the gap is filled; here
        // it is refused at once.
        if (raw.getNonce().compareTo(nonce) > 0) throw new Failure("nonce too high");
        // A type-2 transaction is charged its full maxFeePerGas, while a real node charges the
        // base fee plus the tip, capped at that maximum.
        BigInteger price = raw.getTransaction() instanceof Transaction1559
                ? ((Transaction1559) raw.getTransaction()).getMaxFeePerGas() : raw.getGasPrice();
        BigInteger value = raw.getValue() == null ? BigInteger.ZERO : raw.getValue();
        String data = raw.getData() == null ? "" : Numeric.cleanHexPrefix(raw.getData());
        // Gas is not metered: any call with data costs 60000 and a plain transfer 21000, whatever
        // the contract does.
        BigInteger gasUsed = BigInteger.valueOf(data.isEmpty() ? 21000 : 60000);
        if (raw.getGasLimit().compareTo(gasUsed) < 0) throw new Failure("intrinsic gas too low");
        if (nativeBalance(from).compareTo(raw.getGasLimit().multiply(price).add(value)) < 0) {
            throw new Failure("insufficient funds for gas * price + value");
        }
        String to = raw.getTo();
        // Contract deployment, which a real node accepts, is refused here.
        if (to == null || Numeric.cleanHexPrefix(to).isEmpty()) throw new Failure("contract creation is not supported");
        String txHash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hex)));

        // Everything is checked before the first change, so a refused transaction changes nothing.
        Runnable apply = execute(from, to, value, data, txHash);
        nonces.put(from, nonce.add(BigInteger.ONE));
        natives.put(from, nativeBalance(from).subtract(gasUsed.multiply(price)));
        if (value.signum() > 0) moveNative(from, to, value);
        apply.run();
        addReceipt(txHash, from, to, gasUsed, price);
        return txHash;
    }

    /** Checks a call and returns the change it makes. */
    private Runnable execute(String from, String to, BigInteger value, String data, String txHash) {
        String target = key(to);
        if (data.isEmpty()) return () -> { };
        String selector = data.length() >= 8 ? "0x" + data.substring(0, 8) : "";
        if (tokens.containsKey(target)) {
            Token token = tokens.get(target);
            if (value.signum() > 0) throw new Failure("execution reverted: token functions are not payable");
            if (selector.equals(TRANSFER)) {
                List<Type> args = decode(data, new TypeReference<Address>() {}, new TypeReference<Uint256>() {});
                String recipient = args.get(0).toString();
                BigInteger amount = (BigInteger) args.get(1).getValue();
                requireToken(token, from, amount);
                return () -> moveToken(token, from, recipient, amount, txHash);
            }
            if (selector.equals(APPROVE)) {
                List<Type> args = decode(data, new TypeReference<Address>() {}, new TypeReference<Uint256>() {});
                String spender = key(args.get(0).toString());
                BigInteger amount = (BigInteger) args.get(1).getValue();
                return () -> token.allowances.put(from + ":" + spender, amount);
            }
            throw new Failure("execution reverted");
        }
        if (target.equals(swapContract)) {
            if (selector.equals(SWAP)) {
                if (value.signum() > 0) throw new Failure("execution reverted: swap is not payable");
                List<Type> args = decode(data, new TypeReference<Address>() {}, new TypeReference<Address>() {}, new TypeReference<Uint256>() {});
                Token a = token(args.get(0).toString()), b = token(args.get(1).toString());
                BigInteger amountA = (BigInteger) args.get(2).getValue();
                BigInteger allowance = a.allowances.getOrDefault(from + ":" + swapContract, BigInteger.ZERO);
                if (allowance.compareTo(amountA) < 0) throw new Failure("execution reverted: insufficient allowance");
                requireToken(a, from, amountA);
                BigInteger amountB = convert(amountA, a.price, a.decimals, b.price, b.decimals);
                requireToken(b, swapContract, amountB);
                return () -> {
                    a.allowances.put(from + ":" + swapContract, allowance.subtract(amountA));
                    moveToken(a, from, swapContract, amountA, txHash);
                    moveToken(b, swapContract, from, amountB, txHash);
                };
            }
            if (selector.equals(SWAP_BNB)) {
                Token b = token(decode(data, new TypeReference<Address>() {}).get(0).toString());
                if (value.signum() <= 0) throw new Failure("execution reverted: no " + nativeSymbol + " sent");
                BigInteger amountB = convert(value, nativePrice, 18, b.price, b.decimals);
                requireToken(b, swapContract, amountB);
                return () -> moveToken(b, swapContract, from, amountB, txHash);
            }
            throw new Failure("execution reverted");
        }
        // An account without code takes the value and ignores the data.
        return () -> { };
    }
}
