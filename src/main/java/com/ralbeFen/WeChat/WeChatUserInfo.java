/*
 * Parses a user-info reply into public fields on top of the shared WeChatResult status.
 */
package com.ralbeFen.WeChat;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatUserInfo extends WeChatResult {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;

    /**
     * True for a user-info reply, whose fields are then filled and retCode set to 1.
     */
    public boolean parse(String reply) {
        if (reply == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(reply);
            // openid is read first and with getString, so bad JSON or a missing openid returns
            // false before any field or retCode changes; the later fields use opt calls, which
            // give an empty string or 0 when absent.
            openid = json.getString("openid");
            nickname = json.optString("nickname");
            sex = json.optInt("sex");
            province = json.optString("province");
            city = json.optString("city");
            country = json.optString("country");
            headimgurl = json.optString("headimgurl");
            unionid = json.optString("unionid");
        } catch (JSONException e) {
            return false;
        }
        setRetCode(1);
        return true;
    }
}
