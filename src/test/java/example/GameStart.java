/*
 * Starts the app's core manager, both pay agents and the WeChat social agent from one Activity's
 * onCreate under Robolectric, printing each init result, while the test only brings that Activity
 * up.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.lanreLio.PayAgents.AliPayAgent;
import com.lanreLio.PayAgents.WeChatAgent;
import com.libVigame.CoreManager;
import com.ralbeFen.WeChat.WeChatSocialAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the game app's part in its host, Robolectric. Run with
 * mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CoreManager.getInstance().init(this);
            System.out.println("CoreManager started: " + (CoreManager.getInstance().getContext() == this));
            System.out.println("AliPayAgent started: " + new AliPayAgent().init(this));
            System.out.println("WeChatAgent started: " + new WeChatAgent().init(this));
            new WeChatSocialAgent(this);
            System.out.println("WeChatSocialAgent created");
        }
    }

    @Test
    public void start() {
        // setup() takes the Activity through create, start and resume; the test has no assertions,
        // so it fails only if one of those steps throws.
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
