/*
 * UI-thread half of a text share: it registers the task's callback, builds a WXTextObject and
 * sends it with no thumbnail.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

class WeChatTextShareRunnable implements Runnable {
    final WeChatTextShareTask parent;

    WeChatTextShareRunnable(WeChatTextShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WeChatApi.setShareCallback(parent.api, parent.callback);

        // Text wins when non-empty, else subtitle is used; for example text "" and subtitle "Hi"
        // shares "Hi". Text must not be null here.
        String content = parent.text.length() > 0 ? parent.text : parent.subtitle;
        WXTextObject textObject = new WXTextObject(content);

        WeChatApi.sendShareMessage(parent.api, parent.subtitle, parent.text, parent.flags, null, textObject);
    }
}
