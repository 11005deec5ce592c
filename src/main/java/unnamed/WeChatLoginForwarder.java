/*
 * Passes each WeChat login result unchanged to a SocialResultListener, whatever its return code,
 * so login, share and user info results all reach callers through that one listener type.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatLoginResult;
import com.ralbeFen.WeChat.WeChatSocialAgent;

public class WeChatLoginForwarder implements WeChatApi.LoginCallback {
    final WeChatSocialAgent agent;
    final SocialResultListener callback;

    public WeChatLoginForwarder(WeChatSocialAgent agent, SocialResultListener callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void onResult(WeChatLoginResult result) {
        callback.onResult(result);
    }
}
