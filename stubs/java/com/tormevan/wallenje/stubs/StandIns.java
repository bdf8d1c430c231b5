// Stand-in for the servers the app talks to, all started by one call on 127.0.0.1: the BSC (97)
// and Ethereum (1) JSON-RPC nodes, the relayer, the explorer API (tokentx), the price API and the
// Tron gRPC node, from the data file stubs/data/standins.json; also installs the AndroidKeyStore
// provider. The wallenje.* system properties that Constants reads point the app at them.
package com.tormevan.wallenje.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

public final class StandIns {
    private static final String DATA_FILE = "stubs/data/standins.json";

    private StandIns() {
    }

    /**
     * Starts the stand-ins once per JVM and sets the wallenje.* properties; on later calls, also
     * from another class loader, only installs the AndroidKeyStore provider again.
     */
    public static synchronized void start() throws IOException {
        if (!running()) {
            launch();
        }
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** The JSON-RPC URL of a chain: "bsc" or "eth". */
    public static String rpcUrl(String chain) {
        return System.getProperty(chain.equals("eth") ? "wallenje.ETH_RPC" : "wallenje.BSC_RPC");
    }

    /** The private key (0x hex) of the chain's funded genesis account. */
    public static String genesisKey(String chain) throws IOException {
        return data().getAsJsonObject(chain).getAsJsonObject("genesis").get("privateKey").getAsString();
    }

    /**
     * Sends amount (in the smallest unit) of a token, or of the native coin when token is null, from
     * the chain's genesis account to an address in a signed transaction; returns its hash.
     */
    public static String fund(String chain, String token, String to, BigInteger amount) throws Exception {
        Web3j web3j = Web3j.build(new HttpService(rpcUrl(chain)));
        Credentials genesis = Credentials.create(genesisKey(chain));
        BigInteger nonce = web3j.ethGetTransactionCount(genesis.getAddress(), DefaultBlockParameterName.LATEST)
                .send().getTransactionCount();
        BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
        long chainId = web3j.ethChainId().send().getChainId().longValue();
        RawTransaction tx = token == null
                ? RawTransaction.createEtherTransaction(nonce, gasPrice, BigInteger.valueOf(21000), to, amount)
                : RawTransaction.createTransaction(nonce, gasPrice, BigInteger.valueOf(100000), token,
                FunctionEncoder.encode(new Function("transfer", Arrays.asList(new Address(to), new Uint256(amount)),
                        Collections.emptyList())));
        EthSendTransaction sent = web3j.ethSendRawTransaction(
                Numeric.toHexString(TransactionEncoder.signMessage(tx, chainId, genesis))).send();
        if (sent.hasError()) throw new IOException(sent.getError().getMessage());
        return sent.getTransactionHash();
    }

    // -------------------- start --------------------

    /** True when wallenje.BSC_RPC already answers as a stand-in chain in this JVM. */
    private static boolean running() {
        String url = System.getProperty("wallenje.BSC_RPC");
        if (url == null || !url.startsWith("http://127.0.0.1:")) return false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(1000);
            conn.setReadTimeout(2000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"eth_chainId\",\"params\":[]}".getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static void launch() throws IOException {
        JsonObject data = data();
        Chain bsc = new Chain("bsc", data.getAsJsonObject("bsc"));
        Chain eth = new Chain("eth", data.getAsJsonObject("eth"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/bsc", bsc);
        server.createContext("/eth", eth);
        server.createContext("/relayer", new Relayer(Arrays.asList(bsc, eth)));
        server.createContext("/explorer/api", exchange -> explorer(exchange, Arrays.asList(bsc, eth)));
        server.createContext("/price/prices", exchange -> prices(exchange, data.getAsJsonObject("prices")));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        io.grpc.Server tron = TronNode.start(0, data.getAsJsonObject("tron"));

        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("wallenje.BSC_RPC", base + "/bsc");
        System.setProperty("wallenje.ETH_RPC", base + "/eth");
        // The app reads the Tron tokens at the Ethereum token addresses, so "trx" web3j calls go there.
        System.setProperty("wallenje.TRX_RPC", base + "/eth");
        System.setProperty("wallenje.TGT_IP", "127.0.0.1:" + tron.getPort());
        System.setProperty("wallenje.RELAYER_BASE_URL", base + "/relayer");
        System.setProperty("wallenje.EXPLORER_API_URL", base + "/explorer/api");
        System.setProperty("wallenje.PRICE_API_URL", base + "/price/");
    }

    /** The data file, from the working directory (the project root) or else the class path. */
    static JsonObject data() throws IOException {
        Path file = Paths.get(DATA_FILE);
        if (Files.exists(file)) {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String resource : new String[]{"/standins.json", "/" + DATA_FILE}) {
            try (InputStream in = StandIns.class.getResourceAsStream(resource)) {
                if (in != null) {
                    return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        }
        throw new IOException(DATA_FILE + " not found in " + Paths.get("").toAbsolutePath() + " nor on the class path");
    }

    // -------------------- HTTP --------------------

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Price API: GET prices answers the data file's USD prices as PriceResponse. */
    private static void prices(HttpExchange exchange, JsonObject prices) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Prices retrieved");
        answer.add("data", prices);
        reply(exchange, 200, answer.toString());
    }

    /** Explorer API: module=account, action=tokentx for an address on a chain id, newest first by default. */
    private static void explorer(HttpExchange exchange, List<Chain> chains) throws IOException {
        Map<String, String> query = query(exchange);
        JsonObject answer = new JsonObject();
        Chain chain = null;
        for (Chain c : chains) {
            if (String.valueOf(c.chainId).equals(query.get("chainid"))) chain = c;
        }
        if (chain == null || !"account".equals(query.get("module")) || !"tokentx".equals(query.get("action"))
                || query.get("address") == null) {
            answer.addProperty("status", "0");
            answer.addProperty("message", "NOTOK");
            answer.addProperty("result", "Error! Missing or invalid chainid, module, action or address");
            reply(exchange, 200, answer.toString());
            return;
        }
        String address = Chain.key(query.get("address"));
        JsonArray result = new JsonArray();
        synchronized (chain) {
            for (JsonObject transfer : chain.tokenTransfers) {
                if (transfer.get("from").getAsString().equals(address) || transfer.get("to").getAsString().equals(address)) {
                    if ("asc".equals(query.get("sort"))) result.add(transfer);
                    else result.asList().add(0, transfer);
                }
            }
        }
        answer.addProperty("status", result.size() > 0 ? "1" : "0");
        answer.addProperty("message", result.size() > 0 ? "OK" : "No transactions found");
        answer.add("result", result);
        reply(exchange, 200, answer.toString());
    }
}
