/*
 * Holds the app's network settings as static finals set when the class loads: JSON-RPC and gRPC
 * endpoints, a chain id, and token, router and factory addresses. Endpoint and API URLs can be
 * overridden with JVM system properties named wallenje.<FIELD>, and fall back to the built-in
 * default when the property is unset.
 */
package com.tormevan.wallenje;

public final class Constants {
    private Constants() {
    }


    /**
     * System.getProperty is read once, during class initialization, so setting the property later
     * does not change these values.
     */
    public static final String TRX_RPC = System.getProperty("wallenje.TRX_RPC", "https://api.trongrid.io");
    public static final String TGT_IP = System.getProperty("wallenje.TGT_IP", "grpc.trongrid.io:50051");
    public static final String BSC_RPC = System.getProperty("wallenje.BSC_RPC", "https://data-seed-prebsc-1-s1.binance.org:8545");
    public static final String ETH_RPC = System.getProperty("wallenje.ETH_RPC", "https://rpc.payload.de");
    public static final long BSC_CHAIN_ID=97;

    public static final String WBNB="0xae13d989daC2f0dEbFf460aC112a837C89BAa7cd";
    public static final String WETH="0xae13d...";
    public static final String WTRX="0xae13d...";
    public static final String BSC_ROUTER="0xD99D1c33F9fC3444f8101754aBC46c52416550D1";
    public static final String BSC_FACTORY_ADDRESS = "0x346f3875ab6e83e452f5105dA181F7c1632eB998";

    public static final String eth_usdt_address="0x9755d5C790e557B95A781B1968E353BF423a6F3D";
    public static final String eth_btc_address="0x6DE7B78De77920CBc818315d43468616D3D2E5fD";
    public static final String eth_usdc_address="0xdB923adec69EC7E0e2AD8f7f3Ab04Da3BD692fE8";
    public static final String  trx_usdt_address="0x9755d5C790e557B95A781B1968E353BF423a6F3D";
    public static final String  trx_btc_address="0x6DE7B78De77920CBc818315d43468616D3D2E5fD";
    public static final String  trx_usdc_address="0xdB923adec69EC7E0e2AD8f7f3Ab04Da3BD692fE8";
    public static final String  bnb_usdt_address="0x3cF787Caca1bC73f16C15fa20a2a4c252E1c7bD6";
    public static final String  bnb_btc_address="0x347F8E685809B26dA1e9430698d6bC556e282212";
    public static final String  bnb_usdc_address="0x68F73a6FcdC93d9E8e2553E98d42e72d3c5d2ADF";

    public static final String RELAYER_BASE_URL = System.getProperty("wallenje.RELAYER_BASE_URL", "https://relayer.example");
    public static final String EXPLORER_API_URL = System.getProperty("wallenje.EXPLORER_API_URL", "https://api.etherscan.io/v2/api");
    /**
     * RELAYER_BASE_URL is declared above, so it is already resolved here. Overriding only the
     * relayer base therefore also moves this URL, unless wallenje.PRICE_API_URL is set itself.
     */
    public static final String PRICE_API_URL = System.getProperty("wallenje.PRICE_API_URL", RELAYER_BASE_URL + "/");



}
