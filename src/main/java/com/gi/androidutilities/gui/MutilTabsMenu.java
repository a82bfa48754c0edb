/*
 * Toggles the tab strip of the activity in hostContext on each menu key press: visible tabs
 * animate out and become GONE, hidden ones reappear without animation.
 */
package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabWidget;

import com.gi.androidutilities.R;

/**
 * <p>
 * Escucha el evento pulsado sobre el bot√≥n "menu" y oculta o muestra los Tabs
 * 
 *
 */
public abstract class MutilTabsMenu extends Activity {
	
	/**
	 * Must hold an Activity whose layout has a TabWidget with id android.R.id.tabs before the menu
	 * key is pressed.
	 */
	protected Context hostContext;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			TabWidget tr = (TabWidget) ((Activity) hostContext).findViewById(android.R.id.tabs);
			if(tr.getVisibility() == View.VISIBLE) {
				Animation an = AnimationUtils.loadAnimation(this, R.anim.hide_menu);
				tr.startAnimation(an);
				tr.setVisibility(View.GONE);
			} else {
				tr.setVisibility(View.VISIBLE);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
