/*
 * Click handler for a view on a PermissionActivity; each click calls the static
 * PermissionActivity.requestPermissions on that activity, so repeated clicks request again.
 */
package unnamed;

import android.view.View;

import com.libVigame.PermissionActivity;

public class PermissionRequestClickListener implements View.OnClickListener {
    final PermissionActivity activity;

    public PermissionRequestClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionActivity.requestPermissions(activity);
    }
}
