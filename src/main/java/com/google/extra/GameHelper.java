/*
 * Opens the SDK's screens on the activity held by CoreManager: web pages in a WebDialog, and an
 * update prompt whose confirm button hands the download URL to ProgressNotify. Every method reads
 * that activity fresh, so CoreManager.init must have run first. All of them build and show
 * dialogs, so they must run on the UI thread.
 */
package com.google.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.google.dmservice.Defender;
import com.google.extra.platform.Utils;
import com.google.psoffers.ProgressNotify;
import com.libVigame.CoreManager;

public class GameHelper {
    private static GameHelper instance;

    public static synchronized GameHelper getInstance() {
        if (instance == null) {
            instance = new GameHelper();
        }
        return instance;
    }

    private static Activity activity() {
        return CoreManager.getActivity(CoreManager.getInstance());
    }

    /**
     * No LoadListener is set, so any action the page posts through postAction is dropped.
     */
    public void openActivityWeb(String url) {
        new WebDialog(activity(), "", url).show();
    }

    public void openBonusWeb(String url) {
        new WebDialog(activity(), "", url).show();
    }

    public void openUserAgreement() {
        new WebDialog(activity(), "用户协议", "file:///android_asset/user_agreement.html").show();
    }

    /**
     * Offers the update when version is a number above the app's versionCode; flag "1" forces it.
     */
    public void checkUpdate(String version, String downUrl, String tips, String flag, String progressType) {
        Activity activity = activity();
        try {
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // For example, version "12" against versionCode 10 shows the dialog, while "10" or "9"
            // returns silently, as does a version that is not a number.
            if (Integer.parseInt(version) <= current) {
                return;
            }
        } catch (NumberFormatException | PackageManager.NameNotFoundException e) {
            return;
        }

        boolean forced = "1".equals(flag);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage(tips)
                .setCancelable(!forced)
                .setPositiveButton("更新", (dialog, which) -> {
                    Defender defender = new Defender();
                    defender.linkUrl = downUrl;
                    // The app name becomes the notification title that ProgressNotify shows during
                    // the download.
                    defender.message = Utils.getAppName();
                    new ProgressNotify(activity).Notify(defender);
                });
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
