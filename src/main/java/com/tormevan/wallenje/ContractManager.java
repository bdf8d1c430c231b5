/*
 * Signs and sends wallet transactions through a web3j JSON-RPC client, and reads TRON balances
 * over gRPC. Each public method starts a new Thread subclass that does the network work and
 * reports through a callback, with null meaning failure, so callbacks run on that background
 * thread. The EVM tasks share the one Web3j client and the signing Credentials built in the
 * constructor, and each transaction fetches a fresh pending nonce and gas price. A token swap
 * chains three steps: an approve transaction, polling until that approval has a receipt, then the
 * swap transaction.
 */
package com.tormevan.wallenje;

import android.util.Log;

import com.google.protobuf.ByteString;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.util.encoders.Hex;
import org.tron.api.WalletGrpc;
import org.tron.common.utils.ByteArray;
import org.tron.common.utils.ByteUtil;
import org.tron.common.utils.abi.AbiUtil;
import org.tron.net.input.TriggerContractRequest;
import org.tron.protos.Protocol;
import org.tron.protos.contract.SmartContractOuterClass;
import org.tron.walletserver.AddressUtil;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthGasPrice;
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

public class ContractManager {

    /**
     * Used as the spender in ApproveTokenTask and as the destination of the swap and
     * swapBNBForToken transactions, so the allowance is granted to the contract that is then
     * called.
     */
    private static final String SWAP_CONTRACT_ADDRESS = "0xEe6E996cA21408B618475B0d6C4FFF460caa00E0";
    private static final String SWAP_FUNCTION_SIGNATURE = "swap(address,address,uint256)";

    private static final String SWAP_BNB_FUNCTION_SIGNATURE = "swapBNBForToken(address)";

    /**
     * Bound to one RPC endpoint for the life of the object and used by every EVM task and by
     * waitForTransaction. The TRON lookups ignore it and open their own gRPC channels instead.
     */
    private Web3j web3j;
    /**
     * Derived from the private key once. Its address is the sender whose pending nonce is read,
     * and its key signs every transaction.
     */
    private Credentials credentials;

    /**
     * "eth" selects ETH_RPC and "trx" selects TRX_RPC. Any other string, including an unknown one,
     * falls through to BSC_RPC. A null network throws NullPointerException from equals before any
     * client is built.
     */
    public ContractManager(String privateKey, String network) {

        if(network.equals("eth")){
            this.web3j = Web3j.build(new HttpService(Constants.ETH_RPC));
        }else if(network.equals("trx")){
            this.web3j = Web3j.build(new HttpService(Constants.TRX_RPC));
        }else{
            this.web3j = Web3j.build(new HttpService(Constants.BSC_RPC));
        }



        // The key is parsed here, so a key string that is not valid hex fails in the constructor
        // rather than later inside a task.
        this.credentials = Credentials.create(privateKey);
    }


    /**
     * Reads the native-coin balance in wei at the latest block through this object's RPC client.
     * It returns at once; the balance, or null on any error, arrives later from a new thread.
     */
    public void getBNBBalance(String walletAddress, BalanceCallback callback) {
        FetchBNBBalanceTask task = new FetchBNBBalanceTask(walletAddress, callback);
        task.start();
    }


    
    /**
     * Uses the TRON gRPC endpoint rather than the RPC client, so walletAddress must be a
     * Base58Check TRON address.
     */
    public void getTRXBalance(String walletAddress, BalanceCallback callback) {
        FetchTRXBalanceTask task = new FetchTRXBalanceTask(walletAddress, callback);
        task.start();
    }



    /**
     * Runs a balanceOf read via eth_call and hands the raw integer to the callback without any
     * decimal scaling.
     */
    public void getTokenBalance(String tokenContractAddress, String walletAddress, BalanceCallback callback) {
        FetchBalanceTask task = new FetchBalanceTask(tokenContractAddress, walletAddress, callback);
        task.start();
    }

    /**
     * Reads a TRON token balance through a constant contract trigger over gRPC. Both addresses are
     * Base58Check strings, and an empty one is reported as null.
     */
    public void getTRXTokenBalance(String tokenContractAddress, String walletAddress, BalanceCallback callback) {
        FetchTRXTokenBalanceTask task = new FetchTRXTokenBalanceTask(tokenContractAddress, walletAddress, callback);
        task.start();
    }

    /**
     * Receives null on failure, so implementations must check for null before using the value. It
     * is called on the worker thread.
     */
    public interface BalanceCallback {
        void onBalanceFetched(BigInteger balance);
    }

