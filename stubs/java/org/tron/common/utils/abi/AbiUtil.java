// Stand-in for the Tron wallet library: ABI encoding of a contract call (selector and static arguments) through web3j.
package org.tron.common.utils.abi;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;
import org.tron.walletserver.AddressUtil;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Int256;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class AbiUtil {

    /**
     * Hex of the 4-byte selector of {@code methodSign} (e.g. "balanceOf(address)") followed by the arguments:
     * {@code input} as comma-separated values, or, when {@code hex} is true, already ABI-encoded hex.
     */
    public static String parseMethod(String methodSign, String input, boolean hex) {
        String selector = Hash.sha3String(methodSign).substring(2, 10);
        String args = hex ? Numeric.cleanHexPrefix(input) : Hex.toHexString(encodeInput(methodSign, input));
        return selector + args;
    }

    /**
     * The ABI encoding of comma-separated arguments for the parameter types of {@code methodSign}. Addresses may be
     * Tron base58 or hex; numbers decimal or 0x hex; quotes around a value are ignored.
     */
    public static byte[] encodeInput(String methodSign, String input) {
        String typeList = methodSign.substring(methodSign.indexOf('(') + 1, methodSign.lastIndexOf(')')).trim();
        String[] types = typeList.isEmpty() ? new String[0] : typeList.split(",");
        String[] values = input == null || input.trim().isEmpty() ? new String[0] : input.split(",");
        if (types.length != values.length) {
            throw new IllegalArgumentException(types.length + " arguments expected for " + methodSign);
        }
        List<Type> params = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            params.add(toAbiType(types[i].trim(), values[i].trim().replace("\"", "")));
        }
        return Numeric.hexStringToByteArray(FunctionEncoder.encodeConstructor(params));
    }

    private static Type toAbiType(String type, String value) {
        if (type.equals("address")) {
            byte[] tron = AddressUtil.decodeFromBase58Check(value);
            byte[] raw = tron != null ? tron : Numeric.hexStringToByteArray(value);
            // A 21-byte Tron address keeps its last 20 bytes, the EVM address
            return new Address(new BigInteger(1, raw).mod(BigInteger.ONE.shiftLeft(160)));
        }
        if (type.startsWith("uint")) {
            return new Uint256(toNumber(value));
        }
        if (type.startsWith("int")) {
            return new Int256(toNumber(value));
        }
        if (type.equals("bool")) {
            return new Bool(Boolean.parseBoolean(value));
        }
        throw new IllegalArgumentException("Unsupported argument type: " + type);
    }

    private static BigInteger toNumber(String value) {
        return value.startsWith("0x") ? new BigInteger(value.substring(2), 16) : new BigInteger(value);
    }
}
