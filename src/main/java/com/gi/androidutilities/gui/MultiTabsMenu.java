package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gi.androidutilities.R;

/**
 * <p>
 * Escucha el evento pulsado sobre el bot√≥n "menu" y oculta o muestra los Tabs
 * 
 *
 */
public abstract class MultiTabsMenu extends Activity {

	protected View tabsView;
	
	protected Context hostContext;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			// The view is looked up on every press through hostContext, which subclasses must set
			// to the Activity holding the tabs.
			findTabsView();
			
			if(tabsView.getVisibility() == View.VISIBLE) {
				// Ocultamos
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.hide_menu);
				anim.setDuration(500);
				tabsView.startAnimation(anim);
				tabsView.setVisibility(View.GONE);
			} else {
				//Mostramos
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.show_menu);
				anim.setDuration(500);
				// A GONE view is not drawn, so its animation would never run: the tabs are made
				// visible first and the show animation plays on them.
				anim.setFillAfter(true); 
				tabsView.setVisibility(View.VISIBLE);
				tabsView.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						tabsView.setVisibility(View.VISIBLE);
					}
				});
				
			}
		}
		// The key is always passed on, so default menu handling still runs.
		return super.onKeyDown(keyCode, event);
	}
	
	protected void findTabsView() {
		tabsView = ((Activity) hostContext).findViewById(android.R.id.tabs);
	}
}
