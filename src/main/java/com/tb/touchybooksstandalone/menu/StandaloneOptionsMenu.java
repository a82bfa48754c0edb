/*
 * Fills the options screen in onCreate: a grid with one numbered cell per navigable scene the
 * facade reports, and a row of tabs appended in call order to the android.R.id.tabs container. The
 * result starts as RESULT_CANCELED and is replaced only by a scene pick or the exit tab before
 * finish. The sound-effects tab keeps no state of its own; each tap flips the facade setting and
 * redraws the tab from what the facade then reports.
 */
package com.tb.touchybooksstandalone.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gi.androidutilities.gui.MultiTabsMenu;
import com.gi.touchyBooks.menu.AppResources;
import com.gi.touchybooksmotor.facade.TBMFacade;

/**
 * Options of the book, opened by the options button for result 99: the book's scenes to jump to
 * (RESULT_OK with "goToSceneIndex"), sound effects on and off, rating the app when the extra
 * "has_rate" is set, exit (result 2) and back (RESULT_CANCELED, also the back key). The MENU key
 * hides and shows the tabs.
 */
public class StandaloneOptionsMenu extends MultiTabsMenu {

	/**
	 * Carries the zero-based grid position, so the cell labelled 3 sends 2.
	 */
	public static final String EXTRA_GO_TO_SCENE_INDEX = "goToSceneIndex";

	// Result that makes the book close.
	public static final int RESULT_EXIT = 2;

	private static final String URL_RATE = "https://play.google.com/store/apps/details?id=";

	/**
	 * Kept so showSoundEffectsTab can redraw its icon and label after each toggle.
	 */
	private View soundEffectsTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.options);
		hostContext = this;
		// Any finish without a scene pick or exit, such as the back tab, returns this default.
		setResult(RESULT_CANCELED);

		final TBMFacade facade = TBMFacade.sharedTBMFacade();
		final Integer scenes = facade.navigableScenesCount();
		GridView grid = (GridView) findViewById(AppResources.IdRes.scenes_grid);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				// A null scene count from the facade yields an empty grid.
				return scenes == null ? 0 : scenes.intValue();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reused cells keep their old number, so the label is set on every call; position
				// 0 shows 1.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(AppResources.LayoutRes.screenshots_grid_item, parent, false);
				}
				((TextView) convertView.findViewById(AppResources.IdRes.screenshots_grid_item_text_number))
						.setText(String.valueOf(position + 1));
				return convertView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_GO_TO_SCENE_INDEX, position));
				finish();
			}
		});

		// Icon 0 makes addTab skip image and text; showSoundEffectsTab fills them in just below.
		soundEffectsTab = addTab(0, 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the current state first: with no stored setting it counts as on, so the
				// first tap turns effects off.
				facade.enableSoundsEffects(!isSoundEffectsEnabled());
				showSoundEffectsTab();
			}
		});
		showSoundEffectsTab();

		// The rate tab appears only when the caller set this extra to true.
		if (getIntent().getBooleanExtra("has_rate", false)) {
			addTab(AppResources.DrawableRes.options_tabs_ic_selector_rate, AppResources.StringRes.menuRate, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_RATE + getPackageName())));
				}
			});
		}

		addTab(AppResources.DrawableRes.options_tabs_ic_selector_exit, AppResources.StringRes.menuExit, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_EXIT);
				finish();
			}
		});

		addTab(AppResources.DrawableRes.options_tabs_ic_selector_back, AppResources.StringRes.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes with the RESULT_CANCELED set in onCreate.
				finish();
			}
		});
	}

	/**
	 * Tabs are appended in call order: sound effects, rate when present, exit, back.
	 */
	private View addTab(int icon, int text, View.OnClickListener listener) {
		ViewGroup tabs = (ViewGroup) findViewById(android.R.id.tabs);
		View tab = getLayoutInflater().inflate(AppResources.LayoutRes.options_tabs_item, tabs, false);
		if (icon != 0) {
			((ImageView) tab.findViewById(AppResources.IdRes.tabsImage)).setImageResource(icon);
			((TextView) tab.findViewById(AppResources.IdRes.tabsText)).setText(text);
		}
		tab.setOnClickListener(listener);
		tabs.addView(tab);
		return tab;
	}

	private boolean isSoundEffectsEnabled() {
		Boolean enabled = TBMFacade.sharedTBMFacade().areSoundsEffectsEnabled();
		// A null setting counts as enabled.
		return enabled == null || enabled.booleanValue();
	}

	// The tab shows the state the sound effects are in.
	private void showSoundEffectsTab() {
		boolean enabled = isSoundEffectsEnabled();
		((ImageView) soundEffectsTab.findViewById(AppResources.IdRes.tabsImage)).setImageResource(enabled
				? AppResources.DrawableRes.options_tabs_ic_selector_sound_effects_on
				: AppResources.DrawableRes.options_tabs_ic_selector_sound_effects_off);
		((TextView) soundEffectsTab.findViewById(AppResources.IdRes.tabsText)).setText(enabled
				? AppResources.StringRes.menuEffectsON
				: AppResources.StringRes.menuEffectsOFF);
	}
}
