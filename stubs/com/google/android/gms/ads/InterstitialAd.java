// Stand-in for the Google Mobile Ads SDK's interstitial ad, an ad service that is not rebuilt
// here. No ad server: loadAd answers later on the main looper, loaded for a set ad unit id and
// failed with code 1 (invalid request) for an empty one. show() of a loaded ad opens and then
// closes it; a video ad (one with a RewardedVideoAdListener) also starts and grants a reward of
// REWARD_AMOUNT REWARD_TYPE, 10 "coins".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class InterstitialAd {
	public static final String REWARD_TYPE = "coins";
	public static final int REWARD_AMOUNT = 10;
	private String adUnitId;
	private AdListener adListener;
	private RewardedVideoAdListener rewardedVideoAdListener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
		this.rewardedVideoAdListener = rewardedVideoAdListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			loaded = !adUnitId.isEmpty();
			if (adListener != null) {
				if (loaded) adListener.onAdLoaded(); else adListener.onAdFailedToLoad(1);
			}
			if (rewardedVideoAdListener != null) {
				if (loaded) rewardedVideoAdListener.onRewardedVideoAdLoaded(); else rewardedVideoAdListener.onRewardedVideoAdFailedToLoad(1);
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
		if (rewardedVideoAdListener != null) {
			rewardedVideoAdListener.onRewardedVideoAdOpened();
			rewardedVideoAdListener.onRewardedVideoStarted();
			rewardedVideoAdListener.onRewarded(new RewardItem() {
				public String getType() {
					return REWARD_TYPE;
				}

				public int getAmount() {
					return REWARD_AMOUNT;
				}
			});
			rewardedVideoAdListener.onRewardedVideoAdClosed();
		}
	}
}
