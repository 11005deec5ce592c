/*
 * Holds the inputs of a mini program share: the fallback URL, the mini program's username and
 * path, the subtitle, text, flags, thumbnail and callback. Running it sleeps 100 milliseconds on
 * the current thread, then posts WeChatMiniProgramShareRunnable to the API's activity, which reads
 * these fields to send the share.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatMiniProgramShareTask implements Runnable {
    final WeChatApi api;
    final WeChatApi.ShareCallback callback;
    final String url;
    final String username;
    final String path;
    final String subtitle;
    final String text;
    final int flags;
    final Bitmap thumbnail;

    public WeChatMiniProgramShareTask(WeChatApi api, WeChatApi.ShareCallback callback, String url, String username, String path, String subtitle, String text, int flags, Bitmap thumbnail) {
        this.api = api;
        this.callback = callback;
        this.url = url;
        this.username = username;
        this.path = path;
        this.subtitle = subtitle;
        this.text = text;
        this.flags = flags;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep drops the share; nothing is posted and the callback is not
            // registered.
            Thread.sleep(100);
            WeChatApi.getActivity(api).runOnUiThread(new WeChatMiniProgramShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
