/*
 * Singleton that connects the game to WeChat through the open SDK. init records the activity,
 * queues an init listener and applies any saved config, while WeChatConfigFetcher gets the current
 * one. applyConfig stores appid and secret and starts WeChatApiDelayTask; initWXInfo creates and
 * registers wxApi. A login sends an auth request whose reply comes through handleIntent into
 * onResp and is exchanged for an access token on a worker thread. Share tasks run on new threads
 * and use sendShareMessage; their replies, and pay replies for WeChatPayApi, also arrive in
 * onResp.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeChatApiDelayTask;
import unnamed.WeChatConfigFetcher;
import unnamed.WeChatImageShareTask;
import unnamed.WeChatInitListener;
import unnamed.WeChatLoginCallback;
import unnamed.WeChatMiniProgramShareTask;
import unnamed.WeChatTextShareTask;
import unnamed.WeChatUserInfoFetcher;
import unnamed.WeChatWebpageShareTask;

/**
 * WeChat start-up (config fetched or saved, app registered), login, user info, shares, and the
 * handling of WeChat's replies. The app's wxapi.WXEntryActivity passes its intents to handleIntent.
 */
public class WeChatApi implements IWXAPIEventHandler {
    private static final String TAG = "WeChatApi";

    public interface InitListener {
        void onInitFinish(boolean success);
    }

    public interface InitCallback {
        void onInitFinish(boolean success);
    }

    public interface LoginCallback {
        void onResult(WeChatLoginResult result);
    }

    public interface ShareCallback {
        void onResult(WeChatShareResult result);
    }

    public interface UserInfoCallback {
        void onResult(WeChatUserInfo info);
    }

    private static WeChatApi instance;

    /**
     * Set by init and used for preferences, for creating wxApi and for posting to the UI thread,
     * so methods that read it need init to have run first.
     */
    private Activity activity;
    private boolean inited = false;
    /**
     * Gets one entry per init call; nothing here removes entries.
     */
    private final List<InitListener> initListeners = new ArrayList<InitListener>();
    String appId;
    private String secret;
    IWXAPI wxApi;
    /**
     * Only the latest login's callback is kept; an earlier one whose reply has not arrived yet is
     * replaced.
     */
    private LoginCallback loginCallback;
    /**
     * Never cleared after a reply, so it stays in place for later shares until it is replaced.
     */
    private ShareCallback shareCallback;
    private WeChatUserInfo userInfo;
    private final WeChatAuthManager authManager = new WeChatAuthManager();
    private WeChatTokenStore tokenStore;

    public static synchronized WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    public static Activity getActivity(WeChatApi api) {
        return api.activity;
    }

