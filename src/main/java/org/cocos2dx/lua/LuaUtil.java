/*
 * Forwards a Java event to the Lua global callJava2LuaProxyFunction on the GL thread, packing the
 * function name and arguments into one &-joined string.
 */
package org.cocos2dx.lua;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 请注意关于LuaJava copy之间使用的序列化问题
 * 
 *
 */
public class LuaUtil {
	public static void callJava2LuaProxyFunction(Context context, String funcName, String args) 
	{
		final String argsSerialize = funcName + "&" + args;
		// context must be an AppActivity, or this cast throws.
		AppActivity activity = (AppActivity)context;
		activity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("callJava2LuaProxyFunction", argsSerialize);
			}
		});
	}
}
