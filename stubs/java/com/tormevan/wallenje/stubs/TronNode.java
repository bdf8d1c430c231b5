// Stand-in for the Tron full node's gRPC API (the Wallet service at Constants.TGT_IP): answers GetAccount with the
// account's TRX balance and TriggerConstantContract with balanceOf(address) of the TRC-20 contracts in the data.
package com.tormevan.wallenje.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bouncycastle.util.encoders.Hex;
import org.tron.api.GrpcAPI;
import org.tron.api.WalletGrpc;
import org.tron.common.utils.abi.AbiUtil;
import org.tron.protos.Protocol;
import org.tron.protos.contract.SmartContractOuterClass;
import org.tron.walletserver.AddressUtil;
import org.web3j.utils.Numeric;

/**
 * The "tron" section of the data file:
 * {"accounts": {"&lt;base58 address&gt;": {"balance": &lt;sun&gt;, "trc20": {"&lt;base58 contract&gt;": "&lt;amount&gt;"}}}}.
 * A contract named in any account's "trc20" is a known TRC-20 contract; holders it does not list hold 0.
 */
public final class TronNode {

    private static final byte[] BALANCE_OF = Hex.decode(AbiUtil.parseMethod("balanceOf(address)", "", true));

    private TronNode() {
    }

    /** Starts the node on 127.0.0.1's {@code port} (0: any free port); the caller reads the port from the server. */
    public static Server start(int port, JsonObject tron) throws IOException {
        return OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port),
                        InsecureServerCredentials.create())
                .addService(new WalletService(tron))
                .build()
                .start();
    }

    private static final class WalletService extends WalletGrpc.WalletImplBase {

        /** Sun by the hex of the 21 address bytes. */
        private final Map<String, Long> balances = new HashMap<>();
        /** Token amounts by contract, then by holder, both as the hex of the 21 address bytes. */
        private final Map<String, Map<String, BigInteger>> tokens = new HashMap<>();

        WalletService(JsonObject tron) {
            for (Map.Entry<String, JsonElement> entry : tron.getAsJsonObject("accounts").entrySet()) {
                String holder = key(entry.getKey());
                JsonObject account = entry.getValue().getAsJsonObject();
                balances.put(holder, account.has("balance") ? account.get("balance").getAsLong() : 0L);
                if (account.has("trc20")) {
                    for (Map.Entry<String, JsonElement> token : account.getAsJsonObject("trc20").entrySet()) {
                        tokens.computeIfAbsent(key(token.getKey()), k -> new HashMap<>())
                                .put(holder, token.getValue().getAsBigInteger());
                    }
                }
            }
        }

        @Override
        public void getAccount(Protocol.Account request, StreamObserver<Protocol.Account> responseObserver) {
            Long balance = balances.get(Hex.toHexString(request.getAddress().toByteArray()));
            responseObserver.onNext(Protocol.Account.newBuilder()
                    .setAddress(request.getAddress())
                    .setBalance(balance == null ? 0L : balance)
                    .build());
            responseObserver.onCompleted();
        }

        @Override
        public void triggerConstantContract(SmartContractOuterClass.TriggerSmartContract request,
                                            StreamObserver<GrpcAPI.TriggerResult> responseObserver) {
            GrpcAPI.TriggerResult.Builder result = GrpcAPI.TriggerResult.newBuilder();
            Map<String, BigInteger> holders = tokens.get(Hex.toHexString(request.getContractAddress().toByteArray()));
            byte[] data = request.getData().toByteArray();
            if (holders != null && data.length == 36 && Arrays.equals(Arrays.copyOf(data, 4), BALANCE_OF)) {
                // The argument word holds the 20-byte address; the Tron address puts 0x41 in front
                byte[] holder = Arrays.copyOfRange(data, 15, 36);
                holder[0] = AddressUtil.ADDRESS_PREFIX;
                BigInteger amount = holders.getOrDefault(Hex.toHexString(holder), BigInteger.ZERO);
                result.addConstantResult(ByteString.copyFrom(Numeric.toBytesPadded(amount, 32)));
            }
            responseObserver.onNext(result.build());
            responseObserver.onCompleted();
        }

        private static String key(String base58) {
            return Hex.toHexString(Objects.requireNonNull(AddressUtil.decodeFromBase58Check(base58),
                    "Not a Tron address in the data: " + base58));
        }
    }
}
