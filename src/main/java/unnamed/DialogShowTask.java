/*
 * Shows whatever web dialog CoreManager.getWebDialog returns for the manager, such as the one
 * stored by WebDialogOpenTask.
 */
package unnamed;

import com.libVigame.CoreManager;

public class DialogShowTask implements Runnable {
    final CoreManager manager;

    public DialogShowTask(CoreManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        CoreManager.getWebDialog(manager).show();
    }
}
