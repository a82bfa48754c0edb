/*
 * Store-enabled variant of the ad activity: it sets up the store before the base onCreate runs,
 * and removes ads when the purchase screen (request 999) returns RESULT_OK.
 */
package com.gi.selnodor.standalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class PTStoreAppDelegate extends PTBaseAppDelegateAds {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initStore runs before super.onCreate, so the store exists before any base setup uses it.
		initStore();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 999:
				switch (resultCode) {
					case Activity.RESULT_OK:
						removeAds();
						break;
	
					default:
						break;
				}
				break;
		}
	}
	
	protected abstract void initStore();
	
}
