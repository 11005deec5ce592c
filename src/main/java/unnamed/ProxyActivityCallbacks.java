/*
 * Hooks an implementer receives, one per event: base context attachment, creation, configuration
 * change and low memory.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public interface ProxyActivityCallbacks {
    void onProxyAttachBaseContext(Context baseContext);
    void onProxyCreate();
    void onProxyConfigurationChanged(Configuration newConfig);
    void onProxyLowMemory();
}
