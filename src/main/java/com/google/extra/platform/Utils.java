/*
 * Reads app facts through CoreManager's context, so CoreManager.init must have run: the app's
 * display label, and whether a network is connected.
 */
package com.google.extra.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.libVigame.CoreManager;

public class Utils {

    public static String getAppName() {
        Context context = CoreManager.getInstance().getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static int get_net_state() {
        ConnectivityManager manager = (ConnectivityManager) CoreManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns 1 when an active network exists and is connected, and 0 when there is none or it
        // is disconnected.
        return info != null && info.isConnected() ? 1 : 0;
    }
}
