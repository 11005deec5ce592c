/*
 * Opens the system wireless-settings screen from the activity CoreManager holds for the parent
 * task's manager; it ignores which button was pressed, so it suits only the button meant to open
 * settings.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.libVigame.CoreManager;

class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    final NetworkSettingsDialogTask parent;

    NetworkSettingsClickListener(NetworkSettingsDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoreManager.getActivity(parent.manager).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
