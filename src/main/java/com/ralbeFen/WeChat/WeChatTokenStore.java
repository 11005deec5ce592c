package com.ralbeFen.WeChat;

import android.content.Context;

public class WeChatTokenStore {
    private final Context context;

    WeChatTokenStore(Context context) {
        this.context = context;
    }

    public void setToken(String token) {
        context.getSharedPreferences("WeChatApi", Context.MODE_PRIVATE).edit().putString("access_token", token).apply();
    }
}
