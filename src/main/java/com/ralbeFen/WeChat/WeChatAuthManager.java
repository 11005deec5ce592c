/*
 * Exchanges a WeChat authorization code for an access token and openid with one HTTP GET, and
 * keeps them in a single AccessTokenResult that getWeChatLoginAccessTokenResult hands out; that
 * object is reused, so each successful request overwrites values a caller already holds.
 */
package com.ralbeFen.WeChat;

import com.libVigame.base.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAuthManager {

    public static class AccessTokenResult {
        public String accessToken;
        public String openid;
    }

    private final AccessTokenResult result = new AccessTokenResult();

    public AccessTokenResult getWeChatLoginAccessTokenResult() {
        return result;
    }

    boolean requestAccessToken(String appId, String secret, String code) {
        String reply = HttpUtil.get(String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                appId, secret, code));
        if (reply == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(reply);
            // getString throws when a key is absent, so false means no reply, unparsable JSON or a
            // missing key.
            result.accessToken = json.getString("access_token");
            result.openid = json.getString("openid");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
