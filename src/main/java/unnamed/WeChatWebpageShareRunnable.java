/*
 * UI-thread half of a web page share: it registers the task's callback as the share callback,
 * wraps the URL in a WXWebpageObject and sends it with the task's subtitle, text, flags and
 * thumbnail.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WeChatWebpageShareRunnable implements Runnable {
    final WeChatWebpageShareTask parent;

    WeChatWebpageShareRunnable(WeChatWebpageShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WeChatApi.setShareCallback(parent.api, parent.callback);

        WXWebpageObject webpageObject = new WXWebpageObject(parent.url);
        WeChatApi.sendShareMessage(parent.api, parent.subtitle, parent.text, parent.flags, parent.thumbnail, webpageObject);
    }
}
