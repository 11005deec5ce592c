// Stand-in for the game engine's native library behind CoreManagerNative (the host): a Robolectric
// shadow that records each call as "reward:data", "jump:data" or "loadFinish:success".
package standin;

import com.libVigame.CoreManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(CoreManagerNative.class)
public class EngineNatives {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Robolectric runs this in place of the native method, so only calls grows.
     */
    @Implementation
    protected static void nativeRewardFunc(String data) {
        calls.add("reward:" + data);
    }

    @Implementation
    protected static void nativeJumpFunc(String data) {
        calls.add("jump:" + data);
    }

    @Implementation
    protected static void nativeWebDialogLoadFinish(boolean success) {
        calls.add("loadFinish:" + success);
    }
}
