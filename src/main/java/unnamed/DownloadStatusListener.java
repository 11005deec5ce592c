package unnamed;

import android.widget.Toast;

import com.google.psoffers.DownloadListener;
import com.libVigame.CoreManager;

/**
 * Shows a short toast for each download event.
 */
class DownloadStatusListener implements DownloadListener {
    final DownloadNotifyTask parent;

    DownloadStatusListener(DownloadNotifyTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(String result) {
        // The duration 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(CoreManager.getActivity(parent.manager), "下载完成", 0).show();
    }

    @Override
    public void onFailed(String result) {
        Toast.makeText(CoreManager.getActivity(parent.manager), "下载失败:" + result, 0).show();
    }

    @Override
    public void onStart() {
        Toast.makeText(CoreManager.getActivity(parent.manager), "开始下载", 0).show();
    }
}
