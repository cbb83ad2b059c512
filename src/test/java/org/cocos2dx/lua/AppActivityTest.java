/*
 * Runs AppActivity under Robolectric and checks AdMob's views and what reaches Lua. Ad results are
 * posted to the main looper and Lua callbacks are queued on the GL thread, so logs() drains both
 * before reading ShadowLog. AdMob and GlobalConfig fields are static and outlive each test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.cocos2dx.lua.ads.AdMob;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;

	/**
	 * Clears the log first so lua() and logs() see only lines from this setup and after; setup()
	 * runs create, start and resume.
	 */
	private AppActivity start() {
		ShadowLog.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		return controller.get();
	}

	/** Lets the ads answer, waits for the GL thread, and returns what the stand-ins logged under tag. */
	private List<String> logs(String tag, String prefix) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// The GL thread runs one task at a time in order, so once this latch counts down every Lua
		// callback queued before it has run.
		controller.get().runOnGLThread(done::countDown);
		done.await(5, TimeUnit.SECONDS);
		// The prefix picks the lines: "GLThread" keeps callbacks sent from the GL thread,
		// "release" keeps releaseLuaFunction lines, and "" keeps all.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
	}

	private List<String> lua(String prefix) throws InterruptedException {
		return logs("Cocos2dxLuaJavaBridge", prefix);
	}

	@After
	public void restoreIds() {
		// emptyAdUnitIdFailsWithCode empties the static InterstitialId, so it is set back to a
		// non-empty id that lets later tests load interstitials.
		GlobalConfig.InterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
	}

	@Test
	public void startPutsBannerInGameLayoutAndMakesAds() {
		AppActivity activity = start();
		// The game layout is the content view's first child, and its own first child is the
		// RelativeLayout that holds the banner.
		ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		RelativeLayout admob = (RelativeLayout) game.getChildAt(0);
		assertSame(AdMob.bannerView, admob.getChildAt(0));
		assertSame(activity, GlobalConfig.context);
		assertSame(game, GlobalConfig.frameLayout);
		assertNotNull(AdMob.interstitialView);
		assertNotNull(AdMob.videoView);
	}

	@Test
	public void bannerShowsLoadedAndVisibleAfterHide() throws Exception {
		start();
		AdMob.show("Banner", 1);
		assertEquals(View.VISIBLE, AdMob.bannerView.getVisibility());
		AdMob.hide("Banner", 2);
		assertEquals(View.INVISIBLE, AdMob.bannerView.getVisibility());
		AdMob.show("Banner", 3);
		assertEquals(View.VISIBLE, AdMob.bannerView.getVisibility());
		assertEquals(List.of("GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdLoaded&Banner)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdLoaded&Banner)"), lua("GLThread"));
		assertEquals(3, lua("release").size());
	}

	@Test
	public void interstitialLoadsOnceThenShows() throws Exception {
		// The view left by an earlier test is dropped so this call runs with no view and gets
		// "false".
		AdMob.interstitialView = null;
		assertEquals("false", AdMob.isInterstitialLoaded("Interstitial", 1));
		start();
		AdMob.show("Interstitial", 2);
		AdMob.show("Interstitial", 3);
		AdMob.show("Unknown", 4);
		assertEquals("false", AdMob.isInterstitialLoaded("Interstitial", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("true", AdMob.isInterstitialLoaded("Interstitial", 6));
		assertEquals("false", AdMob.isInterstitialLoaded("Banner", 7));
		AdMob.show("Interstitial", 8);
		// Each id from 2 to 8 is released; id 1 is missing because start() cleared the log after
		// that call.
		assertEquals(List.of("releaseLuaFunction(2)", "releaseLuaFunction(3)", "releaseLuaFunction(4)",
				"releaseLuaFunction(5)", "releaseLuaFunction(6)", "releaseLuaFunction(7)", "releaseLuaFunction(8)"),
				lua("release"));
		// The show with id 8 finds the ad loaded, so it opens and then closes.
		assertEquals(List.of("GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdLoaded&Interstitial)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdOpened&Interstitial)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdClosed&Interstitial)"), lua("GLThread"));
	}

	@Test
	public void videoGrantsReward() throws Exception {
		start();
		AdMob.show("Video", 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("true", AdMob.isInterstitialLoaded("Video", 2));
		AdMob.show("Video", 3);
		assertEquals(List.of("GLThread: callJava2LuaProxyFunction(AdmobMgr.onRewardedVideoAdLoaded&Video)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onRewardedVideoAdOpened&Video)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onRewardedVideoStarted&Video)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onRewarded&Video&coins&10)",
				"GLThread: callJava2LuaProxyFunction(AdmobMgr.onRewardedVideoAdClosed&Video)"), lua("GLThread"));
	}

	@Test
	public void emptyAdUnitIdFailsWithCode() throws Exception {
		GlobalConfig.InterstitialId = "";
		start();
		AdMob.show("Interstitial", 1);
		// An empty ad unit id fails the load with code 1, which Lua receives after the placement
		// name.
		assertEquals("GLThread: callJava2LuaProxyFunction(AdmobMgr.onAdFailedToLoad&Interstitial&1)", lua("GLThread").get(0));
		assertEquals("false", AdMob.isInterstitialLoaded("Interstitial", 2));
	}

	@Test
	public void lifecycleReachesBannerAndDestroyEndsIt() throws Exception {
		start();
		// With setup's resume the banner logs resume, pause, resume, pause; stop adds nothing, and
		// destroy logs destroy and leaves bannerView null.
		controller.pause().resume().pause().stop().destroy();
		assertNull(AdMob.bannerView);
		AdMob.show("Banner", 1);
		AdMob.hide("Banner", 2);
		// After destroy, show and hide still release their ids but send nothing to Lua.
		assertEquals(List.of("releaseLuaFunction(1)", "releaseLuaFunction(2)"), lua(""));
		assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), logs("AdView", ""));
	}
}
