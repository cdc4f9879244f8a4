/*
 * YZXSDK.onPayOrder calls order with the same params, orderID now set; a failed order never calls
 * it.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * Gets the payment back once the platform has created its order.
 */
public interface YZXPayOrderCallback {
    void order(YZXPayParams yzxPayParams);
}