    /**
     * Sends amount scaled by 10^18 through the token's transfer function. The hash passed to the
     * callback only means the node accepted the transaction, not that it was mined.
     */
    public void transferTokens(String tokenContractAddress, String recipientAddress, BigDecimal amount, TransferCallback callback) {
        TransferTask task = new TransferTask(tokenContractAddress, recipientAddress, amount, callback);
        task.start();
    }
    /**
     * Plain value transfer of the native coin. The amount is given in whole units and converted to
     * wei.
     */
    public void transferBNB(String recipientAddress, BigDecimal amount, TransferCallback callback) {
        TransferBNBTask task = new TransferBNBTask(recipientAddress, amount, callback);
        task.start();
    }


    public interface TransferCallback {
        void onTransferCompleted(String transactionHash);
    }


    /**
     * Sends two transactions in sequence: approve tokenA to the swap contract, then swap once the
     * approval has a receipt. The callback fires once, with the swap hash, or with null if any
     * step fails.
     */
    public void swapTokens(String tokenA, String tokenB,BigDecimal amountA, SwapCallback callback) {
        SwapTokensTask task = new SwapTokensTask(tokenA, tokenB, amountA, callback);
        task.start();
    }

    /**
     * Sends a single transaction with bnbAmount as its value. No approval step runs, since the
     * input is native coin sent as value.
     */
    public void swapBNBForToken(String tokenB,BigDecimal bnbAmount, SwapCallback callback) {
        SwapBNBForTokenTask task = new SwapBNBForTokenTask(tokenB, bnbAmount, callback);
        task.start();
    }

    public interface SwapCallback {
        void onSwapCompleted(String transactionHash);
    }

    /**
     * Polls every five seconds on its own thread, with no upper bound. The loop ends only when a
     * receipt exists or a call throws, so a transaction that never lands keeps this thread
     * running.
     */
    private void waitForTransaction(String transactionHash, TransactionCallback callback) {
        new Thread(() -> {
            try {
                EthGetTransactionReceipt receiptResponse = web3j.ethGetTransactionReceipt(transactionHash).send();
                // The first request is made before the loop, so an already-mined transaction is
                // reported without any sleep.
                while (!receiptResponse.getTransactionReceipt().isPresent()) {
                    // Wait for 5 seconds before checking again
                    Thread.sleep(5000);
                    receiptResponse = web3j.ethGetTransactionReceipt(transactionHash).send();
                }
                // Only the presence of a receipt is checked here; the receipt's status field is
                // not read.
                callback.onTransactionMined();
            } catch (Exception e) {
                e.printStackTrace();
                // A network error on any single poll ends the wait as a failure, even if the
                // transaction is mined later.
                callback.onTransactionFailed();
            }
        }).start();
    }

    public interface TransactionCallback {
        void onTransactionMined();
        void onTransactionFailed();
    }

    /**
     * Grants SWAP_CONTRACT_ADDRESS an allowance of amount×10^18 on tokenA. It is started only from
     * SwapTokensTask.
     */
    private class ApproveTokenTask extends Thread {
        private String tokenA;
        private BigDecimal amount;
        private ApproveCallback callback;

        public ApproveTokenTask(String tokenA,BigDecimal amount, ApproveCallback callback) {
            this.tokenA = tokenA;
            this.amount = amount;
            this.callback = callback;
        }

        public void run() {
            try {
                // PENDING also counts transactions still waiting in the mempool. That way
                // back-to-back sends from this wallet get consecutive nonces instead of reusing
                // the mined count.
                BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
                BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
                BigInteger gasLimit = BigInteger.valueOf(100000); // Adjust gas limit as needed

                // Example: amount 2.5 gives an allowance of 2500000000000000000. toBigInteger
                // drops anything below 10^-18, so 0.0000000000000000009 approves 0.
                Function approveFunction = new Function(
                        "approve",
                        Arrays.asList(
                                new Address(SWAP_CONTRACT_ADDRESS),
                                new Uint256(amount.multiply(BigDecimal.TEN.pow(18)).toBigInteger())
                        ),
                        Collections.emptyList()
                );
                String encodedApproveFunction = FunctionEncoder.encode(approveFunction);

                // This overload sends no value: the transaction carries only the encoded approve
                // data to the token contract.
                RawTransaction rawTransaction = RawTransaction.createTransaction(
                        nonce, gasPrice, gasLimit, tokenA, encodedApproveFunction
                );

                // Signed locally with the credentials' key; only the hex-encoded signed bytes are
                // sent to the node.
                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials);
                String hexValue = Numeric.toHexString(signedMessage);

                EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
                // A rejection from the node is turned into an exception so it takes the same
                // null-callback path as a network error.
                if (ethSendTransaction.hasError()) {
                    throw new RuntimeException("Error sending approval transaction: " + ethSendTransaction.getError().getMessage());
                } else {
                    String transactionHash = ethSendTransaction.getTransactionHash();
                    // Reports as soon as the node accepts the approval; SwapTokensTask does the
                    // waiting until it is mined.
                    callback.onApprovalCompleted(transactionHash);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onApprovalCompleted(null);
            }
        }
    }

