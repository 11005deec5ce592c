/*
 * Saves the access token under the access_token key of the preferences it is given; apply() writes
 * asynchronously, so setToken returns before the disk write.
 */
package com.ralbeFen.WeChat;

import android.content.SharedPreferences;

public class WeChatTokenStore {
    private final SharedPreferences preferences;

    WeChatTokenStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setToken(String token) {
        preferences.edit().putString("access_token", token).apply();
    }
}
