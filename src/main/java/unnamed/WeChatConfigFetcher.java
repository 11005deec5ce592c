/*
 * Background thread that fetches the WeChat app configuration for a value. The value's bytes are
 * Base64 encoded into the query string, the response is fetched over HTTP, and only a non-null,
 * non-empty reply is logged and handed to WeChatConfigApplyTask on the UI thread.
 */
package unnamed;

import android.util.Log;

import com.google.dmservice.Base64;
import com.ralbeFen.WeChat.WeChatApi;
import com.libVigame.base.HttpUtil;

public class WeChatConfigFetcher extends Thread {
    final WeChatApi api;
    final String value;
    final boolean cache;

    public WeChatConfigFetcher(WeChatApi api, String value, boolean cache) {
        this.api = api;
        this.value = value;
        this.cache = cache;
    }

    @Override
    public void run() {
        String encodedValue = Base64.encode(value.getBytes());
        String urlString = "https://cfg.example/getWxApp/v1?value=" + encodedValue;
        String response = HttpUtil.get(urlString);

        if (response != null && response.length() != 0) {
            Log.d("WeChatApi", urlString);
            Log.d("WeChatApi", response);

            // The reply is saved only when cache is false; when cache is true it is applied
            // without saving.
            if (!cache) {
                WeChatApi.saveConfig(api, response);
            }

            WeChatApi.getActivity(api).runOnUiThread(new WeChatConfigApplyTask(this, response));
        }
    }
}
