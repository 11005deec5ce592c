/*
 * Robolectric tests of CoreManager's UI helpers: web dialogs and their engine callbacks, the
 * PsWebView page, APK download, toasts, the network-settings and update dialogs, and the user
 * agreement. CoreManager posts its UI work, so each test idles the main looper before reading
 * dialogs, toasts or started activities. Engine callbacks are read from EngineNatives.calls.
 */
package com.libVigame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.dmservice.Defender;
import com.google.extra.WebDialog;
import com.google.psoffers.PsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import standin.EngineNatives;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {
    private Activity activity;
    /**
     * The shared CoreManager singleton; setUp points it at a new activity before every test.
     */
    private final CoreManager manager = CoreManager.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity);
        // Cleared so each test's assertions see only the engine calls it caused.
        EngineNatives.calls.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the dialog layout: the content frame's first child is a ViewGroup holding, at
     * index 0, a control that closes the dialog when clicked, and the WebView at index 1.
     */
    private static WebView webViewOf(Dialog dialog) {
        return (WebView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /**
     * Idles first so the posted show has run, then checks that the newest dialog is showing and
     * that its WebView last loaded url.
     */
    private static Dialog shownWithUrl(String url) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, shadowOf(webViewOf(dialog)).getLastLoadedUrl());
        return dialog;
    }

    @Test
    public void activityAndBonusPagesOpenInAWebDialog() {
        manager.openActivityWeb("https://game.example/activity");
        shownWithUrl("https://game.example/activity");
        manager.openBonusWeb("https://game.example/bonus");
        shownWithUrl("https://game.example/bonus");
    }

    @Test
    public void withoutNetworkTheSettingsDialogShowsInstead() {
        // With no active network, opening a page shows the network-settings alert instead of a web
        // dialog.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        manager.openActivityWeb("https://game.example/activity");
        idle();
        assertEquals("网络设置提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void preloadedWebDialogShowsAndReachesTheEngine() {
        // loadWebDialog builds the dialog hidden. Its page-finished event and posted actions reach
        // the engine as loadFinish:true, reward:amount and jump:target, while close sends nothing.
        // showWebDialog later shows that very dialog, its url unchanged.
        manager.loadWebDialog("https://game.example/event");
        idle();
        WebDialog dialog = CoreManager.getWebDialog(manager);
        assertFalse(dialog.isShowing());
        WebView webView = webViewOf(dialog);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://game.example/event");
        dialog.postAction("giveReward", "100");
        dialog.postAction("jumpTo", "shop");
        dialog.postAction("close", "x");
        assertEquals(Arrays.asList("loadFinish:true", "reward:100", "jump:shop"), EngineNatives.calls);

        manager.showWebDialog();
        assertSame(dialog, shownWithUrl("https://game.example/event"));
    }

    @Test
    public void titledWebDialogShowsTitleAndUrlAndCloses() {
        manager.showWebDialog("活动", "https://game.example/news");
        WebDialog dialog = (WebDialog) shownWithUrl("https://game.example/news");
        assertEquals("活动", shadowOf(dialog).getTitle());
        dialog.postAction("giveReward", "5");
        assertEquals(Arrays.asList("reward:5"), EngineNatives.calls);
        ((ViewGroup) webViewOf(dialog).getParent()).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void urlOpensInPsWebView() {
        // openUrl starts PsWebView with a Defender under the info extra carrying the url; building
        // that activity from the intent loads the url into its WebView.
        manager.openUrl("https://game.example/offer");
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://game.example/offer", ((Defender) intent.getSerializableExtra("info")).linkUrl);
        PsWebView page = Robolectric.buildActivity(PsWebView.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://game.example/offer", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void downloadShowsProgressAndToasts() throws Exception {
        // The 11-byte body apk-content is saved in the files directory under the url's last
        // segment, game.apk, with start and done toasts and a progress notification; after
        // shutdown the same url fails with a toast starting 下载失败:.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("apk-content"));
        manager.downloadApk(server.url("/game.apk").toString());
        Await.until(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("开始下载"));
        assertEquals(11, new File(activity.getFilesDir(), "game.apk").length());
        assertEquals("正在下载", shadowOf(shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0)).getContentTitle());

        server.shutdown();
        manager.downloadApk(server.url("/game.apk").toString());
        Await.until(() -> ShadowToast.getTextOfLatestToast().startsWith("下载失败:"));
    }

    @Test
    public void toastShowsTheText() {
        manager.showToast("欢迎回来");
        idle();
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkSettingsDialogOpensSettingsOrDismisses() {
        manager.setNetworkMethod();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置提示", shadowOf(dialog).getTitle());
        // The positive button opens wireless settings; the negative one only dismisses.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        manager.setNetworkMethod();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateOfferedOnlyForANewerVersion() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("new-apk"));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("downurl", server.url("/update.apk").toString());
        params.put("tips", "修复了一些问题");
        // A missing version and version "0" show no dialog. Version "3" shows the tips as the
        // message with the negative button visible, and flag "1" hides that button so the update
        // can't be declined.
        manager.checkAppUpdate(params);
        // The same map is changed between calls, so each later call still carries downurl, tips
        // and any earlier version or flag.
        params.put("version", "0");
        manager.checkAppUpdate(params);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        params.put("version", "3");
        manager.checkAppUpdate(params);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage());
        assertEquals(View.VISIBLE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());

        params.put("flag", "1");
        manager.checkAppUpdate(params);
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        // Positive starts the download; 7 is the length of new-apk, saved as update.apk after the
        // url's last segment.
        Await.until(() -> new File(activity.getFilesDir(), "update.apk").length() == 7);
        server.shutdown();
    }

    @Test
    public void userAgreementShows() throws Exception {
        manager.openUserAgreement();
        // The page loads from the app assets, so user_agreement.html must ship there and be
        // non-empty.
        shownWithUrl("file:///android_asset/user_agreement.html");
        assertTrue(activity.getAssets().open("user_agreement.html").read() > 0);
    }
}
