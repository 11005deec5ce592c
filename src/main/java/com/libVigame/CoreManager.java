/*
 * Singleton that holds the game's activity and turns each engine request into a task object posted
 * to that activity's UI thread, so callers on any thread get their UI work done there. init must
 * run before any job method or getContext, since both read the stored activity. Each task receives
 * this manager, and the static accessors read and write its activity and web dialog by manager.
 */
package com.libVigame;

import android.app.Activity;
import android.content.Context;

import com.google.extra.WebDialog;

import java.util.HashMap;

import unnamed.ActivityWebOpenTask;
import unnamed.BonusWebOpenTask;
import unnamed.DialogShowTask;
import unnamed.DownloadNotifyTask;
import unnamed.NetworkSettingsDialogTask;
import unnamed.PsWebViewLaunchTask;
import unnamed.ToastShowTask;
import unnamed.UpdateCheckTask;
import unnamed.UserAgreementOpenTask;
import unnamed.WebDialogOpenTask;
import unnamed.WebDialogShowTask;

/**
 * The game engine's entry to the SDK's UI jobs; each public job method posts its task on the UI thread.
 */
public class CoreManager {
    private static CoreManager instance;

    private Activity activity;
    private WebDialog webDialog;

    public static synchronized CoreManager getInstance() {
        if (instance == null) {
            instance = new CoreManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier activity; tasks posted later run on the new one.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public static Activity getActivity(CoreManager manager) {
        return manager.activity;
    }

    public static WebDialog getWebDialog(CoreManager manager) {
        return manager.webDialog;
    }

    public static void setWebDialog(CoreManager manager, WebDialog dialog) {
        manager.webDialog = dialog;
    }

    private void post(Runnable task) {
        // runOnUiThread runs the task at once when the caller is already on the UI thread and
        // queues it otherwise; if activity is still null, this throws.
        activity.runOnUiThread(task);
    }

    public void setNetworkMethod() {
        post(new NetworkSettingsDialogTask(this));
    }

    public void openActivityWeb(String url) {
        post(new ActivityWebOpenTask(this, url));
    }

    public void openBonusWeb(String url) {
        post(new BonusWebOpenTask(this, url));
    }

    /**
     * Loads the url in a web dialog without showing it; showWebDialog() shows it.
     */
    public void loadWebDialog(String url) {
        post(new WebDialogOpenTask(this, url));
    }

    /**
     * The no-argument form posts a DialogShowTask; the two-argument form posts a WebDialogShowTask
     * with its title and url.
     */
    public void showWebDialog() {
        post(new DialogShowTask(this));
    }

    public void showWebDialog(String title, String url) {
        post(new WebDialogShowTask(this, title, url));
    }

    public void openUrl(String url) {
        post(new PsWebViewLaunchTask(this, url));
    }

    public void downloadApk(String url) {
        post(new DownloadNotifyTask(this, url));
    }

    public void showToast(String message) {
        post(new ToastShowTask(this, message));
    }

    public void checkAppUpdate(HashMap params) {
        post(new UpdateCheckTask(this, params));
    }

    public void openUserAgreement() {
        post(new UserAgreementOpenTask(this));
    }
}
