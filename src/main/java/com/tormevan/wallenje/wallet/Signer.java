/*
 * Builds EIP-712 typed-data digests for token and native transfers and swaps, then signs them with
 * a secp256k1 key through web3j. Each public sign method hashes the shared domain with hashDomain,
 * hashes its struct with one of the private hashX helpers (swaps first reduce the route with
 * hashPath), and then computes keccak256(0x1901 || domainSeparator || structHash). Every struct
 * field is hex-encoded as a 64-digit (32-byte) word by padAddress, padUint or padBytes32 before
 * hashing. Each method returns the signature as one hex string laid out as r || s || v.
 */
package com.tormevan.wallenje.wallet;

import android.util.Log;

import java.math.BigInteger;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class Signer {
    /**
     * Used only as the log tag for the packed path that hashPath prints.
     */
    private static final String TAG = "Signer";


    /**
     * Sign TransferToken(token,to,amount,nonce,deadline) using EIP-712.
     *
     * @param privateKey Hex (big endian)
     * @param chainId chain id
     * @param verifyingContract Wallet address string hex with 0x
     */
    public String signTransferToken(String privateKey, long chainId, String verifyingContract, String token, String to, BigInteger amount, BigInteger nonce, BigInteger deadline) throws Exception {
        // The domain name "FeeWallet" and version "3" are fixed here and in every other sign
        // method. They must match the verifying contract's domain, or the signature recovers to a
        // different address.
        byte[] domainSeparator = Numeric.hexStringToByteArray(hashDomain("FeeWallet", "3", chainId, verifyingContract));
        byte[] structHash = Numeric.hexStringToByteArray(hashTransferToken(token, to, amount, nonce, deadline));
        byte[] prefix = new byte[]{0x19, 0x01};
        // The digest buffer holds 2 + 32 + 32 = 66 bytes: the EIP-712 prefix, the domain separator
        // and the struct hash, copied in that order.
        byte[] digest = new byte[prefix.length + domainSeparator.length + structHash.length];
        System.arraycopy(prefix, 0, digest, 0, prefix.length);
        System.arraycopy(domainSeparator, 0, digest, prefix.length, domainSeparator.length);
        System.arraycopy(structHash, 0, digest, prefix.length + domainSeparator.length, structHash.length);

        // The keccak256 of the 66 bytes is the value that gets signed. Passing false to
        // signMessage below stops web3j from hashing it a second time.
        byte[] toSign = Hash.sha3(digest);
        // The key is parsed as plain base-16 digits, so a key with a "0x" prefix makes BigInteger
        // throw NumberFormatException.
        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(privateKey, 16));
        Sign.SignatureData sig = Sign.signMessage(toSign, keyPair, false);

        // The v byte is masked to an unsigned value. web3j reports 27 or 28 here, which formats as
        // "1b" or "1c".
        int v = (sig.getV()[0] & 0xff);
        String r = Numeric.toHexString(sig.getR());
        String s = Numeric.toHexString(sig.getS());
        // r and s come back as 32-byte arrays, so the result is "0x" + 64 + 64 + 2 = 132
        // characters.
        return "0x" + r.substring(2) + s.substring(2) + String.format("%02x", v);
    }

    private String hashTransferToken(String token, String to, BigInteger amount, BigInteger nonce, BigInteger deadline) {
        // sha3String returns the type hash with a "0x" prefix, so params starts with "0x".
        // hexStringToByteArray strips that prefix, and the words after it are joined without
        // prefixes.
        String typeHash = Hash.sha3String("TransferToken(address token,address to,uint256 amount,uint256 nonce,uint256 deadline)");
        String params = typeHash +
                padAddress(token) +
                padAddress(to) +
                padUint(amount) +
                padUint(nonce) +
                padUint(deadline);
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(params)));
    }

    // transferNative (TransferNative)
    public String signTransferNative(String privateKey,
                                     long chainId,
                                     String verifyingContract,
                                     String to,
                                     BigInteger amount,
                                     BigInteger nonce,
                                     BigInteger deadline) throws Exception {
        // Uses the same domain as signTransferToken, so both structs are checked against the same
        // contract domain.
        String domainSep = hashDomain("FeeWallet", "3", chainId, verifyingContract);

        String structHash = hashTransferNative(to, amount, nonce, deadline);

        // Joining the hex strings gives the same 66 bytes that signTransferToken builds by array
        // copies.
        String digest = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray("0x1901" + domainSep.substring(2) + structHash.substring(2))));

        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(privateKey, 16));
        Sign.SignatureData sig = Sign.signMessage(Numeric.hexStringToByteArray(digest), keyPair, false);
        int v = sig.getV()[0] & 0xff;
        String r = Numeric.toHexString(sig.getR());
        String s = Numeric.toHexString(sig.getS());
        // r already carries "0x", so this produces the same 132-character r || s || v layout as
        // the other sign methods.
        return r + s.substring(2) + String.format("%02x", v);
    }

    // struct hash TransferNative(address to,uint256 amount,uint256 nonce,uint256 deadline)
    private String hashTransferNative(String to, BigInteger amount, BigInteger nonce, BigInteger deadline) {
        String typeHash = Hash.sha3String("TransferNative(address to,uint256 amount,uint256 nonce,uint256 deadline)");
        String params = typeHash +
                padAddress(to) +
                padUint(amount) +
                padUint(nonce) +
                padUint(deadline);
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(params)));
    }

    /** compute keccak of the path, each address ABI-encoded as a 32-byte word */
    public String hashPath(String[] path) {
        // A route needs at least two addresses, so null, empty and single-element arrays are
        // rejected before any hashing.
        if (path == null || path.length < 2) {
            throw new IllegalArgumentException("path must have >= 2 addresses");
        }

        StringBuilder packedHex = new StringBuilder();
        for (String addr : path) {
            if (addr == null) throw new IllegalArgumentException("null address in path");

            // Remove 0x prefix
            String clean = addr.startsWith("0x") ? addr.substring(2) : addr;

            // Ensure EXACTLY 40 hex chars (Solidity uint160)
            if (clean.length() > 40) {
                // Longer input keeps only the rightmost 40 hex digits, so any extra leading
                // characters are dropped.
                clean = clean.substring(clean.length() - 40);
            } else if (clean.length() < 40) {
                // Short input is left-padded, for example "0x1234" becomes 36 zeros followed by
                // "1234". Non-hex characters make the BigInteger parse throw.
                clean = String.format("%040x", new BigInteger(clean, 16));
            }

            // *** Pad to 32 bytes (ABI encoding for uint256) ***
            String padded = String.format("%064x", new BigInteger(clean, 16));

            // Each address fills a whole 32-byte word, so a three-address path hashes 192 hex
            // digits (96 bytes).
            packedHex.append(padded);
        }

        String hex = packedHex.toString();
        Log.d(TAG, "Android Path Packed (ABI style): 0x" + hex);

        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hex)));
    }


    private String hashSwapToken(String router, String pathHash, BigInteger amountIn, BigInteger amountOutMin, BigInteger deadline, BigInteger nonce) {
        // The field order is router, pathHash, amountIn, minOut, deadline, nonce, so deadline
        // comes before nonce. The arguments must be appended in exactly this order to match the
        // type string.
        String typeHash = Hash.sha3String("SwapToken(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)");
        String params = typeHash +
                padAddress(router) +
                padBytes32(pathHash) +
                padUint(amountIn) +
                padUint(amountOutMin) +
                padUint(deadline) +
                padUint(nonce);
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(params)));
    }

    private String hashSwapNative(String router, String pathHash, BigInteger amountIn, BigInteger amountOutMin, BigInteger deadline, BigInteger nonce) {
        // The layout is the same as SwapToken, but the type name differs, so the same arguments
        // give a different struct hash and signature.
        String typeHash = Hash.sha3String("SwapNative(address router,bytes32 pathHash,uint256 amountIn,uint256 minOut,uint256 deadline,uint256 nonce)");
        String params = typeHash +
                padAddress(router) +
                padBytes32(pathHash) +
                padUint(amountIn) +
                padUint(amountOutMin) +
                padUint(deadline) +
                padUint(nonce);
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(params)));
    }

    /**
     * Sign swap token - returns the signature as a 0x-prefixed hex string (r || s || v).
     */
    public String signSwapToken(String privateKey,
                                long chainId,
                                String verifyingContract,
                                String router,
                                String[] path,
                                BigInteger amountIn,
                                BigInteger amountOutMin,
                                BigInteger nonce,
                                BigInteger deadline) throws Exception {
        // domain separator
        String domainSep = hashDomain("FeeWallet", "3", chainId, verifyingContract);

        // pathHash
        String pathHash = hashPath(path);
        // struct hash
        String structHash = hashSwapToken(router, pathHash, amountIn, amountOutMin, deadline, nonce);
        // digest = keccak256("\x19\x01" || domainSeparator || structHash)
        String digest = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray("0x1901" + domainSep.substring(2) + structHash.substring(2))));
        // From here on the signing and r || s || v formatting are the same as in
        // signTransferNative, including the 132-character result.
        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(privateKey, 16));
        Sign.SignatureData sig = Sign.signMessage(Numeric.hexStringToByteArray(digest), keyPair, false);
        int v = (sig.getV()[0] & 0xff);
        String r = Numeric.toHexString(sig.getR());
        String s = Numeric.toHexString(sig.getS());
        return "0x" + r.substring(2) + s.substring(2) + String.format("%02x", v);
    }

    public String signSwapNative(String privateKey,
                                long chainId,
                                String verifyingContract,
                                String router,
                                String[] path,
                                BigInteger amountIn,
                                BigInteger amountOutMin,
                                BigInteger nonce,
                                BigInteger deadline) throws Exception {
        // signSwapNative mirrors signSwapToken step by step and differs only in struct type. The
        // nonce and deadline parameters are reordered to deadline and nonce when passed to the
        // struct hash.
        String domainSep = hashDomain("FeeWallet", "3", chainId, verifyingContract);

        // pathHash
        String pathHash = hashPath(path);

        // struct hash
        String structHash = hashSwapNative(router, pathHash, amountIn, amountOutMin, deadline, nonce);

        // digest = keccak256("\x19\x01" || domainSeparator || structHash)
        String digest = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray("0x1901" + domainSep.substring(2) + structHash.substring(2))));

        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(privateKey, 16));
        Sign.SignatureData sig = Sign.signMessage(Numeric.hexStringToByteArray(digest), keyPair, false);
        int v = (sig.getV()[0] & 0xff);
        String r = Numeric.toHexString(sig.getR());
        String s = Numeric.toHexString(sig.getS());
        return "0x" + r.substring(2) + s.substring(2) + String.format("%02x", v);
    }

    /** Helpers implementing EIP-712 domain hashing and ABI padding */
    private String hashDomain(String name, String version, long chainId, String verifyingContract) {
        // String fields (name, version) go into the domain as their keccak hashes, while chainId
        // and the contract go in as 32-byte words.
        String typeHash = Hash.sha3String("EIP712Domain(string name,string version,uint256 chainId,address verifyingContract)");
        String nameHash = Hash.sha3String(name);
        String versionHash = Hash.sha3String(version);
        String params = typeHash +
                nameHash.substring(2) +
                versionHash.substring(2) +
                String.format("%064x", chainId) +
                String.format("%064x", new BigInteger(verifyingContract.substring(2), 16));
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(params)));
    }

    private String padAddress(String address) {
        // As in hashDomain, the address must carry a "0x" prefix, because the first two characters
        // are removed unconditionally.
        return String.format("%064x", new BigInteger(address.substring(2), 16));
    }

    private String padUint(BigInteger u) {
        // The value must satisfy 0 <= u < 2^256. A larger value yields more than 64 digits and
        // shifts every later field, and a negative one yields a "-" sign that is not valid hex.
        return String.format("%064x", u);
    }

    private String padBytes32(String bytes32Hex) {
        // expects 0x-prefixed 32-byte hex or raw hex
        String h = bytes32Hex.startsWith("0x") ? bytes32Hex.substring(2) : bytes32Hex;
        // After an optional "0x" is removed, exactly 64 digits are required. The hex returned by
        // hashPath satisfies this only when its hash has no leading zero bytes dropped.
        if (h.length() != 64) throw new IllegalArgumentException("bytes32 must be 32 bytes hex");
        return h;
    }
}
