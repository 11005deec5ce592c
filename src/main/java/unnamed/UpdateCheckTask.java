/*
 * Reads update settings from an untyped map and forwards them to GameHelper.checkUpdate. Each of
 * version, downurl, flag, tips and progressType is cast to String and replaced by an empty string
 * when missing, so checkUpdate never gets null for them. A value of another type makes the cast
 * throw ClassCastException.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.libVigame.CoreManager;

import java.util.HashMap;

public class UpdateCheckTask implements Runnable {
    final CoreManager manager;
    final HashMap params;

    public UpdateCheckTask(CoreManager manager, HashMap params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        String version = (String) params.get("version");
        if (version == null) {
            version = "";
        }

        String downUrl = (String) params.get("downurl");
        if (downUrl == null) {
            downUrl = "";
        }

        String flag = (String) params.get("flag");
        if (flag == null) {
            flag = "";
        }

        String tips = (String) params.get("tips");
        if (tips == null) {
            tips = "";
        }

        String progressType = (String) params.get("progressType");
        if (progressType == null) {
            progressType = "";
        }

        // The argument order differs from the read order: tips is passed before flag.
        GameHelper.getInstance().checkUpdate(version, downUrl, tips, flag, progressType);
    }
}
