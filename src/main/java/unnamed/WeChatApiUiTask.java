/*
 * Builds a new WeChatInitNotifier over the parent's api on every run and runs it directly.
 */
package unnamed;

/**
 * The UI-thread half of WeChatApiDelayTask: tells the pending init listeners.
 */
class WeChatApiUiTask implements Runnable {
    final WeChatApiDelayTask parent;

    WeChatApiUiTask(WeChatApiDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new WeChatInitNotifier(parent.api).run();
    }
}
