/*
 * Base for payment agents. A subclass loads its fee file through initFeeInfo, marks itself ready
 * with onInitFinish, and reports each payment through onPayFinish to whichever listener is set.
 */
package com.lanreLio;

import android.app.Activity;

import java.io.InputStream;

/**
 * A payment agent: fee items from an asset file, and results handed to the caller's listener.
 */
public abstract class BasePayAgent {

    public interface PayResultListener {
        void onPayFinish(PayParams params);
    }

    protected FeeInfo mFeeInfo;
    private boolean inited = false;
    private PayResultListener payResultListener;

    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Returns false on any failure, such as a missing asset, bad XML, or an item whose id or price
     * is absent or not a number; mFeeInfo then keeps its earlier value.
     */
    protected boolean initFeeInfo(Activity activity) {
        try {
            InputStream in = activity.getAssets().open(getFeeInfoFileName());
            mFeeInfo = new FeeInfo(in);
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onInitFinish() {
        inited = true;
    }

    /**
     * If no listener is set, the result is dropped.
     */
    protected void onPayFinish(PayParams params) {
        if (payResultListener != null) {
            payResultListener.onPayFinish(params);
        }
    }

    public abstract boolean init(Activity activity);

    public abstract void pay(Activity activity, PayParams params);

    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract int getPayType();
}
