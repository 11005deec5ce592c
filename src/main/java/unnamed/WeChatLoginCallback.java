/*
 * After a WeChat login, moves on to fetching user info. A null result or a return code of 0 counts
 * as failure and is reported at once as a WeChatUserInfo with code 0 and an error reason. Any
 * other code goes on to updateUserInfo2 with the same callback.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatLoginResult;
import com.ralbeFen.WeChat.WeChatUserInfo;

public class WeChatLoginCallback implements WeChatApi.LoginCallback {
    final WeChatApi api;
    final WeChatApi.UserInfoCallback callback;

    public WeChatLoginCallback(WeChatApi api, WeChatApi.UserInfoCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(WeChatLoginResult result) {
        if (result == null || result.getRetCode() == 0) {
            WeChatUserInfo userInfo = new WeChatUserInfo();
            userInfo.setRetCode(0);
            userInfo.setReason("更新用户信息错误，登录失败");
            callback.onResult(userInfo);
            return;
        }

        api.updateUserInfo2(callback);
    }
}
