// Stand-in for the Tron wallet library: how a wallet is made (only from a mnemonic phrase here).
package org.tron.walletserver;

public enum I_TYPE {
    MNEMONIC
}
