/*
 * Screen that requests every manifest permission not yet granted and stays open until the user
 * grants them all. onCreate starts the check. The result handler then either finishes or shows a
 * retry screen, whose button is a PermissionRequestClickListener built with this activity.
 */
package com.libVigame;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequestClickListener;

/**
 * Asks for the manifest's permissions that the app does not hold; finishes once all are granted.
 */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(this);
    }

    public static void requestPermissions(PermissionActivity activity) {
        List<String> missing = new ArrayList<String>();
        try {
            String[] declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A manifest with no permissions gives null here, which is treated as none. A
            // NameNotFoundException also leaves the list empty, so the activity just finishes.
            for (String permission : declared == null ? new String[0] : declared) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (missing.isEmpty()) {
            activity.finish();
        } else {
            // onRequestPermissionsResult does not check request code 1 and treats any result as
            // the answer to this request.
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, skips the loop and finishes
        // the activity.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                TextView text = new TextView(this);
                text.setText("需要授予权限才能继续游戏");
                Button button = new Button(this);
                button.setText("重新授权");
                button.setOnClickListener(new PermissionRequestClickListener(this));

                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(text);
                layout.addView(button);
                // A single denial is enough to replace the content view and stop checking the
                // rest.
                setContentView(layout);
                return;
            }
        }
        finish();
    }
}