    public interface ApproveCallback {
        void onApprovalCompleted(String transactionHash);
    }

    /**
     * Its own thread lives only long enough to start ApproveTokenTask. The rest of the swap runs
     * inside nested callbacks on the approval thread and the polling thread.
     */
    private class SwapTokensTask extends Thread {
        private String tokenA;
        private String tokenB;
        private BigDecimal amountA;
        private SwapCallback callback;

        public SwapTokensTask(String tokenA, String tokenB, BigDecimal amountA, SwapCallback callback) {
            this.tokenA = tokenA;
            this.tokenB = tokenB;
            this.amountA = amountA;
            this.callback = callback;
        }

        public void run() {
            try {
                // First, approve the swap contract to spend the specified amount of tokenA
                ApproveTokenTask approveTokenTask = new ApproveTokenTask(tokenA, amountA, new ApproveCallback() {
                    @Override
                    public void onApprovalCompleted(String transactionHash) {
                        // A null hash is the approval task's failure signal, so the swap is
                        // abandoned without waiting.
                        if (transactionHash == null) {
                            // Approval failed, call the callback with null
                            callback.onSwapCompleted(null);
                        } else {
                            // Wait for the approval transaction to be mined
                            waitForTransaction(transactionHash, new TransactionCallback() {
                                @Override
                                public void onTransactionMined() {
                                    // Once the approval transaction is mined, proceed with the swap
                                    try {
                                        // Nonce and gas price are read only after the approval is
                                        // mined. The nonce therefore follows the approval's, and
                                        // the price reflects the moment the swap is sent.
                                        BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
                                        BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
                                        BigInteger gasLimit = BigInteger.valueOf(500000); // Adjust gas limit as needed

                                        // Scaled by 10^18 in the same way as the approval, so the
                                        // swap amount equals the allowance just granted. Changing
                                        // one scaling without the other puts them out of step.
                                        BigInteger amountInWei = amountA.multiply(BigDecimal.TEN.pow(18)).toBigInteger();

                                        // Encodes swap(address,address,uint256), the same
                                        // signature as SWAP_FUNCTION_SIGNATURE, with tokenA,
                                        // tokenB and the scaled amount.
                                        Function swapFunction = new Function(
                                                "swap",
                                                Arrays.asList(
                                                        new Address(tokenA),
                                                        new Address(tokenB),
                                                        new Uint256(amountInWei)
                                                ),
                                                Collections.emptyList()
                                        );
                                        String encodedSwapFunction = FunctionEncoder.encode(swapFunction);

                                        RawTransaction rawTransaction = RawTransaction.createTransaction(
                                                nonce, gasPrice, gasLimit, SWAP_CONTRACT_ADDRESS, encodedSwapFunction
                                        );

                                        byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials);
                                        String hexValue = Numeric.toHexString(signedMessage);

                                        EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
                                        if (ethSendTransaction.hasError()) {
                                            throw new RuntimeException("Error sending swap transaction: " + ethSendTransaction.getError().getMessage());
                                        } else {
                                            String transactionHash = ethSendTransaction.getTransactionHash();
                                            // Runs on the polling thread started by
                                            // waitForTransaction.
                                            callback.onSwapCompleted(transactionHash);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Call the callback with null to indicate failure
                                        callback.onSwapCompleted(null);
                                    }
                                }

                                @Override
                                public void onTransactionFailed() {
                                    // The approval's receipt could not be read: the swap is not sent
                                    callback.onSwapCompleted(null);
                                }
                            });
                        }
                    }
                });

                // run returns right after this call. Exceptions inside the approval flow are
                // handled by that task's own catch, not by the one below.
                approveTokenTask.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onSwapCompleted(null);
            }
        }
    }

