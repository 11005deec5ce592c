/*
 * Reacts to the end of WeChat initialization. A failure does nothing. Success marks the API as
 * inited and, unless silent is set, calls initWXInfo; the callback hears success only if that
 * returns true and a callback was given.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatInitListener implements WeChatApi.InitListener {
    final WeChatApi api;
    final boolean silent;
    final WeChatApi.InitCallback callback;

    public WeChatInitListener(WeChatApi api, boolean silent, WeChatApi.InitCallback callback) {
        this.api = api;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(boolean success) {
        if (success) {
            WeChatApi.setInited(api, true);

            if (!silent) {
                if (api.initWXInfo() && callback != null) {
                    callback.onInitFinish(true);
                }
            }
        }
    }
}
