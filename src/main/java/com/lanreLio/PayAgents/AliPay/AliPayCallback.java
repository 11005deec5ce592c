/*
 * Receives a payment's success, failure or cancel, each with reason text.
 */
package com.lanreLio.PayAgents.AliPay;

public interface AliPayCallback {
    void onPaySuccess(String reason);

    void onPayFail(String reason);

    void onPayCancel(String reason);
}
