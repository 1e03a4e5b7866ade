/*
 * Stores the bound service's binder in the static App.serviceBinder once the connection is made,
 * so other code can reach the service.
 */
package com.dalvodex.screen.full;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AppServiceConnection implements ServiceConnection
{
	final App owner;
	AppServiceConnection(App app)
	{
		owner = app;
	}

	@Override  
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// A binder of another type fails the cast, and the empty catch leaves the field as it
			// was.
			App.serviceBinder = (ServiceBinder) service;
		} catch (Exception e) {
		}
	}
	@Override  
	public void onServiceDisconnected(ComponentName name) {
	}
}
