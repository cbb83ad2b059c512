/*
 * Connects Lua ad requests to Google Mobile Ads. init must run first with an Activity context; it
 * posts create to the UI thread, which builds the banner inside an inflated layout added to the
 * given frame, plus the interstitial and video objects. Lua calls show, hide and
 * isInterstitialLoaded with an ad kind string and a Lua function handle, which is released at
 * once. show and hide post their work to the UI thread. Ad events come back through the three
 * listener fields to LuaUtil, which queues them for Lua on the GL thread with the ad kind as first
 * argument.
 */
package org.cocos2dx.lua.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.diliequan.game.wartask.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.GlobalConfig;
import org.cocos2dx.lua.LuaUtil;

public class AdMob 
{
	protected static final String TAG = AdMob.class.getSimpleName();
	
	public static String AD_BANNER 		= "Banner";
	public static String AD_INTERSTITIAL = "Interstitial";
	public static String AD_VIDEO 		= "Video";
	
	/**
	 * Set by init. show and hide cast it to Activity and the listeners pass it to LuaUtil, so it
	 * must be set before either runs.
	 */
	static Context       context 	= null;			//context
	public static AdView 			bannerView;
	public static InterstitialAd 	interstitialView ;
	public static InterstitialAd	videoView;
	
	/**
	 * The views are built later on the UI thread, so a banner show made right after init can find
	 * bannerView still null and be dropped.
	 */
	static public void init(final Context activity, final FrameLayout layout)
	{
		context = activity;
		((Activity)context).runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				create(layout);				
			}
		});
	}
	
	//创建广告视图
	static public void create(FrameLayout frameLayout)
	{
		// Runs on the UI thread because it creates views and adds them to frameLayout. The banner
		// fills the inflated RelativeLayout's width at its own height.
		bannerView = new AdView(context);
		bannerView.setAdUnitId(GlobalConfig.BannerId);
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.setAdListener(bannerAdListener);
				
		RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context)    
            .inflate(R.layout.admoblayout, null);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.addView(bannerView, params);		
		frameLayout.addView(layout);
			
		// The interstitial and video objects are only configured here; nothing loads until the
		// first showInterstitial or showVideo call.
		interstitialView = new InterstitialAd(context);
		interstitialView.setAdUnitId(GlobalConfig.InterstitialId);
		interstitialView.setAdListener(interstitialAdListener);
		
		videoView = new InterstitialAd(context);
		videoView.setAdUnitId(GlobalConfig.VideoId);
		videoView.setRewardedVideoAdListener(rewardedVideoAdListener);
	}
	
	/**
	 * Each call builds a fresh AdRequest and reloads the banner, then makes it visible again after
	 * hide set it INVISIBLE.
	 */
	public static void showBanner() 
	{
		if(bannerView != null) 
		{			
			AdRequest adRequest = new AdRequest.Builder().build();	
			bannerView.loadAd(adRequest);
			bannerView.setVisibility(View.VISIBLE);  
		}
	}

	/**
	 * A first call with nothing loaded only starts a load. The ad shows on a later call once
	 * isLoaded is true, and Lua learns it is ready through onAdLoaded. A call while a load is
	 * running does nothing.
	 */
	public static void showInterstitial() 
	{
		if(interstitialView != null) 
		{
			if(interstitialView.isLoaded()) 
			{
				interstitialView.show();
			} 
			else 
			{
				if(!interstitialView.isLoading()) 
				{
					AdRequest adRequest = new AdRequest.Builder().build();	
					interstitialView.loadAd(adRequest);
				}
			}
		}		
	}
	
	/**
	 * Same load-then-show pattern as showInterstitial, applied to videoView.
	 */
	public static void showVideo() 
	{
		if(videoView != null) 
		{
			if(videoView.isLoaded()) 
			{
				videoView.show();
			} 
			else 
			{
				if(!videoView.isLoading()) 
				{
					AdRequest adRequest = new AdRequest.Builder().build();	
					videoView.loadAd(adRequest);
				}
			}
		}
	}
	
	/**
	 * Answers "true" or "false" as strings for the Lua bridge. The Banner kind and any unknown
	 * kind always give "false", and the Lua function handle is released without being called.
	 */
	public static String isInterstitialLoaded(final String sAdId, final int listener) 
	{
		Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
		
		if(sAdId.equals(AD_BANNER)) 
		{
			
		} 
		else if(sAdId.equals(AD_INTERSTITIAL)) 
		{
			if(interstitialView != null && interstitialView.isLoaded()) 
			{
				return "true";
			}
		} 
		else if(sAdId.equals(AD_VIDEO)) 
		{
			if(videoView != null && videoView.isLoaded()) 
			{
				return "true";
			}
		}
		
		return "false";
	}
	
	public static void onPause() 
	{
		if(bannerView != null) 
		{
			bannerView.pause();	
		}
	}
	
	public static void onResume() 
	{
		if(bannerView != null) 
		{
			bannerView.resume();
		}
	}
	
	/**
	 * Nulls the field after destroy so later show, hide, pause and resume calls skip the banner.
	 */
	public static void onDestroy() 
	{
		if(bannerView != null) 
		{
			bannerView.destroy();
			bannerView = null;
		}
	}

	/**
	 * sAdId is not read: any kind hides only the banner. The field is checked again inside the
	 * runnable because onDestroy may null it before the UI thread runs it.
	 */
	public static void hide(final String sAdId, final int listener) 
	{
		Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
		if(bannerView != null)
		{
			((Activity)context).runOnUiThread(new Runnable() 
			{			
				@Override
				public void run() 
				{
					if(bannerView != null)
					{
						bannerView.setVisibility(View.INVISIBLE);
					}
				}
			});	
			
		}
	}

	/**
	 * Each known kind posts its show method to the UI thread; an unmatched kind does nothing. Only
	 * the banner branch checks for null before posting. The other two rely on the checks inside
	 * showInterstitial and showVideo.
	 */
	public static void show(final String sAdId, final int listener) 
	{
		Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
		
		if(sAdId.equals(AD_BANNER)) 
		{
			if(bannerView != null)
			{
				((Activity)context).runOnUiThread(new Runnable() 
				{			
					@Override
					public void run() 
					{
						showBanner();
					}
				});	
			}
		} 
		else if(sAdId.equals(AD_INTERSTITIAL)) 
		{
			((Activity)context).runOnUiThread(new Runnable() 
			{			
				@Override
				public void run() 
				{
					showInterstitial();
				}
			});	
		} 
		else if(sAdId.equals(AD_VIDEO)) 
		{
			((Activity)context).runOnUiThread(new Runnable() 
			{			
				@Override
				public void run() 
				{
					showVideo();
				}
			});	
		}
	}
	
	/**
	 * 插页广告 状态监听
	 */	
	static AdListener interstitialAdListener = new AdListener() 
	{
		// adType becomes the first &-separated argument of each event. For example, a failure with
		// code 3 reaches Lua as "AdmobMgr.onAdFailedToLoad&Interstitial&3".
		String adType = AD_INTERSTITIAL;
		// 当广告资源被装载成功时调用改方法。 
		@Override
        public void onAdLoaded() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdLoaded", adType);
        }
	          
        @Override
        public void onAdFailedToLoad(int errorCode) 
        {
        	LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdFailedToLoad", adType + "&" + errorCode);
        }
	          
        @Override
        public void onAdOpened() 
        {
        	LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdOpened", adType);
        }
	          
        @Override
        public void onAdClosed() 
        {
	        LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdClosed", adType);
        }
	          
        @Override
        public void onAdLeftApplication() 
        {
	        LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdLeftApplication", adType);
        }
	};
	
	/**
	 * Banner 广告 状态监听
	 */	
	static AdListener bannerAdListener = new AdListener() 
	{
		// Sends the same event names as the interstitial listener, so Lua tells the two apart only
		// by the "Banner" first argument.
		String adType = AD_BANNER;	
		// 当广告资源被装载成功时，调用改方法。 
		@Override
        public void onAdLoaded() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdLoaded", adType);
        }
	          
        @Override
        public void onAdFailedToLoad(int errorCode) 
        {
        	LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdFailedToLoad", adType + "&" + errorCode);
        }
	          
        @Override
        public void onAdOpened() 
        {
        	LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdOpened", adType);
        }
	          
        @Override
        public void onAdClosed() 
        {
	        LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdClosed", adType);
        }
	          
        @Override
        public void onAdLeftApplication() 
        {
	        LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onAdLeftApplication", adType);
        }
	};
	
	
	static RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() 
	{	
		// Video events use their own AdmobMgr names rather than the shared ones above.
		String adType = AD_VIDEO;
		@Override
		public void onRewarded(RewardItem rewardItem) 
		{
			String type = rewardItem.getType();
			int amount = rewardItem.getAmount();
			// Reward type and amount are appended. For example, type "coins" and amount 10 give
			// "AdmobMgr.onRewarded&Video&coins&10".
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewarded", adType + "&" + type + "&" + amount);
		}

		@Override
		public void onRewardedVideoAdClosed() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoAdClosed", adType);
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoAdFailedToLoad", adType + "&" + errorCode);
		}

		@Override
		public void onRewardedVideoAdLeftApplication() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoAdLeftApplication", adType);
		}

		@Override
		public void onRewardedVideoAdLoaded() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoAdLoaded", adType);
		}

		@Override
		public void onRewardedVideoAdOpened() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoAdOpened", adType);
		}

		@Override
		public void onRewardedVideoStarted() 
		{
			LuaUtil.callJava2LuaProxyFunction(context, "AdmobMgr.onRewardedVideoStarted", adType);
		}
	
	};
	
}
