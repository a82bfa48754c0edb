/*
 * Fetches the welcome promotion URL on a background thread through WelcomeManager. Back on the UI
 * thread, it shows that URL in a web view inside the given frame.
 */
package com.gi.homecollection.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.gi.homecollection.ws.dto.Collection;
import com.gi.webservicelibrary.exceptions.NoConnectionException;

public class ShowWelcome extends AsyncTask<Void, Void, String> {

	private Context context;
	private FrameLayout parent;
	private Collection collection;

	public ShowWelcome(Context context, FrameLayout parent, Collection collection) {
		this.context = context;
		this.parent = parent;
		this.collection = collection;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		// Stays null when there is no connection, and onPostExecute then shows nothing.
		String url = null;
		
		try {
			url = WelcomeManager.getWelcomeUrl(this.context, this.parent, this.collection);
		
		} catch (NoConnectionException e) {
		}
		
		return url;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// An empty string is what getWelcomeUrl returns when there is no new promotion, so it is
		// skipped like null.
		if (result != null && !result.equals("")) {			
			WelcomeManager.buildWebView(this.context, this.parent, result);
		}
	}
}
