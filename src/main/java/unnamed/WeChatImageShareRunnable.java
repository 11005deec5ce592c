/*
 * UI-thread half of an image share: it registers the task's callback as the current share callback
 * before sending, wraps the bitmap in a WXImageObject and sends it, passing the same bitmap in the
 * thumbnail position too.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

class WeChatImageShareRunnable implements Runnable {
    final WeChatImageShareTask parent;

    WeChatImageShareRunnable(WeChatImageShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WeChatApi.setShareCallback(parent.api, parent.callback);

        WXImageObject imageObject = new WXImageObject(parent.image);
        WeChatApi.sendShareMessage(parent.api, parent.subtitle, parent.text, parent.flags, parent.image, imageObject);
    }
}
