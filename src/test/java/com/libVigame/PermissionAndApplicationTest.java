/*
 * Robolectric tests of CoreApplication forwarding its lifecycle to registered proxy callbacks, and
 * of PermissionActivity asking for permissions until all are granted and finishing once they are.
 */
package com.libVigame;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProxyActivityCallbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionAndApplicationTest {
    /**
     * Static so the static callbacks can reach it; it is never cleared, so a second test using
     * GameApplication would also see earlier events.
     */
    static final List<String> events = new ArrayList<String>();

    /** A game's Application: registers its callbacks before it attaches. */
    public static class GameApplication extends CoreApplication {
        static {
            registerProxyCallbacks(new ProxyActivityCallbacks() {
                public void onProxyAttachBaseContext(Context baseContext) {
                    events.add("attach");
                }

                public void onProxyCreate() {
                    events.add("create");
                }

                public void onProxyConfigurationChanged(Configuration newConfig) {
                    events.add("configuration");
                }

                public void onProxyLowMemory() {
                    events.add("lowMemory");
                }
            });
        }
    }

    @Test
    @Config(application = GameApplication.class)
    public void applicationEventsReachTheRegisteredCallbacks() {
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        RuntimeEnvironment.getApplication().onLowMemory();
        assertEquals(Arrays.asList("attach", "create", "configuration", "lowMemory"), events);
    }

    @Test
    public void permissionScreenAsksAgainAfterDenialAndFinishesWhenGranted() {
        // Setup alone issues the first request, which includes POST_NOTIFICATIONS.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));

        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertFalse(activity.isFinishing());
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);

        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so this answer grants everything.
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[denied.length]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionScreenFinishesAtOnceWhenAllAreHeld() {
        // With internet, network-state and notification permissions already held, setup finishes
        // the activity without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(Robolectric.buildActivity(PermissionActivity.class).setup().get().isFinishing());
    }
}
