/*
 * Adapts a plain Runnable to WeChatApi.InitCallback: the runnable runs only when initialization
 * reports success, and a failure is dropped without any notice.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.ralbeFen.WeChat.WeChatSocialAgent;

public class WeChatInitRunnableListener implements WeChatApi.InitCallback {
    final WeChatSocialAgent agent;
    final Runnable callback;

    public WeChatInitRunnableListener(WeChatSocialAgent agent, Runnable callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(boolean success) {
        if (success) {
            callback.run();
        }
    }
}
