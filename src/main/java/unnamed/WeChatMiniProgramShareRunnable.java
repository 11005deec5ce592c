/*
 * UI-thread half of a mini program share: it registers the task's callback, fills a
 * WXMiniProgramObject from the task's URL, user name and path, and sends it with the task's
 * subtitle, text, flags and thumbnail.
 */
package unnamed;

import com.ralbeFen.WeChat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

class WeChatMiniProgramShareRunnable implements Runnable {
    final WeChatMiniProgramShareTask parent;

    WeChatMiniProgramShareRunnable(WeChatMiniProgramShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WeChatApi.setShareCallback(parent.api, parent.callback);

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // In the WeChat SDK this web page is the fallback shown where the mini program cannot be
        // opened, such as on older clients.
        miniProgramObject.webpageUrl = parent.url;
        // Every share opens the released mini program.
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = parent.username;
        miniProgramObject.path = parent.path;

        WeChatApi.sendShareMessage(parent.api, parent.subtitle, parent.text, parent.flags, parent.thumbnail, miniProgramObject);
    }
}
