/*
 * Adapts the shared pay agent base to WeChat Pay through the WeChatPayApi singleton. init loads
 * fee data from feedata_wx.xml and, if that works, initializes the WeChat API, whose callback
 * forwards onInitFinish to the base class. pay uses the caller's description or falls back to the
 * fee file. It then sends the price, description, user data and trade id to WeChat, and maps the
 * returned code to the shared results: 0 success, 1 fail, 2 cancel, -2 not initialized, -3 no
 * description.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayParams;
import com.ralbeFen.WeChat.WeChatPayApi;
import com.ralbeFen.WeChat.WeChatPayResult;

/**
 * 微信支付
 */
public class WeChatAgent extends BasePayAgent {

    /**
     * 计费类型。
     */
    public static final int PAYTYPE = 11;

    /**
     * 计费属性
     */
    public static final int PAYATTR = 2;

    /**
     * 支付文件
     */
    public static final String PAYFILE = "feedata_wx.xml";

    /**
     * This local flag is separate from the base class's isInited(). init checks it, but pay checks
     * the base method.
     */
    boolean isInited = false;

    /**
     * 初始化。
     *
     * @param ctxt 上下文。
     */
    public boolean init(Activity ctxt) {
        if (isInited) return true;

        if (initFeeInfo(ctxt)) {
            WeChatPayApi.getInstance().init(ctxt, new WeChatPayApi.InitCallback() {
                @Override
                public void onInitFinish() {
                    WeChatAgent.this.onInitFinish();
                }
            });
        }

        // The flag is set even when initFeeInfo fails, so later calls never retry, and init always
        // returns true.
        isInited = true;//做只初始化 支付计费本地文件一次处理。
        return true;
    }

    /**
     * 支付。
     *
     * @param pa     调用activity。
     * @param params 支付参数。
     */
    public void pay(Activity pa, final PayParams params) {
        // Unlike the Alipay agent, this path does not start initialization. It only reports -2.
        if (!isInited()) {
            params.setPayResult(-2);
            onPayFinish(params);
            return;
        }

        int payId = params.getPayId();
        int payPrice = params.getPayPrice();
        String desc = params.getPayDesc();
        String attach = params.getUserdata();

        // A description supplied by the caller takes priority, and the fee file is consulted only
        // when it is null or empty.
        if(desc==null||desc.length()<=0){
            FeeInfo.FeeItem fee = mFeeInfo.getFeeItem(payId, payPrice);
            if (fee != null) {
                desc = fee.getDesc();
                params.setPayDesc(desc);
            }
        }

        // If neither the caller nor the fee file gives a description, the request ends with -3.
        if (desc == null || desc.length() <= 0) {
            params.setPayResult(-3);
            onPayFinish(params);
            return;
        }

        WeChatPayApi.getInstance().pay(payPrice, desc, attach, params.getTradeId(), new WeChatPayApi.PayCallback() {
            @Override
            public void onResult(WeChatPayResult result) {
                params.setReason(result.getReason());
                params.setReasonCode(result.getReasonCode());
                // 将微信返回码转换为支付结果
                int retCode = result.getRetCode();
                // WeChat's code 1 becomes 0, 0 becomes 1 and 2 stays 2. Any other code leaves the
                // result unchanged before onPayFinish runs.
                if (retCode == 1) {
                    params.setPayResult(0);
                } else if (retCode == 0) {
                    params.setPayResult(1);

                } else if (retCode == 2) {
                    params.setPayResult(2);
                }

                onPayFinish(params);
            }
        });
    }

    /**
     * 获取计费文件名名。
     *
     * @return 文件名。
     */
    public String getFeeInfoFileName() {
        return PAYFILE;
    }

	/*
     * 获取计费属性。
	 */

    public int getPayAttribute() {
        return PAYATTR;
    }

    /*
     * 获取计费类型。
     */
    public int getPayType() {
        return PAYTYPE;
    }
}