    /**
     * Native-coin-in swap: the coin amount travels as the transaction value, while the call data
     * only names tokenB.
     */
    private class SwapBNBForTokenTask extends Thread {
        private String tokenB;
        private BigDecimal bnbAmount;
        private SwapCallback callback;

        public SwapBNBForTokenTask(String tokenB, BigDecimal bnbAmount, SwapCallback callback) {
            this.tokenB = tokenB;
            this.bnbAmount = bnbAmount;
            this.callback = callback;
        }

        public void run() {
            try {
                BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
                BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
                BigInteger gasLimit = BigInteger.valueOf(100000); // Adjust gas limit as needed

                // Example: bnbAmount 0.1 gives a value of 100000000000000000 wei.
                BigInteger value = bnbAmount.multiply(BigDecimal.TEN.pow(18)).toBigInteger();

                Function swapBNBForTokenFunction = new Function(
                        "swapBNBForToken",
                        Arrays.asList(new Address(tokenB)),
                        Collections.emptyList()
                );
                String encodedSwapFunction = FunctionEncoder.encode(swapBNBForTokenFunction);

                // This overload takes the value before the data. The other tasks use the overload
                // without a value, which sends zero.
                RawTransaction rawTransaction = RawTransaction.createTransaction(
                        nonce, gasPrice, gasLimit, SWAP_CONTRACT_ADDRESS, value, encodedSwapFunction
                );

                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials);
                String hexValue = Numeric.toHexString(signedMessage);

                EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
                if (ethSendTransaction.hasError()) {
                    throw new RuntimeException("Error sending BNB swap transaction: " + ethSendTransaction.getError().getMessage());
                } else {
                    String transactionHash = ethSendTransaction.getTransactionHash();
                    callback.onSwapCompleted(transactionHash);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onSwapCompleted(null);
            }
        }
    }

    /**
     * Token transfer: the transaction is addressed to the token contract, and the recipient
     * appears only inside the encoded transfer arguments.
     */
    private class TransferTask extends Thread {
        private String tokenContractAddress;
        private String recipientAddress;
        private BigDecimal amount;
        private TransferCallback callback;

        public TransferTask(String tokenContractAddress, String recipientAddress, BigDecimal amount, TransferCallback callback) {
            this.tokenContractAddress = tokenContractAddress;
            this.recipientAddress = recipientAddress;
            this.amount = amount;
            this.callback = callback;
        }

        public void run() {
            try {
                BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
                BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
                BigInteger gasLimit = BigInteger.valueOf(100000); // Adjust gas limit as needed

                // Scaled by 10^18 whatever the token; for example, amount 3 becomes
                // 3000000000000000000 raw units.
                BigInteger amountInWei = amount.multiply(BigDecimal.TEN.pow(18)).toBigInteger();

                Function transferFunction = new Function(
                        "transfer",
                        Arrays.asList(
                                new Address(recipientAddress),
                                new Uint256(amountInWei)
                        ),
                        Collections.emptyList()
                );
                String encodedTransferFunction = FunctionEncoder.encode(transferFunction);

                RawTransaction rawTransaction = RawTransaction.createTransaction(
                        nonce, gasPrice, gasLimit, tokenContractAddress, encodedTransferFunction
                );

                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials);
                String hexValue = Numeric.toHexString(signedMessage);

                EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
                if (ethSendTransaction.hasError()) {
                    throw new RuntimeException("Error sending transaction: " + ethSendTransaction.getError().getMessage());
                } else {
                    String transactionHash = ethSendTransaction.getTransactionHash();
                    callback.onTransferCompleted(transactionHash);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onTransferCompleted(null);
            }
        }
    }

    /**
     * Native-coin transfer with no call data, signed by this object's credentials.
     */
    private class TransferBNBTask extends Thread {
        private String recipientAddress;
        private BigDecimal amount;
        private TransferCallback callback;

        public TransferBNBTask(String recipientAddress, BigDecimal amount, TransferCallback callback) {
            this.recipientAddress = recipientAddress;
            this.amount = amount;
            this.callback = callback;
        }

        public void run() {
            try {
                BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
                BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
                BigInteger gasLimit = BigInteger.valueOf(21000); // Standard gas limit for ETH transfers

                BigInteger amountInWei = amount.multiply(BigDecimal.TEN.pow(18)).toBigInteger();

                // createEtherTransaction leaves the data empty, matching the fixed 21000 gas limit
                // for a plain transfer.
                RawTransaction rawTransaction = RawTransaction.createEtherTransaction(
                        nonce, gasPrice, gasLimit, recipientAddress, amountInWei
                );

                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials);
                String hexValue = Numeric.toHexString(signedMessage);

                EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
                if (ethSendTransaction.hasError()) {
                    throw new RuntimeException("Error sending transaction: " + ethSendTransaction.getError().getMessage());
                } else {
                    String transactionHash = ethSendTransaction.getTransactionHash();
                    callback.onTransferCompleted(transactionHash);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onTransferCompleted(null);
            }
        }
    }



