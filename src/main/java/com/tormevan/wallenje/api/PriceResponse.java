package com.tormevan.wallenje.api;

import java.util.Map;

/**
 * Body of the price API's "prices" call: {"success": true, "message": "...", "data": {"BTC":
 * "68531.49", ...}}. Prices are symbol-to-USD strings.
 */
public class PriceResponse {
    private boolean success;
    private String message;
    private Map<String, String> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
