/*
 * Negative-button handler for the network settings prompt built by NetworkSettingsDialogTask; a
 * click only dismisses the dialog and triggers nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NetworkSettingsDialogTask parent;

    DismissDialogListener(NetworkSettingsDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
