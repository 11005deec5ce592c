/*
 * Reports a successful init to every listener queued on the API and removes each one as it goes,
 * so a later run does not notify them again; null entries are skipped but still removed.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;

import java.util.Iterator;

public class WeChatInitNotifier implements Runnable {
    final WeChatApi api;

    public WeChatInitNotifier(WeChatApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        Iterator<WeChatApi.InitListener> iterator = WeChatApi.getInitListeners(api).iterator();
        while (iterator.hasNext()) {
            WeChatApi.InitListener listener = iterator.next();
            if (listener != null) {
                listener.onInitFinish(true);
            }
            iterator.remove();
        }
    }
}
