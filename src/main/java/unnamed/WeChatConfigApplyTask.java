/*
 * Runs on the UI thread once WeChatConfigFetcher has a non-empty reply, passing that reply and the
 * API's activity to applyConfig.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;

class WeChatConfigApplyTask implements Runnable {
    final WeChatConfigFetcher parent;
    final String result;

    WeChatConfigApplyTask(WeChatConfigFetcher parent, String result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.api.applyConfig(WeChatApi.getActivity(parent.api), result);
    }
}
