/*
 * Listener for a web dialog built by WebDialogShowTask: the page's giveReward and jumpTo actions
 * pass their data to the matching native functions, any other action is ignored, and load
 * completion and button clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.libVigame.CoreManagerNative;

class WebDialogActionListener implements WebDialog.LoadListener {
    final WebDialogShowTask parent;

    WebDialogActionListener(WebDialogShowTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadFinish(WebDialog dialog) {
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
