/*
 * Launches the PsWebView activity for a URL. The URL is wrapped in a Defender record, which is
 * passed as the "info" extra, so the launched screen must read it under that key.
 */
package unnamed;

import android.content.Intent;

import com.google.dmservice.Defender;
import com.google.psoffers.PsWebView;
import com.libVigame.CoreManager;

public class PsWebViewLaunchTask implements Runnable {
    final CoreManager manager;
    final String url;

    public PsWebViewLaunchTask(CoreManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(manager.getContext(), PsWebView.class);

        Defender defender = new Defender();
        defender.linkUrl = url;
        intent.putExtra("info", defender);

        manager.getContext().startActivity(intent);
    }
}
