/*
 * Fetches the logged-in user's WeChat profile over HTTP using the access token and openid held by
 * the auth manager. On a successful parse it stores the user info and the token. In either case it
 * posts the WeChatUserInfo to the callback on the UI thread through WeChatUserInfoResultPoster.
 */
package unnamed;

import android.util.Log;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatUserInfo;
import com.libVigame.base.HttpUtil;

public class WeChatUserInfoFetcher implements Runnable {
    final WeChatApi api;
    final WeChatApi.UserInfoCallback callback;

    public WeChatUserInfoFetcher(WeChatApi api, WeChatApi.UserInfoCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        String accessToken = WeChatApi.getAuthManager(api).getWeChatLoginAccessTokenResult().accessToken;
        String openId = WeChatApi.getAuthManager(api).getWeChatLoginAccessTokenResult().openid;
        String urlString = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);

        // The access token is masked so it does not end up in the log
        Log.d("WeChatApi", "userinfoUrl = " + String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", "***", openId));

        String response = HttpUtil.get(urlString);
        WeChatUserInfo userInfo = new WeChatUserInfo();

        // When parse fails, nothing is stored and the callback still gets this same object as
        // parse left it, so callers must check its contents.
        if (userInfo.parse(response)) {
            WeChatApi.setUserInfo(api, userInfo);
            // The token is saved only after a successful parse, so a failed request leaves the
            // stored token as it was.
            WeChatApi.getTokenStore(api).setToken(WeChatApi.getAuthManager(api).getWeChatLoginAccessTokenResult().accessToken);
        }

        WeChatApi.getActivity(api).runOnUiThread(new WeChatUserInfoResultPoster(this, userInfo));
    }
}
