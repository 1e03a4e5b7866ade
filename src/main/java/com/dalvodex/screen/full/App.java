package com.dalvodex.screen.full;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Binds the caller-screen service at start, so the call receiver can show and hide its overlay.
 */
public class App extends Application {

	/** Set once the service is bound; null until then, and each call below does nothing. */
	static ServiceBinder serviceBinder;

	@Override
	public void onCreate() {
		super.onCreate();
		bindService(new Intent(this, Service_class.class), new AppServiceConnection(this), Context.BIND_AUTO_CREATE);
	}

	static void onCallRinging() {
		if (serviceBinder != null) {
			serviceBinder.getService().showOverlay();
		}
	}

	static void onCallIdle() {
		hideCallScreen();
	}

	static void stopCallScreen() {
		hideCallScreen();
	}

	static void hideCallScreen() {
		if (serviceBinder != null) {
			serviceBinder.getService().hideOverlay();
		}
	}
}
