/*
 * Hands the activity and the frame layout built by super.onCreate to GlobalConfig and then AdMob,
 * and forwards pause, resume and destroy to AdMob.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.ads.AdMob;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalConfig.init(this, mFrameLayout);
		AdMob.init(this, mFrameLayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdMob.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdMob.onResume();
	}

	@Override
	protected void onDestroy() {
		AdMob.onDestroy();
		super.onDestroy();
	}
}
