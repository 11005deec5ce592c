/*
 * Listener for the web dialog built by WebDialogOpenTask: it tells native code when loading
 * finishes, passes giveReward and jumpTo action data to the matching native functions, and ignores
 * other actions and button clicks.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.libVigame.CoreManagerNative;

class WebDialogLoadListener implements WebDialog.LoadListener {
    final WebDialogOpenTask parent;

    WebDialogLoadListener(WebDialogOpenTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadFinish(WebDialog dialog) {
        // Always reports true; this listener has no path that reports a failed load.
        CoreManagerNative.nativeWebDialogLoadFinish(true);
    }

    @Override
    public void onAction(String action, String data) {
        if (action.equals("giveReward")) {
            CoreManagerNative.nativeRewardFunc(data);
        } else if (action.equals("jumpTo")) {
            CoreManagerNative.nativeJumpFunc(data);
        }
    }

    @Override
    public void onClickButton(View view) {
    }
}
