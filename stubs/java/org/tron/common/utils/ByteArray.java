// Stand-in for the Tron wallet library: hex conversions of byte arrays.
package org.tron.common.utils;

import org.bouncycastle.util.encoders.Hex;

public class ByteArray {

    /** The bytes of a hex text, with or without "0x"; an odd length counts as a leading 0. */
    public static byte[] fromHexString(String data) {
        if (data == null) {
            return new byte[0];
        }
        if (data.startsWith("0x") || data.startsWith("0X")) {
            data = data.substring(2);
        }
        if (data.length() % 2 != 0) {
            data = "0" + data;
        }
        return Hex.decode(data);
    }

    public static String toHexString(byte[] data) {
        return data == null ? "" : Hex.toHexString(data);
    }
}
