/*
 * Records the phone number of a call in AppPrefs and drives the custom call screens from telephony
 * state broadcasts. When the incoming-caller-screen setting is on, it saves the dialed or incoming
 * number and passes the ringing and idle states to App. When the outgoing-caller-screen setting is
 * on, an off-hook state posts CallLaunchRunnable. An idle state clears
 * OutgoingCallActivity.callInProgress, which that activity sets when it is created.
 */
package com.dalvodex.screen.full;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weldavia.photo.dialer.free.AppPrefs;

public class CallReceiver extends BroadcastReceiver {
	Context context;
	Intent intent;
	/**
	 * Static, so it is shared by all receiver instances; the outgoing branch clears it so only the
	 * first dialed number is saved, and this class never sets it back to true.
	 */
	public static Boolean firstCallPending = true;

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
		if (AppPrefs.getIncomingCallerScreen(context)) {
			// An outgoing-call broadcast carries the dialed number in EXTRA_PHONE_NUMBER; any
			// other broadcast here is read as a phone-state change with EXTRA_INCOMING_NUMBER.
			if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
				try {
					if (firstCallPending) {
						firstCallPending = false;
						String number = intent
								.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
						AppPrefs.setCallerNumber(this.context, number);
						Log.d("APP ir ", "outgoing,ringing:" + number);
					}
				} catch (Exception e) {
					Log.d("APP ir ", "Exception,Exception:");
				}
			} else {
				try {
					if (firstCallPending) {
						String phoneNumber = intent
								.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
						AppPrefs.setCallerNumber(this.context, phoneNumber);
						Log.d("APP or", "outgoing,ringing:" + phoneNumber);
					}
				} catch (Exception e) {
					Log.d("APP or ", "Exception,Exception:");
				}
			}
			if (AppPrefs.getIncomingCallerScreen(this.context)) {
				try {
					Bundle bundle = intent.getExtras();
					boolean isValid = AppPrefs
							.getIncomingCallerScreen(this.context);
					if (bundle != null) {
						String state = intent
								.getStringExtra(TelephonyManager.EXTRA_STATE);
						if (isValid) {
							// A broadcast without a state extra leaves state null, so equals
							// throws and the empty catch ends this block without forwarding
							// anything.
							if (state
									.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
								App.onCallRinging();
							} else if (state
									.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
								App.onCallIdle();
							} else if (state
									.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
								if (AppPrefs
										.getOutgoingCallerScreen(this.context) == true) {
								}
							}
						}
					}
				} catch (Exception e) {
				}
			} else if (AppPrefs.getOutgoingCallerScreen(this.context)) {
				try {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						String state = intent
								.getStringExtra(TelephonyManager.EXTRA_STATE);
						if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
							String number = intent
									.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
							AppPrefs.enabled = true;
							AppPrefs.pendingNumber = number;
							Thread.sleep(100);
							Intent newIntent = new Intent(this.context,
									OutgoingCallActivity.class);
							newIntent.putExtra("EXIT", true);
							// NEW_TASK is needed because a receiver's context is not an activity;
							// SINGLE_TOP reuses the call screen if it is already on top.
							newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							this.context.startActivity(newIntent);
						} else if (state
								.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
							OutgoingCallActivity.callInProgress = false;
							try {
								((Activity) this.context).finish();
							} catch (Exception e) {
								System.exit(0);
								((Activity) this.context).finish();
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
		if (AppPrefs.getOutgoingCallerScreen(context)) {

			try {
				String state = intent
						.getStringExtra(TelephonyManager.EXTRA_STATE);
				if (state != null) {
					if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
						Handler handler = new Handler();
						// A zero delay still posts CallLaunchRunnable to this thread's looper, so
						// it runs after onReceive returns.
						handler.postDelayed(new CallLaunchRunnable(this), 0);
					}
					if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
						// Acts only when OutgoingCallActivity has marked a call in progress, so an
						// idle state with no call screen shown changes nothing.
						if (OutgoingCallActivity.callInProgress) {
							OutgoingCallActivity.callInProgress = false;
							try {
								((Activity) this.context).finish();
							} catch (Exception e) {
								System.exit(0);
							}

						}
					}
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ie) {
				}
			}
		}
	}
}
