/*
 * Reports ProgressNotify download events to the user as short toasts on the parent task's
 * activity: one when the download starts, one when it finishes, and one on failure.
 */
package unnamed;

import android.widget.Toast;

import com.google.psoffers.DownloadListener;
import com.libVigame.CoreManager;

class DownloadStatusListener implements DownloadListener {
    final DownloadNotifyTask parent;

    DownloadStatusListener(DownloadNotifyTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(String result) {
        Toast.makeText(CoreManager.getActivity(parent.manager), "下载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String result) {
        // The failure toast appends the result string as is, so the user sees whatever reason the
        // downloader supplied.
        Toast.makeText(CoreManager.getActivity(parent.manager), "下载失败:" + result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        Toast.makeText(CoreManager.getActivity(parent.manager), "开始下载", Toast.LENGTH_SHORT).show();
    }
}
