// Stand-in for the Google Mobile Ads SDK's reward item, an ad service that is not rebuilt here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
	String getType();

	int getAmount();
}
