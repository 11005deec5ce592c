/*
 * Passes each WeChat user info result unchanged to a SocialResultListener, whether or not it was
 * fetched successfully, matching the login and share forwarders.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatSocialAgent;
import com.ralbeFen.WeChat.WeChatUserInfo;

public class WeChatUserInfoForwarder implements WeChatApi.UserInfoCallback {
    final WeChatSocialAgent agent;
    final SocialResultListener callback;

    public WeChatUserInfoForwarder(WeChatSocialAgent agent, SocialResultListener callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void onResult(WeChatUserInfo info) {
        callback.onResult(info);
    }
}
