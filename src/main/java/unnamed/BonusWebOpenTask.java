/*
 * Opens the bonus web page for the stored URL through the GameHelper singleton, but only when
 * Utils.get_net_state() returns nonzero; a state of 0 calls the manager's setNetworkMethod instead
 * and opens nothing.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.google.extra.platform.Utils;
import com.libVigame.CoreManager;

public class BonusWebOpenTask implements Runnable {
    final CoreManager manager;
    final String url;

    public BonusWebOpenTask(CoreManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        if (Utils.get_net_state() == 0) {
            manager.setNetworkMethod();
        } else {
            GameHelper.getInstance().openBonusWeb(url);
        }
    }
}
