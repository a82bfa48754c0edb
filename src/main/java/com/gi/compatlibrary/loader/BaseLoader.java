package com.gi.compatlibrary.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.AsyncTaskLoader;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.loader.model.ListEntry;

import java.util.List;

/**
 * Abstract loader that keeps its last list of entries and reloads on start when content changed,
 * no result is held, or the tracked configuration changed.
 */
public abstract class BaseLoader extends AsyncTaskLoader {
	
	public static class ConfigTracker {
		
		int densityDpi;
		Configuration config = new Configuration();
		
		/**
		 * Returns true when the display density differs from the stored value, or when updateFrom
		 * reports a locale, UI mode or screen layout change. The density is stored only on a true
		 * result, and updateFrom folds the new configuration into config, so each change is
		 * reported once. With densityDpi still 0 and a positive real density, the first call
		 * returns true.
		 */
		boolean hasConfigChanged(final Resources res) {
			final int configChanges = config.updateFrom(res.getConfiguration());
			
			if ((densityDpi != res.getDisplayMetrics().densityDpi) || 
                ((configChanges & (ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_UI_MODE | ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0)) {
				densityDpi = res.getDisplayMetrics().densityDpi;
				return true;
			}
			else return false;
		}
	}
	
	public static abstract class ChangesIntentReceiver extends BroadcastReceiver {
	}
	
	/**
	 * Subclasses will need to create their own instance of this abstract class to receive changes intents.
	 */
	ChangesIntentReceiver changesReceiver;
	
	/**
	 * Tracker for the last configuration. 
	 */
	BaseLoader.ConfigTracker configTracker = new BaseLoader.ConfigTracker();
	
	/**
	 * The data result.
	 */
	List<ListEntry> entries;
	
	// Loader Standard Methods
	
	@Override
	public void deliverResult(Object entries) {
		// Unchecked cast: an argument that is not a List throws ClassCastException, while null
		// passes through.
		publishResult((List<ListEntry>) entries);
	}

	/**
	 * Delivers the result to the registered objects.
	 * @param _entries Entries to be delivered.
	 */
	public void publishResult(final List<ListEntry> _entries) {
		
		Logger.log("BaseListLoader", "BaseListLoader", "deliverResult");
		
		// If the Loader was reset, take care of cleaning up.
		if(isReset()) {
			if(_entries != null) onReleaseResources(_entries);
			return;
		}
		
		final List<ListEntry> oldEntries = this.entries;
		// Held so onStartLoading can hand it out again without reloading.
		this.entries = _entries;
		
		// If the Loader is currently started, we can immediately
		// deliver its results.
		if(isStarted()) super.deliverResult(_entries);
		
		// Release the resources of the previous entries, now replaced.
        if(oldEntries != null && oldEntries != _entries) onReleaseResources(oldEntries);
		
	}
	
	/**
	 * Handles a request to start the Loader.
	 */
	@Override protected void onStartLoading() {
		
		// A held result is delivered before any reload, so callers see the previous data while
		// forceLoad runs.
		Logger.log("BaseListLoader", "BaseListLoader", "onStartLoading");
		
		// If we currently have a result available, deliver it
		// immediately.
		if(entries != null) publishResult(entries);

		// Create the changes receiver if needed.
		if(changesReceiver == null) changesReceiver = instanceOfChangesIntentReceiver(this);
		
		// Has something interesting in the configuration changed since we last loaded?
		final boolean configChange = configTracker.hasConfigChanged(getContext().getResources());

        // If the data has changed or we don't have the data, start loading it.
		if(takeContentChanged() || entries == null || configChange) forceLoad();
		
	}
	
	/**
	 * Handles a request to stop the Loader.
	 */
	@Override protected void onStopLoading() {
		
		Logger.log("BaseListLoader", "BaseListLoader", "onStopLoading");
		
		// Attempt to cancel the current load task if possible.
        cancelLoad();
		
	}

	/**
	 * Handles a request to completely reset the Loader.
	 */
	@Override protected void onReset() {
		
		Logger.log("BaseListLoader", "BaseListLoader", "onReset");
		
		// The base reset runs first, then the stop cancels any load still in progress.
		super.onReset();
		
		// Ensure the loader is stopped.
        onStopLoading();

        // At this point we can release the resources associated with 'entries' if needed.
        if (entries != null) {
            onReleaseResources(entries);
            entries = null;
        }

        // Stop listening for changes.
        if (changesReceiver != null) {
            // Dropped after unregistering so the next start creates a new receiver through
            // instanceOfChangesIntentReceiver.
            getContext().unregisterReceiver(changesReceiver);
            changesReceiver = null;
        }
		
	}
	
	
	/**
	 * Helper function to take care of releasing resources associated with an actively loaded data set.
	 */
	protected void onReleaseResources(List<ListEntry> entries) {
		Logger.log("BaseListLoader", "BaseListLoader", "onReleaseResources");
		// For a simple List<> there is nothing to do. For something like a Cursor, we
        // would close it here.
	}
	
	/**
	 * Called from onStartLoading only while no receiver is held, with this loader as the argument.
	 */
	protected abstract ChangesIntentReceiver instanceOfChangesIntentReceiver(BaseLoader instance);
	
	protected BaseLoader(Context context) {
		super(context);
	}
	
}
