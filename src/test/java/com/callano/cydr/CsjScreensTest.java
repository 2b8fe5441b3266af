/*
 * Launches the CSJ splash and rewarded screens under Robolectric with the intent extras they read,
 * then follows each ad to its end. The splash is skipped into its click-eye window, and its card's
 * close opens the game activity. The reward screens are checked by their script calls and by
 * finishing.
 */
package com.callano.cydr;

import static com.callano.cydr.Host.find;
import static com.callano.cydr.Host.idle;
import static com.callano.cydr.Host.idleFor;
import static com.callano.cydr.Host.messages;
import static com.callano.cydr.Host.scripts;
import static com.callano.cydr.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The CSJ ads that run as screens of their own. */
@RunWith(RobolectricTestRunner.class)
public class CsjScreensTest {

    /**
     * Builds an explicit intent for the screen on the application context, as these tests have no
     * launching activity.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void splashScreenClosesIntoItsClickEyeWindowAndItsCardOpensTheGame() {
        Intent start = intent(SplashADActivity.class).putExtra("splash_rit", "s1").putExtra("is_splash_click_eye", true);
        SplashADActivity splash = Robolectric.buildActivity(SplashADActivity.class, start).setup().get();
        idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertNotNull(find(container, "Splash ad s1"));

        tap(container, "Skip");
        // Running a second of delayed work still leaves the screen open, now showing the click-eye
        // view.
        idleFor(1000);
        assertFalse(splash.isFinishing());
        assertNotNull(find(container, "Click-eye ad s1"));

        // The card's text view sits inside the card's own view, so its parent is the one searched
        // for the Close button.
        View card = (View) find(splash.findViewById(android.R.id.content), "Card ad s1").getParent();
        tap(card, "Close");
        // Closing the card both starts AppActivity and finishes the splash screen.
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rewardScreenPlaysReportsTheRewardAndFinishes() throws Exception {
        Intent start = intent(RewardAdActivity.class).putExtra("ad_id", "r9").putExtra("user_id", "u7").putExtra("order_no", "o9");
        RewardAdActivity screen = Robolectric.buildActivity(RewardAdActivity.class, start).setup().get();
        idleFor(TTRewardVideoAd.VIDEO_MS);
        List<String> calls = scripts();
        // Here the eCPM report comes first, with no load result call before it.
        String ecpm = calls.get(0);
        JSONObject json = new JSONObject(ecpm.substring("callJsEcpmFunction(".length(), ecpm.lastIndexOf(", \"gromore\");")));
        assertEquals("pangle", json.getString("SdkName"));
        assertTrue(json.has("transId"));
        // One play-again show is logged.
        assertTrue(messages("GroMore").contains("Callback --> 第 1 次再看 rewardPlayAgain show"));
        assertEquals("callJsRewardFunction(\"1\");", calls.get(calls.size() - 1));
        assertTrue(screen.isFinishing());

        // A second screen whose ad is skipped reports no reward.
        RewardAdActivity skipped = Robolectric.buildActivity(RewardAdActivity.class, start).setup().get();
        idle();
        tap(skipped.getWindow().getDecorView(), "Skip");
        calls = scripts();
        assertEquals("callJsRewardFunction(\"0\");", calls.get(calls.size() - 1));
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void rewardScreenWithoutAnAdIdReportsZeroAndFinishes() {
        RewardAdActivity screen = Robolectric.buildActivity(RewardAdActivity.class, intent(RewardAdActivity.class)).setup().get();
        idle();
        // The whole call list is that single "0", so nothing else reaches the script when ad_id is
        // absent.
        assertEquals(List.of("callJsRewardFunction(\"0\");"), scripts());
        assertTrue(screen.isFinishing());
    }
}
