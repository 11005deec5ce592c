/*
 * Every public call wraps its WeChatApi request in a lambda and hands it to runAfterInit. That
 * method asks the WeChatApi singleton to init with a WeChatInitRunnableListener holding this agent
 * and the task, so init is requested again before each login, user-info fetch or share. The
 * WeChatApi answer goes to a forwarder built from this agent and the game's listener: one kind for
 * login, one for user info, and one shared by all four share kinds.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.graphics.Bitmap;

import unnamed.SocialResultListener;
import unnamed.WeChatInitRunnableListener;
import unnamed.WeChatLoginForwarder;
import unnamed.WeChatShareForwarder;
import unnamed.WeChatUserInfoForwarder;

/**
 * WeChat login, user info and shares for the game; each call runs once WeChat has started.
 * flags is the share's scene (SendMessageToWX.Req.WXSceneSession, WXSceneTimeline...).
 */
public class WeChatSocialAgent {
    private final Activity activity;

    public WeChatSocialAgent(Activity activity) {
        this.activity = activity;
    }

    /**
     * The lambdas capture the arguments, so a bitmap or string passed in is used when the task
     * runs, possibly after the public method has returned.
     */
    private void runAfterInit(Runnable task) {
        WeChatApi.getInstance().init(activity, false, new WeChatInitRunnableListener(this, task));
    }

    public void login(SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().login(new WeChatLoginForwarder(this, listener)));
    }

    public void updateUserInfo(SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().updateUserInfo(new WeChatUserInfoForwarder(this, listener)));
    }

    public void shareText(String text, String subtitle, int flags, SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().shareText(text, subtitle, flags,
                new WeChatShareForwarder(this, listener)));
    }

    public void shareImage(Bitmap image, String subtitle, String text, int flags, SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().shareImage(image, subtitle, text, flags,
                new WeChatShareForwarder(this, listener)));
    }

    public void shareWebpage(String url, String subtitle, String text, int flags, Bitmap thumbnail,
                             SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().shareWebpage(url, subtitle, text, flags, thumbnail,
                new WeChatShareForwarder(this, listener)));
    }

    public void shareMiniProgram(String url, String username, String path, String subtitle, String text, int flags,
                                 Bitmap thumbnail, SocialResultListener listener) {
        runAfterInit(() -> WeChatApi.getInstance().shareMiniProgram(url, username, path, subtitle, text, flags,
                thumbnail, new WeChatShareForwarder(this, listener)));
    }
}
