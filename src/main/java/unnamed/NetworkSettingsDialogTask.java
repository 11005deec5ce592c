/*
 * Builds and shows a two-button prompt on the manager's activity saying the network is unavailable
 * and asking whether to open settings; the positive button is handled by
 * NetworkSettingsClickListener and the negative one by DismissDialogListener, which just closes
 * it.
 */
package unnamed;

import android.app.AlertDialog;

import com.libVigame.CoreManager;

public class NetworkSettingsDialogTask implements Runnable {
    final CoreManager manager;

    public NetworkSettingsDialogTask(CoreManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CoreManager.getActivity(manager));
        dialog.setTitle("网络设置提示")
              .setMessage("网络连接不可用,是否进行设置?")
              .setPositiveButton("设置", new NetworkSettingsClickListener(this))
              .setNegativeButton("取消", new DismissDialogListener(this))
              .show();
    }
}
