/*
 * Launcher activity: it publishes itself and a new settings store in static fields, shows a
 * cocos2d GL view, attaches the director to it and starts on the title scene; alert posts an
 * OK-only dialog to the UI thread.
 */
package com.VALVOTIX.Vegas777Slot;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.VALVOTIX.Vegas777Slot.scene.BhadNewTitleLayers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class BhadNewFunSLots extends Activity
{
	public static BhadNewFunSLots activity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		BhadNewAppSettings.setting = new BhadNewAppSettings(this);
		CCGLSurfaceView glView = new CCGLSurfaceView(this);
		setContentView(glView);
		CCDirector.sharedDirector().attachInView(glView);
		CCDirector.sharedDirector().runWithScene(BhadNewTitleLayers.scene());
	}
	public void alert(final String strTitle, final String strMsg)
	{
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(strTitle).setMessage(strMsg)
				.setPositiveButton("OK", null).show());
	}
}