    /**
     * Reads the native balance and reports it as wei, unscaled.
     */
    private class FetchBNBBalanceTask extends Thread {
        private String walletAddress;
        private BalanceCallback callback;

        public FetchBNBBalanceTask(String walletAddress, BalanceCallback callback) {
            this.walletAddress = walletAddress;
            this.callback = callback;
        }

        public void run() {
            try {
                // LATEST reads the balance as of the last mined block, so pending incoming or
                // outgoing transfers are not reflected.
                BigInteger balance = web3j.ethGetBalance(walletAddress, DefaultBlockParameterName.LATEST).send().getBalance();
                callback.onBalanceFetched(balance);
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onBalanceFetched(null);
            }
        }
    }


    /**
     * Reads the TRON native balance through the wallet gRPC service instead of the JSON-RPC
     * client.
     */
    private class FetchTRXBalanceTask extends Thread {
        private String walletAddress;
        private BalanceCallback callback;

        public FetchTRXBalanceTask(String walletAddress, BalanceCallback callback) {
            this.walletAddress = walletAddress;
            this.callback = callback;
        }

        public void run() {
            // Each lookup has its own channel, so lookups running at once do not close each other's
            ManagedChannel channel = null;
            try {
                // Opens a plaintext gRPC channel, without TLS, to the host:port in TGT_IP.
                channel = ManagedChannelBuilder.forTarget(Constants.TGT_IP)
                        .usePlaintext()
                        .build();
                WalletGrpc.WalletBlockingStub stub = WalletGrpc.newBlockingStub(channel);
                // Converts the Base58Check string into the raw address bytes that the Account
                // message expects.
                ByteString addressBS = ByteString.copyFrom(AddressUtil.decode58Check(walletAddress));
                Protocol.Account request = Protocol.Account.newBuilder().setAddress(addressBS).build();
                // The 10-second deadline applies to this call only. When it passes, gRPC throws
                // and the catch reports null.
                Protocol.Account account = stub.withDeadlineAfter(10, TimeUnit.SECONDS).getAccount(request);
                // The balance arrives as a long and is widened to BigInteger to fit
                // BalanceCallback.
                BigInteger balance = BigInteger.valueOf(account.getBalance());
                callback.onBalanceFetched(balance);
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onBalanceFetched(null);
            } finally {
                // Shutting down in finally releases the channel on both success and failure. It is
                // null only if building it threw.
                if (channel != null) {
                    channel.shutdown();
                }
            }
        }
    }


    /**
     * Reads a token balance with a read-only eth_call of balanceOf(walletAddress) on the token
     * contract.
     */
    private class FetchBalanceTask extends Thread {
        private String tokenContractAddress;
        private String walletAddress;
        private BalanceCallback callback;

        public FetchBalanceTask(String tokenContractAddress, String walletAddress, BalanceCallback callback) {
            this.tokenContractAddress = tokenContractAddress;
            this.walletAddress = walletAddress;
            this.callback = callback;
        }

        public void run() {
            try {
                Function function = new Function(
                        "balanceOf",
                        Collections.singletonList(new Address(walletAddress)),
                        Collections.emptyList()
                );
                String encodedFunction = FunctionEncoder.encode(function);
                // walletAddress doubles as the call's from field. eth_call sends no transaction,
                // so nothing is signed or paid.
                EthCall response = web3j.ethCall(
                        Transaction.createEthCallTransaction(
                                walletAddress,
                                tokenContractAddress,
                                encodedFunction
                        ),
                        DefaultBlockParameterName.LATEST
                ).send();
                if (response.hasError()) {
                    throw new RuntimeException("Error fetching balance: " + response.getError().getMessage());
                } else {
                    String balanceHex = response.getValue();
                    // Strips the 0x prefix and parses the rest as hex; for example, 0x…03e8 gives
                    // 1000. An empty 0x result leaves an empty string, which BigInteger rejects,
                    // so the callback gets null.
                    BigInteger balance = new BigInteger(balanceHex.substring(2), 16);
                    callback.onBalanceFetched(balance);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Call the callback with null to indicate failure
                callback.onBalanceFetched(null);
            }
        }
    }






/**
 * Reads a TRON token balance through a read-only contract trigger. Like FetchTRXBalanceTask, it
 * opens and closes its own plaintext channel for each call.
 */
private class FetchTRXTokenBalanceTask extends Thread {
    private String tokenContractAddress;
    private String walletAddress;
    private BalanceCallback callback;