    private static SharedPreferences preferences(WeChatApi api) {
        // The preferences file named by TAG holds the saved config under "config" and also backs
        // the token store.
        return api.activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static void saveConfig(WeChatApi api, String config) {
        preferences(api).edit().putString("config", config).apply();
    }

    public static void setShareCallback(WeChatApi api, ShareCallback callback) {
        api.shareCallback = callback;
    }

    public static void setInited(WeChatApi api, boolean inited) {
        api.inited = inited;
    }

    public static List<InitListener> getInitListeners(WeChatApi api) {
        return api.initListeners;
    }

    public static WeChatAuthManager getAuthManager(WeChatApi api) {
        return api.authManager;
    }

    public static void setUserInfo(WeChatApi api, WeChatUserInfo info) {
        api.userInfo = info;
    }

    public static WeChatTokenStore getTokenStore(WeChatApi api) {
        return api.tokenStore;
    }

    /**
     * Sends a media message to WeChat: title, description, scene, and a thumbnail made small enough.
     */
    public static void sendShareMessage(WeChatApi api, String title, String description, int scene,
                                        Bitmap thumbnail, WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = title;
        message.description = description;
        if (thumbnail != null) {
            message.setThumbImage(BitmapUtil.bmpCompress(thumbnail));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix keeps transaction ids distinct between shares sent in different
        // milliseconds.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // wxApi must already exist, so initWXInfo must have succeeded before this runs.
        api.wxApi.sendReq(req);
    }

    /**
     * Applies the saved config at once if there is one, and fetches the config for this app. The
     * callback hears true once WeChat is registered; silent leaves it untold.
     */
    public void init(Activity activity, boolean silent, InitCallback callback) {
        // activity is stored first because preferences(this) reads it on the next line.
        this.activity = activity;
        tokenStore = new WeChatTokenStore(preferences(this));
        initListeners.add(new WeChatInitListener(this, silent, callback));
        String saved = preferences(this).getString("config", null);
        if (saved != null) {
            applyConfig(activity, saved);
        }
        // The fetcher learns through its third argument whether a saved config was already
        // applied.
        new WeChatConfigFetcher(this, activity.getPackageName(), saved != null).start();
    }

    /**
     * Reads the config ({"appid": ..., "secret": ...}); the pending init listeners then hear success.
     */
    public void applyConfig(Activity activity, String config) {
        try {
            JSONObject json = new JSONObject(config);
            appId = json.getString("appid");
            secret = json.getString("secret");
        } catch (JSONException e) {
            Log.e(TAG, "bad config: " + config, e);
            // A config that is not JSON, or lacks appid or secret, is logged and otherwise
            // ignored; no listener hears of it here.
            return;
        }
        new Thread(new WeChatApiDelayTask(this)).start();
    }

    public boolean initWXInfo() {
        if (appId == null) {
            return false;
        }
        wxApi = WXAPIFactory.createWXAPI(activity, appId, true);
        // Returns registerApp's result; on false, wxApi stays set but unregistered.
        return wxApi.registerApp(appId);
    }

    public boolean isSupportPay() {
        // Returns false before initWXInfo creates wxApi, or when the installed WeChat's supported
        // API level is below the level needed for pay.
        return wxApi != null && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void login(LoginCallback callback) {
        loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxApi.sendReq(req);
    }

    public void updateUserInfo(UserInfoCallback callback) {
        login(new WeChatLoginCallback(this, callback));
    }

    public void updateUserInfo2(UserInfoCallback callback) {
        new Thread(new WeChatUserInfoFetcher(this, callback)).start();
    }

    public void shareText(String text, String subtitle, int flags, ShareCallback callback) {
        new Thread(new WeChatTextShareTask(this, callback, text, subtitle, flags)).start();
    }

    public void shareImage(Bitmap image, String subtitle, String text, int flags, ShareCallback callback) {
        new Thread(new WeChatImageShareTask(this, callback, image, subtitle, text, flags)).start();
    }

    public void shareWebpage(String url, String subtitle, String text, int flags, Bitmap thumbnail,
                             ShareCallback callback) {
        new Thread(new WeChatWebpageShareTask(this, callback, url, subtitle, text, flags, thumbnail)).start();
    }

    public void shareMiniProgram(String url, String username, String path, String subtitle, String text,
                                 int flags, Bitmap thumbnail, ShareCallback callback) {
        new Thread(new WeChatMiniProgramShareTask(this, callback, url, username, path, subtitle, text, flags,
                thumbnail)).start();
    }

    public void handleIntent(Intent intent) {
        // The SDK parses WeChat's intent and calls onReq or onResp on this object.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share reply with no shareCallback set, and a pay reply with no payCallback set, is
        // dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            onAuthResp((SendAuth.Resp) resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && shareCallback != null) {
            WeChatShareResult result = new WeChatShareResult();
            result.setResp(resp);
            shareCallback.onResult(result);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WeChatPayApi.getInstance().payCallback != null) {
            WeChatPayResult result = new WeChatPayResult();
            result.setResp(resp);
            WeChatPayApi.getInstance().payCallback.onResult(result);
        }
    }

    private void onAuthResp(SendAuth.Resp resp) {
        // The callback is copied before the worker starts, so a new login during the token request
        // does not redirect this result.
        LoginCallback callback = loginCallback;
        WeChatLoginResult result = new WeChatLoginResult();
        result.setResp(resp);
        // Any retCode other than 1 is reported at once on the calling thread, without a token
        // request.
        if (result.getRetCode() != 1) {
            callback.onResult(result);
            return;
        }
        new Thread(() -> {
            // Runs on the worker thread; on success, the openid from the token result is copied
            // into the login result.
            if (authManager.requestAccessToken(appId, secret, resp.code)) {
                result.openid = authManager.getWeChatLoginAccessTokenResult().openid;
            } else {
                // A failed token request turns the result into a failure with retCode 0 and a
                // fixed reason text.
                result.setRetCode(0);
                result.setReason("获取access_token失败");
            }
            // On this path the callback always runs on the UI thread.
            activity.runOnUiThread(() -> callback.onResult(result));
        }).start();
    }
}
