/*
 * Shows the stored message unchanged as a short toast on the manager's context each time run is
 * called, so running it twice shows it twice.
 */
package unnamed;

import android.widget.Toast;

import com.libVigame.CoreManager;

public class ToastShowTask implements Runnable {
    final CoreManager manager;
    final String message;

    public ToastShowTask(CoreManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(manager.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
