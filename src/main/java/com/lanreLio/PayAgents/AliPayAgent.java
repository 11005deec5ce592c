/*
 * Adapts the shared pay agent base to Alipay. init loads fee data from feedata_ali.xml and then
 * sets up AliPayLoader, and it marks the agent ready only when both steps succeed. pay looks up a
 * fee item by id and price, stores its code and description on the params, and passes the order to
 * the loader. The loader's callback writes a result code and a reason and reports them through
 * onPayFinish. The result codes are 0 success, 1 fail, 2 cancel, -2 not initialized and -3 no
 * matching fee item.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgents.AliPay.AliPayCallback;
import com.lanreLio.PayAgents.AliPay.AliPayLoader;
import com.lanreLio.PayParams;

/**
 * 支付宝支付
 */
public class AliPayAgent extends BasePayAgent {

    /**
     * 计费类型。
     */
    public static final int PAYTYPE = 10;

    /**
     * 计费属性
     */
    public static final int PAYATTR = 2;

    /**
     * 支付文件
     */
    public static final String PAYFILE = "feedata_ali.xml";

    /**
     * 调试日志标记。
     */
    private static final String TAG = "AliPayAgent";

    /**
     * 初始化。
     *
     * @param ctxt 上下文。
     */
    public boolean init(Activity ctxt) {
        // An early return keeps repeated calls from reloading the fee data.
        if (isInited()) return true;

        // Because && short-circuits, the loader is only set up after the fee info has loaded. On
        // any failure onInitFinish is skipped and false is returned.
        if (initFeeInfo(ctxt) && AliPayLoader.init(ctxt))
        {
            onInitFinish();
            return true;
        }

        return false;
    }

    /**
     * 支付。
     *
     * @param pa     调用activity。
     * @param params 支付参数。
     */
    public void pay(Activity pa, final PayParams params) {
        // Initialization is started here, but this request still fails with -2, so the caller has
        // to call pay again.
        if (!isInited()) {
            init(pa);
            params.setPayResult(-2);
            onPayFinish(params);
            return;
        }

        final int payId = params.getPayId();
        int payPrice = params.getPayPrice();
        final String tradeId = params.getTradeId();

        // The fee item is matched on both id and price, and null means neither matches, which
        // leads to -3.
        FeeInfo.FeeItem fee = mFeeInfo.getFeeItem(payId, payPrice);
        if (fee != null) {
            String payCode = fee.getCode();
            // For example, an app named X and a fee description Y give "X-Y".
            String payDesc = Utils.getAppName() + "-" + fee.getDesc();
            params.setPayCode(payCode);
            params.setPayDesc(payDesc);

            // The same description is passed for both text arguments. Each callback stores the
            // reason before the result code and then finishes.
            AliPayLoader.pay(pa, payId, payPrice, payDesc, payDesc, tradeId, new AliPayCallback() {

                @Override
                public void onPaySuccess(String reason) {
                    params.setReason(reason);
                    params.setPayResult(0);
                    onPayFinish(params);
                }

                @Override
                public void onPayFail(String reason) {
                    params.setReason(reason);
                    params.setPayResult(1);
                    onPayFinish(params);
                }

                @Override
                public void onPayCancel(String reason) {
                    params.setReason(reason);
                    params.setPayResult(2);
                    onPayFinish(params);
                }
            });

        } else {
            params.setPayResult(-3);
            onPayFinish(params);
        }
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
