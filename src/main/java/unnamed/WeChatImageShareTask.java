/*
 * Holds the bitmap, subtitle, text, flags and callback of an image share. Running it sleeps 100
 * milliseconds on the current thread, then posts WeChatImageShareRunnable to the API's activity,
 * which reads these fields to build and send the share.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatImageShareTask implements Runnable {
    final WeChatApi api;
    final WeChatApi.ShareCallback callback;
    final Bitmap image;
    final String subtitle;
    final String text;
    final int flags;

    public WeChatImageShareTask(WeChatApi api, WeChatApi.ShareCallback callback, Bitmap image, String subtitle, String text, int flags) {
        this.api = api;
        this.callback = callback;
        this.image = image;
        this.subtitle = subtitle;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public void run() {
        try {
            // An interrupt during the sleep drops the share: nothing is posted and the callback is
            // not registered.
            Thread.sleep(100);
            WeChatApi.getActivity(api).runOnUiThread(new WeChatImageShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
