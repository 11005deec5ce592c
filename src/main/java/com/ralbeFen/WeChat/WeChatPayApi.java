/*
 * Lazily created singleton that starts WeChat for payment and sends pay requests. init passes the
 * activity to WeChatApi with a WeChatPayInitListener wrapping this object and the caller's
 * callback. pay needs WeChatApi's appId and wxApi already set; it stores the callback in
 * payCallback, then sends a PayReq built from the prepay id.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

import unnamed.WeChatPayInitListener;

public class WeChatPayApi {

    public interface PayInitCallback {
        void onInitFinish();
    }

    /** The name the pay agent uses for PayInitCallback. */
    public interface InitCallback extends PayInitCallback {
    }

    public interface PayCallback {
        void onResult(WeChatPayResult result);
    }

    private static WeChatPayApi instance;

    public boolean ready = false;
    PayCallback payCallback;

    public static synchronized WeChatPayApi getInstance() {
        if (instance == null) {
            instance = new WeChatPayApi();
        }
        return instance;
    }

    public void init(Activity activity, PayInitCallback callback) {
        WeChatApi.getInstance().init(activity, false, new WeChatPayInitListener(this, callback));
    }

    /**
     * Sends the order tradeId (the prepay id) to WeChat; WeChat's answer reaches the callback.
     */
    public void pay(int price, String desc, String attach, String tradeId, PayCallback callback) {
        payCallback = callback;
        WeChatApi api = WeChatApi.getInstance();
        PayReq req = new PayReq();
        req.appId = api.appId;
        req.prepayId = tradeId;
        // A random UUID without hyphens leaves 32 hex characters; the timestamp below is Unix time
        // in whole seconds.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = attach;
        api.wxApi.sendReq(req);
    }
}
