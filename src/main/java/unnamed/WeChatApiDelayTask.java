/*
 * Sleeps 100 milliseconds on the thread that runs it, then posts WeChatApiUiTask to the API's
 * activity UI thread; if the sleep is interrupted, nothing is posted.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;

public class WeChatApiDelayTask implements Runnable {
    final WeChatApi api;

    public WeChatApiDelayTask(WeChatApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            WeChatApi.getActivity(api).runOnUiThread(new WeChatApiUiTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