    public FetchTRXTokenBalanceTask(String tokenContractAddress, String walletAddress, BalanceCallback callback) {
        this.tokenContractAddress = tokenContractAddress;
        this.walletAddress = walletAddress;
        this.callback = callback;
    }

    public void run() {
        ManagedChannel channel = null;
        try {
            // Empty addresses are rejected before the channel is built; null is not checked here.
            if ("".equals(walletAddress) || "".equals(tokenContractAddress)) {
                throw new Exception(
                        "You must assign values to the parameters called OWNER_ADDRESS and CONTRACT_ADDRESS to check the balance");
            }

            channel = ManagedChannelBuilder.forTarget(Constants.TGT_IP).usePlaintext().build();
            WalletGrpc.WalletBlockingStub stub = WalletGrpc.newBlockingStub(channel);
            TriggerContractRequest request = new TriggerContractRequest();
            request.setMethodStr("balanceOf(address)");
            // With hex set to false below, walletAddress is passed as the Base58 text argument of
            // balanceOf.
            request.setArgsStr(walletAddress);
            // Fee limit and token call value are set on the request, but the trigger message built
            // below copies only getCallValue.
            request.setFeeLimit(225000000L);
            request.setContractAddrStr(tokenContractAddress);
            request.setHex(false);
            request.setTokenCallValue(0L);
            // These owner bytes become the trigger's owner address.
            request.setOwer(AddressUtil.decodeFromBase58Check(walletAddress));
            String contractAddrStr = request.getContractAddrStr();
            String argsStr = request.getArgsStr();
            boolean hex = request.isHex();
            long callValue = request.getCallValue();
            byte[] ownerAddress = request.getOwer();
            byte[] data;
            // isAbiPro chooses between an ABI prefix plus encoded arguments, or parsing the method
            // string. This task sets no ABI, so the branch taken depends on
            // TriggerContractRequest's own state.
            if (request.isAbiPro()) {
                data = ByteArray
                        .fromHexString(request.getMethodABI() + ByteArray
                                .toHexString(AbiUtil.encodeInput(request.getMethodStr(), request.getArgsStr())));
            } else {
                // parseMethod returns hex text of the call data for balanceOf with argsStr, which
                // Hex.decode turns into bytes.
                data = Hex.decode(AbiUtil.parseMethod("balanceOf(address)", argsStr, hex));
            }
            byte[] contractAddress = AddressUtil.decodeFromBase58Check(contractAddrStr);
            SmartContractOuterClass.TriggerSmartContract.Builder builder = SmartContractOuterClass.TriggerSmartContract
                    .newBuilder();
            // Each field is set only when its bytes are non-null and not all zero, so an address
            // that does not decode leaves the field unset instead of failing here.
            if (!ByteUtil.isNullOrZeroArray(ownerAddress)) {
                builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
            }
            if (!ByteUtil.isNullOrZeroArray(contractAddress)) {
                builder.setContractAddress(ByteString.copyFrom(contractAddress));
            }
            if (!ByteUtil.isNullOrZeroArray(data)) {
                builder.setData(ByteString.copyFrom(data));
            }
            builder.setCallValue(callValue);

            // triggerConstantContract runs the call on the node without broadcasting a
            // transaction; the constant result list holds the returned words.
            List<ByteString> c_result = stub.triggerConstantContract(builder.build()).getConstantResultList();
            // An empty result only writes a log line. The get(0) below then throws
            // IndexOutOfBoundsException, which the catch turns into a null callback.
            if(c_result.isEmpty()){
                Log.d("Contract Manager", " Empty TRX token balance");
            }
            byte[] data_array = c_result.get(0).toByteArray();
            // The result is an unsigned big-endian uint256
            BigInteger balance = new BigInteger(1, data_array);
            callback.onBalanceFetched(balance);

        } catch (Exception e) {
            e.printStackTrace();
            // Call the callback with null to indicate failure
            callback.onBalanceFetched(null);
        } finally {
            // The channel is not created yet when the address check fails
            if (channel != null) {
                channel.shutdown();
            }
        }
    }
}





}
