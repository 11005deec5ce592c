/*
 * Holds the URL, subtitle, text, flags, thumbnail and callback of a web page share. Running it
 * sleeps 100 milliseconds on the current thread, then posts WeChatWebpageShareRunnable to the
 * API's activity, which reads these fields to send the share. If the sleep is interrupted, the
 * share is dropped and the callback is not registered.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatWebpageShareTask implements Runnable {
    final WeChatApi api;
    final WeChatApi.ShareCallback callback;
    final String url;
    final String subtitle;
    final String text;
    final int flags;
    final Bitmap thumbnail;

    public WeChatWebpageShareTask(WeChatApi api, WeChatApi.ShareCallback callback, String url, String subtitle, String text, int flags, Bitmap thumbnail) {
        this.api = api;
        this.callback = callback;
        this.url = url;
        this.subtitle = subtitle;
        this.text = text;
        this.flags = flags;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            WeChatApi.getActivity(api).runOnUiThread(new WeChatWebpageShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
