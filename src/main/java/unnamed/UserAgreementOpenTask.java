/*
 * Asks the GameHelper singleton to open the user agreement each time it runs, with no network
 * check beforehand.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.libVigame.CoreManager;

public class UserAgreementOpenTask implements Runnable {
    final CoreManager manager;

    public UserAgreementOpenTask(CoreManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        GameHelper.getInstance().openUserAgreement();
    }
}
