/*
 * One callback for every WeChat social result; receivers cast to the subtype they expect.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatResult;

/**
 * Hears the game's WeChat results: WeChatLoginResult, WeChatShareResult or WeChatUserInfo.
 */
public interface SocialResultListener {
    void onResult(WeChatResult result);
}
