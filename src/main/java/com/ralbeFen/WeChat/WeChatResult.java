/*
 * Outcome fields shared by the login, share, pay and user-info results; the accessors expose them,
 * and setResp fills them from an SDK response.
 */
package com.ralbeFen.WeChat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A WeChat result: retCode 1 ok, 0 failed, 2 cancelled; reasonCode is WeChat's errCode.
 */
public class WeChatResult {
    private int retCode;
    private String reason;
    private int reasonCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * Copies errCode and errStr as they are; every errCode besides ok and user-cancel, such as
     * auth-denied, becomes retCode 0.
     */
    void setResp(BaseResp resp) {
        reasonCode = resp.errCode;
        reason = resp.errStr;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            retCode = 1;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            retCode = 2;
        } else {
            retCode = 0;
        }
    }
}
