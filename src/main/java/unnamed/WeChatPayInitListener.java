/*
 * Marks the pay API ready once WeChat initialization succeeds and the WeChatApi singleton reports
 * pay support; only then is the optional callback told, so a failure or lack of pay support leaves
 * ready unchanged and reports nothing.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatPayApi;

public class WeChatPayInitListener implements WeChatApi.InitCallback {
    final WeChatPayApi api;
    final WeChatPayApi.PayInitCallback callback;

    public WeChatPayInitListener(WeChatPayApi api, WeChatPayApi.PayInitCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(boolean success) {
        if (success && WeChatApi.getInstance().isSupportPay()) {
            api.ready = true;
            if (callback != null) {
                callback.onInitFinish();
            }
        }
    }
}
