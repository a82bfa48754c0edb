package com.gi.androidutilities.events.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Avisa cuando la actividad pasa a segundo plano (pierde el foco: notificaciones, llamada,
 * alarma, pantalla apagada) y cuando vuelve. El foco que se lleva el control de volumen no cuenta.
 */
public abstract class ActivityStateMonitor {

	private boolean onForeground = true;

	private boolean screenOn = true;

	private BroadcastReceiver screenReceiver;

	protected abstract void activityOnForeground();

	protected abstract void activityOnBackground();

	public void setActivityFocus(boolean hasFocus, Activity activity) {
		registerReceivers(activity);
		if (hasFocus && screenOn) {
			foreground();
		} else if (!hasFocus) {
			background();
		}
	}

	/**
	 * El panel de volumen se lleva el foco: la actividad sigue en primer plano.
	 */
	public void volumePressed() {
		if (screenOn) {
			foreground();
		}
	}

	public void unregisterReceivers(Activity activity) {
		if (screenReceiver != null) {
			activity.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}

	private void registerReceivers(Activity activity) {
		if (screenReceiver == null) {
			screenReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					screenOn = !Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
					if (!screenOn) {
						background();
					}
				}
			};
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			activity.registerReceiver(screenReceiver, filter);
		}
	}

	private void foreground() {
		if (!onForeground) {
			onForeground = true;
			activityOnForeground();
		}
	}

	private void background() {
		if (onForeground) {
			onForeground = false;
			activityOnBackground();
		}
	}
}
