/*
 * Holds the text, subtitle, flags and callback of a text share. Running it sleeps 100
 * milliseconds, then posts WeChatTextShareRunnable to the API's activity; an interrupt during the
 * sleep drops the share.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatTextShareTask implements Runnable {
    final WeChatApi api;
    final WeChatApi.ShareCallback callback;
    final String text;
    final String subtitle;
    final int flags;

    /**
     * Takes text before subtitle, unlike the image, web page and mini program share tasks, so
     * callers must keep this order.
     */
    public WeChatTextShareTask(WeChatApi api, WeChatApi.ShareCallback callback, String text, String subtitle, int flags) {
        this.api = api;
        this.callback = callback;
        this.text = text;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            WeChatApi.getActivity(api).runOnUiThread(new WeChatTextShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
