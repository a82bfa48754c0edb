package com.tb.touchybooksstandalone.stores.screen;

import android.os.Bundle;
import android.view.KeyEvent;

import com.gi.androidutilities.events.activity.ActivityStateMonitor;
import com.tb.touchybooksstandalone.PTStandaloneAppDelegate;

/**
 * Manages the following cases:
 * 1- When the app is put in background (notifications, incoming call, alarm ...) it stops all actions
 *    and resumes them when it comes back to foreground
 * 2- Key releases are reported to the monitor as volume presses
 * 
 * Subclasses put their behaviour in overrides of resumingActions and stopActions.
 */
public abstract class PTStandaloneScreenState extends PTStandaloneAppDelegate
{
	private ActivityStateMonitor activityMonitor;

	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The focus, key and destroy handlers below dereference this field, so they rely on
        // onCreate having run first.
        activityMonitor = new ActivityStateMonitor () {

			@Override
			protected void activityOnForeground()
			{
				PTStandaloneScreenState.this.resumingActions(true);				
			}

			@Override
			protected void activityOnBackground()
			{
				PTStandaloneScreenState.this.stopActions();
			}
        };
	}
	
	/* Both onWindowFocusChanged and onKeyUp feed the monitor with user input and activity state */
	
	/** Called when the current Window of the activity gains or loses focus. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
	   super.onWindowFocusChanged(hasFocus);
       activityMonitor.setActivityFocus(hasFocus, this);
    }
    
    /** Called by the framework when a key is released. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
    	// Any released key counts, whatever its keyCode, and the monitor hears it before the
    	// superclass decides whether the event is consumed.
    	activityMonitor.volumePressed();
       return super.onKeyUp(keyCode, event);
    }
    
    @Override
    protected void onDestroy()
    {
    	// Receivers are released before super.onDestroy tears the activity down.
    	activityMonitor.unregisterReceivers(this);
    	super.onDestroy();
    }
}
