/*
 * Checks that initGame returns when all five values equal GlobalConfig's fields, and calls
 * System.exit(1) on a mismatch after logging the field and the value it received.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {
	@Test
	public void initGameReturnsOnMatchingIdsAndExitsOnFirstMismatch() {
		SecurityManager before = System.getSecurityManager();
		// Allows everything except exit, which becomes a SecurityException carrying the status, so
		// the test outlives the exit call.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			GlobalConfig.initGame(GlobalConfig.BannerId, GlobalConfig.InterstitialId, GlobalConfig.VideoId,
					GlobalConfig.IabKey, GlobalConfig.GooglePlayAppId);
			GlobalConfig.initGame(GlobalConfig.BannerId, "other", "other", GlobalConfig.IabKey, null);
			fail("initGame returned on a mismatch");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
			// InterstitialId and VideoId both differ, and the first log line names InterstitialId
			// with the value passed.
			assertEquals("initGame:InterstitialId other", ShadowLog.getLogsForTag("GlobalConfig").get(0).msg);
		} finally {
			System.setSecurityManager(before);
		}
	}
}
