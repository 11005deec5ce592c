/*
 * Robolectric tests of WeChatSocialAgent and WeChatApi start-up against WeChatServers and
 * WeChatApp, covering config fetch and storage, login, user info and the four share kinds. Results
 * reach the listener asynchronously, so result() waits for them. The tests read the WeChatApi
 * shared preferences to see what was stored.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import com.libVigame.Await;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.WeChatApp;
import standin.WeChatServers;
import unnamed.SocialResultListener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatSocialAgentTest {
    /**
     * Filled by the listener in arrival order; result() consumes it from the front.
     */
    private final List<WeChatResult> results = new ArrayList<WeChatResult>();
    private final SocialResultListener listener = results::add;
    private Activity activity;
    private WeChatSocialAgent agent;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        WeChatServers.start();
        WeChatApp.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agent = new WeChatSocialAgent(activity);
        // The file WeChatApi writes its config and access token to; mode 0 is MODE_PRIVATE.
        preferences = activity.getSharedPreferences("WeChatApi", 0);
    }

    @After
    public void tearDown() throws Exception {
        WeChatServers.stop();
    }

    private WeChatResult result() throws Exception {
        Await.until(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Checks that the share reported retCode 1, then that the newest request sent to WeChatApp
     * maps subtitle to title, text to description and flags to scene.
     */
    private SendMessageToWX.Req shared(String subtitle, String text, int flags) throws Exception {
        assertEquals(1, result().getRetCode());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatApp.requests.get(WeChatApp.requests.size() - 1);
        assertEquals(subtitle, req.message.title);
        assertEquals(text, req.message.description);
        assertEquals(flags, req.scene);
        return req;
    }

    @Test
    public void startUpFetchesSavesAndAppliesTheConfig() throws Exception {
        final List<Boolean> told = new ArrayList<Boolean>();
        WeChatApi.InitCallback callback = told::add;
        // Init with servers up reports true, saves the fetched appid and secret as JSON under
        // config, and enables pay.
        WeChatApi.getInstance().init(activity, false, callback);
        Await.until(() -> told.size() == 1);
        assertTrue(told.get(0));
        assertEquals("{\"appid\":\"wx-com.libVigame\",\"secret\":\"secret-com.libVigame\"}", preferences.getString("config", null));
        assertTrue(WeChatApi.getInstance().isSupportPay());

        // With servers down but the config saved, init still calls back; the value it reports is
        // not checked.
        WeChatServers.stop();
        WeChatApi.getInstance().init(activity, false, callback);
        Await.until(() -> told.size() == 2);

        // With servers down and the preferences cleared, no callback arrives within 500 ms, so
        // told keeps 2 entries.
        preferences.edit().clear().commit();
        WeChatApi.getInstance().init(activity, false, callback);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());
    }

    @Test
    public void loginGivesTheOpenidForTheCode() throws Exception {
        agent.login(listener);
        // A successful login yields retCode 1 and the openid served for the login code.
        WeChatLoginResult result = (WeChatLoginResult) result();
        assertEquals(1, result.getRetCode());
        assertEquals("openid-code1", result.openid);
    }

    @Test
    public void loginCancelledOrFailed() throws Exception {
        // A cancelled authorisation gives retCode 2 and a denied one 0, as setResp maps them.
        WeChatApp.authAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        agent.login(listener);
        assertEquals(2, result().getRetCode());
        WeChatApp.authAnswer = BaseResp.ErrCode.ERR_AUTH_DENIED;
        agent.login(listener);
        assertEquals(0, result().getRetCode());
    }

    @Test
    public void userInfoAfterLogin() throws Exception {
        // updateUserInfo logs in first and stores the token under access_token, then fetches the
        // user info.
        agent.updateUserInfo(listener);
        WeChatUserInfo info = (WeChatUserInfo) result();
        assertEquals(1, info.getRetCode());
        assertEquals("openid-code1", info.openid);
        assertEquals("player-token-code1", info.nickname);
        assertEquals("token-code1", preferences.getString("access_token", null));
    }

    @Test
    public void userInfoFailsWhenLoginFails() throws Exception {
        // When login is denied no token is stored, and the user info fails with retCode 0, a
        // login-failure reason and no openid.
        WeChatApp.authAnswer = BaseResp.ErrCode.ERR_AUTH_DENIED;
        agent.updateUserInfo(listener);
        WeChatUserInfo info = (WeChatUserInfo) result();
        assertEquals(0, info.getRetCode());
        assertEquals("更新用户信息错误，登录失败", info.getReason());
        assertNull(info.openid);
        assertNull(preferences.getString("access_token", null));
    }

    @Test
    public void sharesReachWeChat() throws Exception {
        // In a text share the subtitle becomes both the shared text and the title, and the text
        // argument becomes the description; WXSceneTimeline is scene 1 and WXSceneSession 0.
        agent.shareText("", "标题", SendMessageToWX.Req.WXSceneTimeline, listener);
        assertEquals("标题", ((WXTextObject) shared("标题", "", 1).message.mediaObject).text);

        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        agent.shareImage(image, "图片", "看图", SendMessageToWX.Req.WXSceneSession, listener);
        SendMessageToWX.Req req = shared("图片", "看图", 0);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // The image share also carries thumbnail data built from the bitmap.
        assertNotNull(req.message.thumbData);

        agent.shareWebpage("https://game.example/page", "网页", "快来玩", 0, image, listener);
        assertEquals("https://game.example/page", ((WXWebpageObject) shared("网页", "快来玩", 0).message.mediaObject).webpageUrl);

        // The mini-program url becomes its webpageUrl, username its userName and path its path.
        agent.shareMiniProgram("https://game.example/mp", "gh_123", "pages/index", "小程序", "来玩", 0, image, listener);
        WXMiniProgramObject mini = (WXMiniProgramObject) shared("小程序", "来玩", 0).message.mediaObject;
        assertEquals("gh_123", mini.userName);
        assertEquals("pages/index", mini.path);
        assertEquals("https://game.example/mp", mini.webpageUrl);
    }
}
