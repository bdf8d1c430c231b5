// Stand-in for the Tron wallet library: base58check encoding of Tron addresses (checksum: double SHA-256).
package org.tron.walletserver;

import java.math.BigInteger;
import java.util.Arrays;

import org.web3j.crypto.Hash;

public class AddressUtil {

    /** First byte of every Tron mainnet address. */
    public static final byte ADDRESS_PREFIX = 0x41;

    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    /** The bytes a base58check text carries, or null when it is not base58 or its checksum fails. */
    public static byte[] decode58Check(String input) {
        byte[] decoded = decode58(input);
        if (decoded == null || decoded.length <= 4) {
            return null;
        }
        byte[] payload = Arrays.copyOfRange(decoded, 0, decoded.length - 4);
        byte[] check = Arrays.copyOfRange(decoded, decoded.length - 4, decoded.length);
        return Arrays.equals(check, checksum(payload)) ? payload : null;
    }

    /** The 21 bytes of a Tron address, or null when the text is not one. */
    public static byte[] decodeFromBase58Check(String address) {
        byte[] bytes = decode58Check(address);
        return bytes != null && bytes.length == 21 && bytes[0] == ADDRESS_PREFIX ? bytes : null;
    }

    static String encode58Check(byte[] payload) {
        byte[] data = Arrays.copyOf(payload, payload.length + 4);
        System.arraycopy(checksum(payload), 0, data, payload.length, 4);
        StringBuilder text = new StringBuilder();
        BigInteger value = new BigInteger(1, data);
        while (value.signum() > 0) {
            BigInteger[] qr = value.divideAndRemainder(BASE);
            text.append(ALPHABET.charAt(qr[1].intValue()));
            value = qr[0];
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            text.append(ALPHABET.charAt(0));
        }
        return text.reverse().toString();
    }

    private static byte[] decode58(String input) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        BigInteger value = BigInteger.ZERO;
        for (char c : input.toCharArray()) {
            int digit = ALPHABET.indexOf(c);
            if (digit < 0) {
                return null;
            }
            value = value.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        byte[] bytes = value.toByteArray();
        // toByteArray() may add a sign byte in front
        int start = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        if (value.signum() == 0) {
            start = bytes.length;
        }
        int zeros = 0;
        while (zeros < input.length() && input.charAt(zeros) == ALPHABET.charAt(0)) {
            zeros++;
        }
        byte[] result = new byte[zeros + bytes.length - start];
        System.arraycopy(bytes, start, result, zeros, bytes.length - start);
        return result;
    }

    private static byte[] checksum(byte[] payload) {
        return Arrays.copyOf(Hash.sha256(Hash.sha256(payload)), 4);
    }
}
