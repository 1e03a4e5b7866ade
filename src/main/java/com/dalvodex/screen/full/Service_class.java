/*
 * Hosts the call screen as a full-screen system overlay window. onCreate builds the window
 * parameters, the WindowManager and one CallScreenView. showOverlay and hideOverlay add and remove
 * that single view, and the overlayAdded flag keeps the calls paired. Clients reach the service
 * through the binder returned from onBind.
 */
package com.dalvodex.screen.full;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

public class Service_class extends Service
{
	/**
	 * Created with this service so that binding clients can get back to this instance.
	 */
	Binder binder = new ServiceBinder(this);

	private WindowManager windowManager;
	private CallScreenView overlayView;
	@SuppressLint("InlinedApi")
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Tracks whether the view is currently in the window manager, so a repeated show or hide does
	 * nothing instead of adding or removing the view twice.
	 */
	private boolean overlayAdded;

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		try {
			createLayoutParams();
			windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			overlayView = new CallScreenView(this);
		} catch (Exception e) {
		}
	}

	@SuppressLint("InlinedApi")
	private void createLayoutParams()
	{
		int LAYOUT_FLAG;
		// Android 8.0 and later only allow TYPE_APPLICATION_OVERLAY for app overlays; earlier
		// versions use TYPE_SYSTEM_ERROR so the window sits above other windows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					LAYOUT_FLAG,
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_FULLSCREEN
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					PixelFormat.TRANSLUCENT);
		} else {
			// Before Android 8.0, only FLAG_FULLSCREEN is set; showing over the lock screen and
			// waking the screen are requested only on newer versions.
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					LAYOUT_FLAG,
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					PixelFormat.TRANSLUCENT);
		}
	}

	public void showOverlay()
	{
		try {
			if (windowManager != null && overlayView != null && !overlayAdded) {
				windowManager.addView(overlayView, layoutParams);
				overlayAdded = true;
			}
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	public void hideOverlay()
	{
		try {
			if (windowManager != null && overlayView != null && overlayAdded) {
				// The hide-navigation and fullscreen flags are cleared before removal, leaving
				// only the layout flags.
				overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				windowManager.removeView(overlayView);
				overlayAdded = false;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY asks the system to restart the service after it is killed, so the overlay
		// host becomes available again.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		hideOverlay();
		super.onDestroy();
	}
}
