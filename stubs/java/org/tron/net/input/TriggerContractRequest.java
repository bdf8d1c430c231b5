// Stand-in for the Tron wallet library: the parameters of a smart contract call, as the app fills and reads them.
package org.tron.net.input;

public class TriggerContractRequest {

    private String contractAddrStr;
    private String methodStr;
    private String argsStr;
    private boolean hex;
    private long feeLimit;
    private long callValue;
    private long tokenCallValue;
    private byte[] ower;
    private boolean abiPro;
    private String methodABI;

    public String getContractAddrStr() {
        return contractAddrStr;
    }

    public void setContractAddrStr(String contractAddrStr) {
        this.contractAddrStr = contractAddrStr;
    }

    public String getMethodStr() {
        return methodStr;
    }

    public void setMethodStr(String methodStr) {
        this.methodStr = methodStr;
    }

    public String getArgsStr() {
        return argsStr;
    }

    public void setArgsStr(String argsStr) {
        this.argsStr = argsStr;
    }

    public boolean isHex() {
        return hex;
    }

    public void setHex(boolean hex) {
        this.hex = hex;
    }

    public void setFeeLimit(long feeLimit) {
        this.feeLimit = feeLimit;
    }

    public long getCallValue() {
        return callValue;
    }

    public void setTokenCallValue(long tokenCallValue) {
        this.tokenCallValue = tokenCallValue;
    }

    /** The owner (caller) address bytes. */
    public byte[] getOwer() {
        return ower;
    }

    public void setOwer(byte[] ower) {
        this.ower = ower;
    }

    /** True when the call is encoded from a method ABI (getMethodABI) rather than a signature. */
    public boolean isAbiPro() {
        return abiPro;
    }

    public String getMethodABI() {
        return methodABI;
    }
}
