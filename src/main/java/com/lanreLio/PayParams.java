/*
 * Mutable holder that goes to a payment agent and then back to its listener: the request fields
 * are set before paying, and the result fields afterwards.
 */
package com.lanreLio;

/**
 * A payment request and, once paid, its result: payResult 0 paid, 1 failed, 2 cancelled,
 * -2 agent not initialised, -3 no fee item.
 */
public class PayParams {
    private int payId;
    private int payPrice;
    private String tradeId;
    private String userdata;
    private String payCode;
    private String payDesc;
    /**
     * Starts at 0, the paid value, until setPayResult runs.
     */
    private int payResult;
    private String reason;
    private int reasonCode;

    public int getPayId() { return payId; }
    public void setPayId(int payId) { this.payId = payId; }
    public int getPayPrice() { return payPrice; }
    public void setPayPrice(int payPrice) { this.payPrice = payPrice; }
    public String getTradeId() { return tradeId; }
    public void setTradeId(String tradeId) { this.tradeId = tradeId; }
    public String getUserdata() { return userdata; }
    public void setUserdata(String userdata) { this.userdata = userdata; }
    public String getPayCode() { return payCode; }
    public void setPayCode(String payCode) { this.payCode = payCode; }
    public String getPayDesc() { return payDesc; }
    public void setPayDesc(String payDesc) { this.payDesc = payDesc; }
    public int getPayResult() { return payResult; }
    public void setPayResult(int payResult) { this.payResult = payResult; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public int getReasonCode() { return reasonCode; }
    public void setReasonCode(int reasonCode) { this.reasonCode = reasonCode; }
}
