// Stand-in for the Tron wallet library: a Tron wallet derived from a BIP39 phrase (BIP44 coin 195) through web3j.
package org.tron.walletserver;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import static org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT;

public class Wallet {

    /** m/44'/195'/0'/0/0, the first Tron account of a phrase. */
    private static final int[] TRON_PATH = {44 | HARDENED_BIT, 195 | HARDENED_BIT, HARDENED_BIT, 0, 0};

    private final ECKeyPair keyPair;
    private int createType;
    private long createTime;

    public Wallet(I_TYPE type, String mnemonic) {
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""));
        keyPair = Bip32ECKeyPair.deriveKeyPair(master, TRON_PATH);
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** The base58check address: 0x41 followed by the last 20 bytes of the Keccak hash of the public key. */
    public String getAddress() {
        byte[] address = new byte[21];
        address[0] = AddressUtil.ADDRESS_PREFIX;
        System.arraycopy(Numeric.hexStringToByteArray(Keys.getAddress(keyPair.getPublicKey())), 0, address, 1, 20);
        return AddressUtil.encode58Check(address);
    }
}
