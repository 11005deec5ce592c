/*
 * Creates a web dialog with an empty title for the URL on the manager's activity, stores it on the
 * CoreManager, attaches WebDialogLoadListener and starts it with init without showing it;
 * DialogShowTask shows the stored dialog.
 */
package unnamed;

import com.google.extra.WebDialog;
import com.libVigame.CoreManager;

public class WebDialogOpenTask implements Runnable {
    final CoreManager manager;
    final String url;

    public WebDialogOpenTask(CoreManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        CoreManager.setWebDialog(manager, new WebDialog(CoreManager.getActivity(manager), "", url));
        // Attached before init, so the listener is in place once loading starts.
        CoreManager.getWebDialog(manager).setLoadListener(new WebDialogLoadListener(this));
        CoreManager.getWebDialog(manager).init();
    }
}
