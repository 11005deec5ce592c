/*
 * Passes each WeChat share result unchanged to a SocialResultListener, whatever its outcome, so
 * share results reach callers through the same listener type as login and user info results.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatShareResult;
import com.ralbeFen.WeChat.WeChatSocialAgent;

public class WeChatShareForwarder implements WeChatApi.ShareCallback {
    final WeChatSocialAgent agent;
    final SocialResultListener callback;

    public WeChatShareForwarder(WeChatSocialAgent agent, SocialResultListener callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void onResult(WeChatShareResult result) {
        callback.onResult(result);
    }
}
