package com.gi.compatlibrary.app;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListFragment whose content can be a layout of its own (getCustomViewResId), holding a ListView
 * with the id android.R.id.list and, if it wants, a progress view with the id
 * android.R.id.progress. With such a layout, setListShown shows the list and hides the progress
 * view, or the other way round.
 */
public abstract class CompatAppFragment extends ListFragment {

	/**
	 * @return the layout of the fragment's content, or null for the standard ListFragment one.
	 */
	protected Integer getCustomViewResId() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getCustomViewResId() == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return inflater.inflate(getCustomViewResId(), container, false);
	}

	@Override
	public void setListShown(boolean shown) {
		if (getCustomViewResId() == null) {
			super.setListShown(shown);
		} else {
			showCustomList(shown);
		}
	}

	@Override
	public void setListShownNoAnimation(boolean shown) {
		if (getCustomViewResId() == null) {
			super.setListShownNoAnimation(shown);
		} else {
			showCustomList(shown);
		}
	}

	private void showCustomList(boolean shown) {
		getListView().setVisibility(shown ? View.VISIBLE : View.GONE);
		View progress = getView().findViewById(android.R.id.progress);
		if (progress != null) {
			progress.setVisibility(shown ? View.GONE : View.VISIBLE);
		}
	}
}
