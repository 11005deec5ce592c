/*
 * Starts a download of the URL that is shown as a notification. A Defender record is filled with
 * the link, a notification type and open type of 0, a progress message and needParam 0. It is then
 * handed to a ProgressNotify on the manager's activity, with DownloadStatusListener attached
 * before Notify is called so the start, finish and failure events all reach it.
 */
package unnamed;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;
import com.libVigame.CoreManager;

public class DownloadNotifyTask implements Runnable {
    final CoreManager manager;
    final String url;

    public DownloadNotifyTask(CoreManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        Defender defender = new Defender();
        defender.linkUrl = url;
        defender.notiType = 0;
        defender.openType = 0;
        defender.message = "正在下载";
        defender.needParam = 0;

        ProgressNotify progressNotify = new ProgressNotify(CoreManager.getActivity(manager));
        progressNotify.setDownloadListener(new DownloadStatusListener(this));
        progressNotify.Notify(defender);
    }
}
