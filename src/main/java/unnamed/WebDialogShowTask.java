/*
 * Builds a new web dialog with the given title and URL on the manager's activity and shows it at
 * once; unlike WebDialogOpenTask it is not stored on the manager, and its listener does not report
 * when loading finishes.
 */
package unnamed;

import com.google.extra.WebDialog;
import com.libVigame.CoreManager;

public class WebDialogShowTask implements Runnable {
    final CoreManager manager;
    final String title;
    final String url;

    public WebDialogShowTask(CoreManager manager, String title, String url) {
        this.manager = manager;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        WebDialog webDialog = new WebDialog(CoreManager.getActivity(manager), title, url);
        webDialog.setLoadListener(new WebDialogActionListener(this));
        webDialog.show();
    }
}
