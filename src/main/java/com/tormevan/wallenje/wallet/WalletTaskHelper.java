/*
 * Runs FeeWalletManager wallet and meta-transaction calls off the main thread and delivers their
 * results back on the Android main thread. Each async method submits one task to a shared
 * single-thread executor. The task calls the manager with an adapter callback that reposts success
 * or error to the main looper, turning exceptions into their message strings. Exceptions thrown
 * directly by the manager call are caught and reported the same way, so the caller's callback
 * always runs on the main thread.
 */
package com.tormevan.wallenje.wallet;

import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WalletTaskHelper {
    /**
     * A single worker thread is shared by every method, so tasks run one at a time in the order
     * they were submitted, and a slow call delays all the ones behind it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * This handler is bound to the main looper, so every callback posted through it runs on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This interface carries only the wallet address on success. Errors arrive as a message
     * string, which is null when the exception had no message.
     */
    public interface WalletCallback {
        void onSuccess(String address);
        void onError(String error);
    }

    /**
     * Responses from the manager's meta-transaction calls are passed through unchanged as strings.
     */
    public interface MetaTxCallback {
        void onSuccess(String response);
        void onError(String error);
    }

    public static void checkOrCreateWalletAsync(FeeWalletManager manager, WalletCallback callback) {
        // The manager call runs on the worker thread. The manager may call its callback there or
        // on any thread, because the adapters below repost to the main thread either way.
        executor.execute(() -> {
            try {
                manager.checkOrCreateWallet(new FeeWalletManager.WalletCallback() {
                    @Override
                    public void onResult(String address) {
                        // The address is reposted rather than delivered directly, so the caller
                        // can touch UI without checking which thread it is on.
                        handler.post(() -> callback.onSuccess(address));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only the message is passed on, so the exception type and stack trace are
                        // lost to the caller.
                        handler.post(() -> callback.onError(e.getMessage()));
                    }
                });
            } catch (Exception e) {
                // This branch covers exceptions thrown synchronously by the manager call. The
                // stack trace is printed before the error is reported on the main thread.
                e.printStackTrace();
                handler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    public static void transferTokenBySigAsync(FeeWalletManager manager,
                                               String wallet,
                                               String token,
                                               String to,
                                               BigInteger amount,
                                               long deadline,
                                               MetaTxCallback callback) {
        // wallet is captured by the lambda and passed unchanged to the manager on the worker
        // thread.
        executor.execute(() -> {
            try {
                // The long deadline and the BigInteger amount are handed to the manager unchanged.
                // Any conversion or signing happens inside the manager.
                manager.transferTokenBySig(wallet, token, to, amount, deadline, new FeeWalletManager.MetaTxCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.post(() -> callback.onSuccess(response));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Manager errors reach the caller on the main thread as message strings,
                        // which may be null.
                        handler.post(() -> callback.onError(e.getMessage()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    public static void transferNativeBySigAsync(FeeWalletManager manager,
                                                String wallet,
                                                String to,
                                                BigInteger amount,
                                                long deadline,
                                                MetaTxCallback callback) {
        executor.execute(() -> {
            try {
                // Native transfers take no token argument. Otherwise the flow matches
                // transferTokenBySigAsync.
                manager.transferNativeBySig(wallet, to, amount, deadline, new FeeWalletManager.MetaTxCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.post(() -> callback.onSuccess(response));
                    }

                    @Override
                    public void onError(Exception e) {
                        handler.post(() -> callback.onError(e.getMessage()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A synchronous failure is reported on the main thread after its trace is printed.
                handler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    public static void swapExactTokensForTokensBySigAsync(FeeWalletManager manager,
                                                          String wallet,
                                                          String router,
                                                          String[] path,
                                                          BigInteger amountIn,
                                                          BigInteger amountOutMin,
                                                          long deadline,
                                                          MetaTxCallback callback) {
        executor.execute(() -> {
            try {
                // The path array is passed by reference to the worker thread. Changing it after
                // this call returns could change what the manager sees.
                manager.swapExactTokensForTokensBySig(wallet, router, path, amountIn, amountOutMin, deadline, new FeeWalletManager.MetaTxCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.post(() -> callback.onSuccess(response));
                    }

                    @Override
                    public void onError(Exception e) {
                        handler.post(() -> callback.onError(e.getMessage()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Synchronous failures from the swap call take this path.
                handler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    public static void swapExactNativeForTokensBySigAsync(FeeWalletManager manager,
                                                          String wallet,
                                                          String router,
                                                          String[] path,
                                                          BigInteger amountIn,
                                                          BigInteger amountOutMin,
                                                          long deadline,
                                                           MetaTxCallback callback) {
        executor.execute(() -> {
            try {
                // This task follows the same flow as the token swap but calls the native-input
                // method on the manager.
                manager.swapExactNativeForTokensBySig(wallet, router, path,amountIn, amountOutMin, deadline, new FeeWalletManager.MetaTxCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.post(() -> callback.onSuccess(response));
                    }

                    @Override
                    public void onError(Exception e) {
                        handler.post(() -> callback.onError(e.getMessage()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The catch behaves the same as in the other methods: it prints the trace and
                // reports the message on the main thread.
                handler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }


}
