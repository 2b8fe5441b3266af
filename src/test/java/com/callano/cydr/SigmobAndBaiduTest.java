/*
 * Runs the Sigmob interstitial, rewarded and splash ads, their fall-backs to CSJ after a failed
 * Sigmob load, and the Baidu short-drama page against a fresh game from Host. setUp marks CSJ as
 * not initialised, so each fall-back test first shows the case with CSJ off and then turns it on.
 * The splash tests also check that a close reports callAdInitResult once and finishes the screen,
 * even when the close comes while the screen is paused.
 */
package com.callano.cydr;

import static com.callano.cydr.Host.find;
import static com.callano.cydr.Host.game;
import static com.callano.cydr.Host.idle;
import static com.callano.cydr.Host.idleFor;
import static com.callano.cydr.Host.layout;
import static com.callano.cydr.Host.messages;
import static com.callano.cydr.Host.scripts;
import static com.callano.cydr.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.baidu.mobads.sdk.api.DramaDetailActivity;
import com.callano.cydr.config.DataConfig;
import com.callano.cydr.sigmob.SigmobInterstitialClass;
import com.callano.cydr.sigmob.SigmobRewardAdClass;
import com.callano.cydr.sigmob.SplashActivity;
import com.windmill.sdk.reward.WMRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The Sigmob ads, their fall-backs to CSJ, and Baidu's short dramas. */
@RunWith(RobolectricTestRunner.class)
public class SigmobAndBaiduTest {

    @Before
    public void setUp() {
        Host.startGame();
        DataConfig.setSigmob_interstitial_ad_id("si1");
        DataConfig.setSigmob_reward_ad_id("sr1");
        DataConfig.setSigmob_splash_ad_id("ss1");
        DataConfig.setInters_ad_id("full1");
        DataConfig.setReward_ad_id("reward1");
        // Fall-back to CSJ stays off until a test sets this to true.
        DataConfig.setIs_csj_init(false);
        // Earlier screens were never paused here, so the splash's static gate may still be open.
        SplashActivity.canJumpImmediately = false;
    }

    @Test
    public void interstitialPreloadsAndPlaysOnShowAd() {
        // initAd runs on a fresh instance, but showAd is called on the class.
        new SigmobInterstitialClass().initAd(game, false);
        idle();
        // With false the ad only loads, so no close is logged until showAd plays it.
        assertFalse(messages("Sigmob_reward").contains("广告关闭了"));
        SigmobInterstitialClass.showAd();
        idle();
        assertTrue(messages("Sigmob_reward").contains("广告关闭了"));
    }

    @Test
    public void interstitialLoadErrorFallsBackToCsjOnlyOnceCsjIsInitialised() {
        DataConfig.setSigmob_interstitial_ad_id("");
        new SigmobInterstitialClass().initAd(game, true);
        idle();
        // An empty Sigmob id fails to load, and with CSJ not initialised no CSJ ad shows in its
        // place.
        assertFalse(messages("GroMore").contains("InterstitialFull onAdShow"));
        DataConfig.setIs_csj_init(true);
        // A preload that fails shows nothing in its place.
        new SigmobInterstitialClass().initAd(game, false);
        idle();
        assertFalse(messages("GroMore").contains("InterstitialFull onAdShow"));
        // Shown at once, the same failure now falls back to the CSJ full-screen ad.
        new SigmobInterstitialClass().initAd(game, true);
        idle();
        assertTrue(messages("GroMore").contains("InterstitialFull onAdShow"));
    }

    @Test
    public void rewardedVideoReportsEcpmThenTheReward() {
        SigmobRewardAdClass.initAd(game, true);
        // Lets the Sigmob video run its full length.
        idleFor(WMRewardAd.VIDEO_MS);
        List<String> calls = scripts();
        assertEquals("AdOnloadResult(\"1\");", calls.get(0));
        // The call before the reward is an eCPM report with a transId field, sent with "sigmob" as
        // its network.
        assertTrue(calls.get(calls.size() - 2).matches("callJsEcpmFunction\\(\\{.*\"transId\":.*\\}, \"sigmob\"\\);"));
        assertEquals("callJsRewardFunction(\"1\");", calls.get(calls.size() - 1));

        // The next ad, skipped, earns nothing and carries no earlier transId.
        SigmobRewardAdClass.showAd();
        idle();
        tap(game.getWindow().getDecorView(), "Skip");
        calls = scripts();
        // The skipped ad's eCPM report has no transId, so the one from the earlier ad is not
        // carried over.
        assertFalse(calls.get(calls.size() - 2).contains("transId"));
        assertEquals("callJsRewardFunction(\"0\");", calls.get(calls.size() - 1));
    }

    @Test
    public void rewardedLoadErrorFallsBackToCsjOnlyWithCsjInitialisedAndARewardId() {
        DataConfig.setSigmob_reward_ad_id("");
        SigmobRewardAdClass.initAd(game, true);
        DataConfig.setIs_csj_init(true);
        // A CSJ reward id of "0" counts as no id: even with CSJ initialised, no reward result
        // follows.
        DataConfig.setReward_ad_id("0");
        SigmobRewardAdClass.initAd(game, true);
        idle();
        assertFalse(scripts().contains("AdManager.setRewardResult(\"1\");"));
        DataConfig.setReward_ad_id("reward1");
        // A preload that fails shows nothing in its place.
        SigmobRewardAdClass.initAd(game, false);
        idle();
        assertFalse(messages("GroMore").contains("Callback --> rewardVideoAd show"));
        // With CSJ initialised and a real reward id, the failed Sigmob load falls back to CSJ,
        // which reports through AdManager.setRewardResult.
        SigmobRewardAdClass.initAd(game, true);
        idleFor(TTRewardVideoAd.VIDEO_MS);
        assertTrue(scripts().contains("AdManager.setRewardResult(\"1\");"));
    }

    @Test
    public void splashClosesIntoTheGameAndAFailedOneToo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        View container = splash.findViewById(R.id.splash_container);
        // The splash text carries the Sigmob splash id from DataConfig.
        assertNotNull(find(container, "Sigmob splash ss1"));
        tap(container, "Skip");
        // Exactly one script call, the init result "1", comes before the screen finishes.
        assertEquals(List.of("callAdInitResult(\"1\");"), scripts());
        assertTrue(splash.isFinishing());

        DataConfig.setSigmob_splash_ad_id("");
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // An empty id still finishes the screen, so a failed splash also leads on to the game.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void splashClosedWhilePausedJumpsOnlyOnceResumed() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // Paused before the skip, the screen must not finish yet.
        controller.pause();
        tap(controller.get().findViewById(R.id.splash_container), "Skip");
        assertFalse(controller.get().isFinishing());
        controller.resume();
        // Resuming finishes it, and the init result is still reported only once.
        assertTrue(controller.get().isFinishing());
        assertEquals(List.of("callAdInitResult(\"1\");"), scripts());
    }

    @Test
    public void shortPlayOpensTheDramaPageAfterSetUp() {
        ShortPlayAd.initAd(game, layout);
        idle();
        // Setting up the short play starts the drama page and logs an onVideoPlay message under
        // its demo tag.
        assertEquals(DramaDetailActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(messages("CpuDramaActivityDemo").stream().anyMatch(m -> m.startsWith("onVideoPlay:")));
    }
}
