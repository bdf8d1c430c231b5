// Stand-in for the Tron wallet library: byte array checks.
package org.tron.common.utils;

public class ByteUtil {

    public static boolean isNullOrZeroArray(byte[] array) {
        return array == null || array.length == 0;
    }
}
