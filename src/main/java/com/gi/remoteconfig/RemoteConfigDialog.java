/*
 * Activity that, when created, inflates the layout AppResources.LayoutIds.main as its whole
 * content and adds no other behavior.
 */
package com.gi.remoteconfig;

import android.app.Activity;
import android.os.Bundle;

public class RemoteConfigDialog extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(AppResources.LayoutIds.main);
    }
}
