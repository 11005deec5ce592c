/*
 * Posted to the UI thread by WeChatUserInfoFetcher; it delivers the user info, parsed or not, to
 * the fetcher's callback.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatUserInfo;

class WeChatUserInfoResultPoster implements Runnable {
    final WeChatUserInfoFetcher parent;
    final WeChatUserInfo info;

    WeChatUserInfoResultPoster(WeChatUserInfoFetcher parent, WeChatUserInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        parent.callback.onResult(info);
    }
}
