/*
 * Holds the ad unit IDs, billing key, store app ID and product ID list as static strings, plus the
 * context and frame saved by init. initGame checks five IDs against these fields in turn and ends
 * the process on the first mismatch.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class GlobalConfig {
	protected static final String TAG = GlobalConfig.class.getSimpleName();

	static Context    		context = null;			//context
	static FrameLayout      frameLayout = null;

	// ad_banner		广告ID
	public static String BannerId 				= "YOUR_ADMOB_BANNER_ID";
	public static String InterstitialId 		= "YOUR_ADMOB_INTERSTITIAL_ID";
	public static String VideoId 				= "YOUR_ADMOB_VIDEO_ID";
	public static String IabKey 				= "YOUR_IAB_PUBLIC_KEY";
	// google
	public static String GooglePlayAppId 			= "YOUR_GOOGLE_PLAY_APP_ID";

	public static String[] productIds = {
			"com.diliequan.game.wartask.diamond60",
			"com.diliequan.game.wartask.diamond180",
			"com.diliequan.game.wartask.diamond300",
			"com.diliequan.game.wartask.diamond980",
	};

	public static void init(Context activity, FrameLayout layout)
	{
		context = activity;
		frameLayout = layout;
	}

	/**
	 * Only the first mismatch is logged, e.g. if id1 and id3 both differ, only the BannerId line
	 * appears before System.exit(1). All five equal means no effect; a null argument compares
	 * unequal and exits.
	 */
	public static void initGame(String id1, String id2, String id3, String id4,String id5 ) 
	{
		if(!BannerId.equals(id1)) {
			Log.e(TAG, "initGame:BannerId " +id1);
			System.exit(1);
		} else if(!InterstitialId.equals(id2)) {
			Log.e(TAG, "initGame:InterstitialId " +id2);
			System.exit(1);
		} else if(!VideoId.equals(id3)) {
			Log.e(TAG, "initGame:VideoId " +id3);
			System.exit(1);
		} else if(!IabKey.equals(id4)) {
			Log.e(TAG, "initGame:IabKey " +id4);
			System.exit(1);
		}  else if(!GooglePlayAppId.equals(id5)) {
			Log.e(TAG, "initGame:GooglePlayAppId " +id5);
			System.exit(1);
		}
	}
}
