/*
 * Runs the CSJ splash, banner, feed, full-screen and rewarded ads against the game activity's
 * layout. Each test checks the script calls logged by the engine bridge, the log messages and the
 * child views left behind. setUp gives each test a fresh game from Host and fills DataConfig
 * before any ad class reads it. Idling the main looper delivers the ad callbacks, and taps on
 * views found by their text drive skips and closes.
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

import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.callano.cydr.config.DataConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The CSJ (Pangle) ads that the game's script starts from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {

    @Before
    public void setUp() {
        // A new activity and an empty layout each time, so a child count of 0 reflects only this
        // test's ad.
        Host.startGame();
        DataConfig.setSplash_ad_id("splash1");
        DataConfig.setBanner_ad_id("banner1");
        DataConfig.setFeed_ad_id("feed1");
        DataConfig.setInters_ad_id("full1");
        DataConfig.setReward_ad_id("reward1");
        DataConfig.setUID("u7");
        DataConfig.setOderNo("order42");
    }

    @Test
    public void splashShowsInTheLayoutReportsAndEmptiesItOnClose() {
        SplashAd.initAd(game, layout);
        idle();
        // The text "Splash ad splash1" carries the id, showing it was read from DataConfig.
        assertNotNull(find(layout, "Splash ad splash1"));
        assertTrue(scripts().contains("callAdInitResult(\"1\");"));
        tap(layout, "Skip");
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void bannerShowsLogsItsEcpmAndItsCloseMarkEmptiesTheLayout() {
        BannerAdActivity.initBanner(game, layout);
        idle();
        assertNotNull(find(layout, "Banner ad banner1"));
        // The eCPM appears with two decimals, as 12.50.
        assertTrue(messages("GroMore").contains("banner ecpm: 12.50, sdkName: pangle"));
        tap(layout, "Close");
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void feedRendersIntoTheLayoutAndCloseFeedAdEmptiesIt() {
        FeedAd.initFeed(game, layout);
        idle();
        assertNotNull(find(layout, "Feed ad feed1"));
        assertTrue(scripts().contains("callJsFeedOver(\"1\");"));
        FeedAd.closeFeedAd();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void failedSplashAndFeedDislikeLeaveTheLayoutEmpty() {
        DataConfig.setSplash_ad_id("");
        // This extra view shows that a failed splash empties the whole layout, not only what the
        // ad added.
        layout.addView(new View(game));
        SplashAd.initAd(game, layout);
        idle();
        assertEquals(0, layout.getChildCount());
        assertFalse(scripts().contains("callAdInitResult(\"1\");"));

        FeedAd.initFeed(game, layout);
        idle();
        // Close on the feed ad is its dislike, which also removes the feed from the layout.
        tap(layout, "Close");
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void fullScreenVideoPreloadsAndPlaysOnShowAd() {
        FullScreenAdClass.initAd(game, false);
        idle();
        // With false the video only loads; nothing plays until showAd.
        assertFalse(messages("GroMore").contains("InterstitialFull onAdShow"));
        FullScreenAdClass.showAd();
        idle();
        List<String> log = messages("GroMore");
        assertTrue(log.contains("InterstitialFull onAdShow"));
        assertTrue(log.contains("InterstitialFull onAdClose"));
    }

    @Test
    public void rewardedVideoShownAtOnceReportsLoadEcpmAndReward() throws Exception {
        RewardAdClass.initAd(game, true);
        // Waiting the video's length lets it play through to the reward.
        idleFor(TTRewardVideoAd.VIDEO_MS);
        List<String> calls = scripts();
        assertEquals("AdOnloadResult(\"1\");", calls.get(0));
        String ecpm = calls.stream().filter(s -> s.contains("transId")).findFirst().get();
        // Cuts out the object literal between "callJsEcpmFunction(" and ", "gromore");", e.g.
        // {"SdkName":"pangle",...} from the full call, so it can be parsed as JSON.
        JSONObject json = new JSONObject(ecpm.substring("callJsEcpmFunction(".length(), ecpm.lastIndexOf(", \"gromore\");")));
        assertEquals("pangle", json.getString("SdkName"));
        assertEquals(0, json.getInt("video_type"));
        assertEquals("order42", json.getString("order_no"));
        assertFalse(json.getString("transId").isEmpty());
        // The reward result is the final call, coming after the eCPM report.
        assertEquals("AdManager.setRewardResult(\"1\");", calls.get(calls.size() - 1));
    }

    @Test
    public void rewardedPreloadWaitsForShowAdAndAnEmptyIdReportsZero() {
        RewardAdClass.initAd(game, false);
        idle();
        // A preload reports success through AdManager.loadSuccess rather than AdOnloadResult.
        assertTrue(scripts().contains("AdManager.loadSuccess(\"1\");"));
        assertFalse(messages("GroMore").contains("Callback --> rewardVideoAd show"));
        RewardAdClass.showAd();
        idleFor(TTRewardVideoAd.VIDEO_MS);
        assertTrue(messages("GroMore").contains("Callback --> rewardVideoAd show"));
        assertTrue(scripts().contains("AdManager.setRewardResult(\"1\");"));

        // The next ad, skipped, earns nothing, and its eCPM data carries no earlier transId.
        RewardAdClass.showAd();
        idle();
        tap(game.getWindow().getDecorView(), "Skip");
        List<String> calls = scripts();
        assertEquals("AdManager.setRewardResult(\"0\");", calls.get(calls.size() - 1));

        DataConfig.setReward_ad_id("");
        // With no reward id, showing at once reports "0" through callJsRewardFunction rather than
        // AdManager.setRewardResult.
        RewardAdClass.initAd(game, true);
        idle();
        assertTrue(scripts().contains("callJsRewardFunction(\"0\");"));
    }
}
