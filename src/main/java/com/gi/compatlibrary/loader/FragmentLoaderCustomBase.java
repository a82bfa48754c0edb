package com.gi.compatlibrary.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SearchViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.widget.adapter.BaseArrayAdapter;
import com.gi.compatlibrary.app.CompatAppFragment;
import com.gi.compatlibrary.loader.model.ListEntry;
import com.gi.androidutilitiesretro.CustomFragmentActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity that hosts a single BaseListFragment in the container returned by
 * getContentViewContainerId.
 */
public abstract class FragmentLoaderCustomBase extends CustomFragmentActivity {
	
	private static final String LOG_PREFIX = "LoaderCustomBase";
	public static final String ROUTES = "Routes";
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("Routes", "LoaderCustomBase", "onCreate");
		setContentView(getContentViewId());
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// A new list fragment is created and added only when findFragmentById(getContentViewContainerId()) yields
		// null, so no second fragment is put into the same container.
		if(fragmentManager.findFragmentById(getContentViewContainerId()) == null) {
			final BaseListFragment listFragment = instanceOfBaseListFragment();
			// Put a new list fragment into the container.
			fragmentManager.beginTransaction().add(getContentViewContainerId(), listFragment).commit();
		}
	}
	
	protected int getContentViewId() {
		return com.gi.compatlibrary.R.layout.root;
	}
	
	/**
	 * Subclasses that override getContentViewId must also return a container id present in that
	 * layout.
	 */
	protected int getContentViewContainerId() {
		return android.R.id.content;
	}
	
	@Override protected void onResume() {
		Logger.log("Routes", "LoaderCustomBase", "onResume");
		super.onResume();
	}
	
	@Override protected void onPause() {
		Logger.log("Routes", "LoaderCustomBase", "onPause");
		super.onPause();
	}
	
	protected abstract BaseListFragment instanceOfBaseListFragment();
	
	public static class ConfigTracker {
		
		/**
		 * Starts from an empty Configuration and a density of 0, so the first check on a real
		 * display reports a change.
		 */
		final Configuration config = new Configuration();
		int densityDpi;
		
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
	 * Loader for a list of ListEntry that caches its result and reloads on content or
	 * configuration changes.
	 */
	public static abstract class ListLoader extends AsyncTaskLoader<List<ListEntry>> {
		
		private static final String LOG_PREFIX = "BaseListLoader";
		
		protected Context context;
		
		/**
		 * Data result.
		 */
		List<ListEntry> mEntries;
		
		/**
		 * Performs a monitoring of the current configuration in order to find the moment
		 * when it changes and then it forces a new update...
		 */
		final ConfigTracker mLastConfig = new ConfigTracker();
		
		/**
		 * Manage data changes if available
		 */
		ChangesIntentReceiver mChangesObserver;
		
		/**
		 * Sets the {@link Context} for next use.
		 * @param context The context for next use.
		 */
		public ListLoader(Context context) {
			// The context is also kept in a field for subclasses.
			super(context);
			this.context = context;
		}
		
		// Loader Standard Methods
		
		@Override
		public void deliverResult(List<ListEntry> entries) {
			
			Logger.log("Routes", "BaseListLoader", "deliverResult");
			
			// If the Loader was reset, take care of cleaning up.
			if(isReset()) {
				if(entries != null) onReleaseResources(entries);
				return;
			}
			
			final List<ListEntry> oldEntries = this.mEntries;
			// Stored before delivery so a later onStartLoading can re-deliver it without a reload.
			this.mEntries = entries;
			
			// If the Loader is currently started, we can immediately
			// deliver its results.
			if(isStarted()) super.deliverResult(entries);
			
			// Release the resources of the previous entries, now replaced.
            if(oldEntries != null && oldEntries != entries) onReleaseResources(oldEntries);
			
		}
		
		/**
		 * Handles a request to start the Loader.
		 */
		@Override protected void onStartLoading() {
			
			Logger.log("Routes", "BaseListLoader", "onStartLoading");
			
			// If we currently have a result available, deliver it
			// immediately.
			if(mEntries != null) deliverResult(mEntries);

			// Create the changes receiver if needed.
			if(mChangesObserver == null) mChangesObserver = instanceOfChangesIntentReceiver(this);
			
			// Has something interesting in the configuration changed since we last loaded?
			final boolean configChange = mLastConfig.hasConfigChanged(getContext().getResources());

	        // If the data has changed or we don't have the data, start loading it.
			if(takeContentChanged() || mEntries == null || configChange) forceLoad();
			
		}
		
		/**
		 * Handles a request to stop the Loader.
		 */
		@Override protected void onStopLoading() {
			
			Logger.log("Routes", "BaseListLoader", "onStopLoading");
			
			// Attempt to cancel the current load task if possible.
            cancelLoad();
			
		}

		/**
		 * Handles a request to cancel a load.
		 */
		@Override public void onCanceled(List<ListEntry> entries) {
			
			Logger.log("Routes", "BaseListLoader", "onCanceled");
			
			// A result from a cancelled load is released without being stored or delivered.
			// Overrides of onReleaseResources must accept null, because this caller passes entries
			// unchecked.
			super.onCanceled(entries);
            // At this point we can release the resources associated with 'entries'
            // if needed.
            onReleaseResources(entries);
			
		}
		
		/**
		 * Handles a request to completely reset the Loader.
		 */
		@Override protected void onReset() {
			
			Logger.log("Routes", "BaseListLoader", "onReset");
			
			// Reset order: base reset, cancel the pending load, release and forget the cached
			// list, then unregister the receiver.
			super.onReset();
			
			// Ensure the loader is stopped.
            onStopLoading();

            // At this point we can release the resources associated with 'entries' if needed.
            if(mEntries != null) {
                onReleaseResources(mEntries);
                mEntries = null;
            }

            // Stop listening for changes.
            if(mChangesObserver != null) {
                getContext().unregisterReceiver(mChangesObserver);
                mChangesObserver = null;
            }
			
		}
		
		
		/**
		 * Helper function to take care of releasing resources associated with an actively loaded data set.
		 */
		protected void onReleaseResources(List<ListEntry> entries) {
			Logger.log("Routes", "BaseListLoader", "onReleaseResources");
			// For a simple List<> there is nothing to do. For something like a Cursor, we
            // would close it here.
		}
		
		protected abstract ChangesIntentReceiver instanceOfChangesIntentReceiver(ListLoader instance);
		
	}
	
	/**
	 * List fragment that drives one loader and shows its results in a BaseListAdapter, with
	 * optional dual-pane mode and search filtering.
	 */
	public static abstract class BaseListFragment extends CompatAppFragment implements LoaderManager.LoaderCallbacks<List<ListEntry>> {
		
		private static final String LOG_PREFIX = "BaseListFragment";
		// This is the Adapter being used to display the list's data.
		protected BaseListAdapter mAdapter;
		// If non-null, this is the current filter the user has provided.
		String mCurFilter;
		// Here we have pane (dual-pane) support
		protected boolean mDualPane;
		// Current position
        protected int mCurCheckPosition = 0;
        /**
         * Bundle key under which mCurCheckPosition is saved in onSaveInstanceState and restored in
         * onActivityCreated, defaulting to 0.
         */
        private static final String CUR_CHOICE = "curChoice";
		// Default loader id for the list
        private static final int DEFAULT_LOADER = 0;
		
        /**
         * Query text listener for the compatibility search view.
         */
        SearchViewCompat.OnQueryTextListenerCompat mOnQueryTextListenerCompat;
		
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

			// Standard code
            super.onActivityCreated(savedInstanceState);
            
            Logger.log("Routes", "BaseListFragment", "onActivityCreate");
            
            // Enable options menu
            this.setHasOptionsMenu(true);
            
            // Create the adapter and set it for the current list
        	mAdapter = instanceOfBaseListAdapter(this.getActivity());
        	// The adapter is created before the loader is prepared, because onLoadFinished and
        	// onLoaderReset use mAdapter.
        	this.setListAdapter(mAdapter);

        	// Start out with a progress indicator.
        	this.setListShown(false);

            // Check to see if we have a frame in which to embed the details fragment directly in the container
        	final View detailsFrame = this.getActivity().findViewById(getDualPaneFrameResId());
            // Dual pane only when the frame exists and is VISIBLE; an INVISIBLE or GONE frame
            // gives single pane.
            mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

            if(savedInstanceState != null) {
                // Restore last state for checked position.
                mCurCheckPosition = savedInstanceState.getInt(CUR_CHOICE, 0);
            }
            
    		// Prepare the loader.
            LoaderManager lm = getLoaderManager();
    		// Passes DEFAULT_LOADER, no arguments and this fragment as callbacks; onCreateLoader
    		// ignores both id and args.
    		lm.initLoader(DEFAULT_LOADER, null, this);
        	
        }
        
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(CUR_CHOICE, mCurCheckPosition);
        }
		
		/**
		 * If TRUE and a full implementation exists then the fragment will try to create a SearchView otherwise
		 * will simply work as a void menu item.
		 * 
		 * @return Whether the search view is enabled.
		 */
		protected abstract boolean enabledActionBarSearchView();
		
		
		/**
		 * The search item is added only when enabledActionBarSearchView returns true. If
		 * newSearchView returns null, the item stays as a plain menu entry with no action view.
		 */
		@Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			
			Logger.log("Routes", "BaseListFragment", "onCreateOptionsMenu");
            
			// Add as action view the SearchView widget IF AND ONLY IF we are configured to support it.
			if(enabledActionBarSearchView()) {
				
				// Create the search view.
	            MenuItem searchItem = menu.add("Search");
	            searchItem.setIcon(android.R.drawable.ic_menu_search);
	            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	            View searchView = SearchViewCompat.newSearchView(getActivity());
	            
	            // Prepare the listener for search changes.
	            if (searchView != null) {
	            	SearchViewCompat.setOnQueryTextListener(searchView, new SearchViewCompat.OnQueryTextListenerCompat() {
	            		// Empty or null text sets mCurFilter to null before filtering. Returning
	            		// true marks the event as handled.
	            		@Override public boolean onQueryTextChange(String newText) {
	            			// If no query is provided (does not matter if an actual one is already being filtered or not).
	            			mCurFilter = !TextUtils.isEmpty(newText) ? newText : null;
	            			// Do the filter or the reset to show all the entries.
	            			mAdapter.getFilter().filter(mCurFilter);
	            			return true;
	            		}
	            	});
	            	searchItem.setActionView(searchView);
	            }
				
			}
            
        }
		
		
		/**
		 * Subclasses must return here the identifier of the details frame whose visibility enables the dual pane mode.
		 * 
		 * @return The details frame identifier.
		 */
		protected abstract int getDualPaneFrameResId();
		
		/**
		 * Subclasses must return here the empty message text to be shown when list is empty.
		 * 
		 * @return The empty message text.
		 */
		protected abstract CharSequence getNoDataText();
		
		/**
		 * Subclasses must return here their own instance of {@link ListLoader} inner public abstract class.
		 * 
		 * @param context The context needed by the inner {@link ListLoader} in order to create itself.
		 * @return An instance of the inner public abstract class {@link ListLoader}. Must never return null.
		 */
		protected abstract ListLoader instanceOfListLoader(FragmentActivity context);
		
		/**
		 * Subclasses must return here their own instance of {@link BaseListAdapter} inner abstract public static class.
		 * 
		 * @param context Context needed by the inner {@link BaseListAdapter} in order to create itself.
		 * @return An instance of the public static abstract inner class {@link BaseListAdapter}. Must never return null.
		 */
		protected abstract BaseListAdapter instanceOfBaseListAdapter(FragmentActivity context);
        
		// LoaderManager Methods
		
		/**
		 * Creates a new Loader to handle all the job.
		 * 
		 * @param id The Loader id. At this moment there is only one Loader.
		 * @param args The Loader input parameters.
		 * @return Loader implementation.
		 */
		@Override public Loader<List<ListEntry>> onCreateLoader(int id, Bundle args) {
			Logger.log("Routes", "BaseListFragment", "onCreateLoader");
			// Always delegates to instanceOfListLoader, whatever id is passed.
			return instanceOfListLoader(this.getActivity());
		}

		/**
		 * Tells the Adapter the new data to show.
		 * 
		 * @param loader The Loader implementation used.
		 * @param data The list of entries received by the Loader to be set on the {@link BaseListAdapter}.
		 */
		@Override public void onLoadFinished(Loader<List<ListEntry>> loader, List<ListEntry> data) {
			Logger.log("Routes", "BaseListFragment", "onLoadFinished");
			
			// Read before setData replaces the contents, then restored with setSelection. For
			// example, a list scrolled to row 12 stays at row 12 after a reload.
			final int scrollPosition = this.getListView().getFirstVisiblePosition();
			// Then the Adapter (the Adapter is updated every time the Loader loads the data).
			mAdapter.setLoader(loader);
			mAdapter.setData(data);
			// Then place ourselves where we were scrolled to.
			this.getListView().setSelection(scrollPosition);
			
			// The list should now be shown.
			if(this.isResumed()) setListShown(true);
			else setListShownNoAnimation(true);
			// Special extra configures when in dualpane mode.
			if(mDualPane) {
				// Single-choice marking is set only in dual-pane mode.
				this.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE); // En modo fragmentado marcamos la selección en pantalla
				this.getListView().requestFocus();
			}
    		
		}

		/**
		 * Clears the data in entry.
		 * @param loader The Loader being reset.
		 */
		@Override public void onLoaderReset(Loader<List<ListEntry>> loader) {
			Logger.log("Routes", "BaseListFragment", "onLoaderReset");
			// The data is cleared first, then the loader is dropped, so the adapter keeps no
			// reference to the reset loader or its list.
			mAdapter.setData(null);
			mAdapter.setLoader(null);
		}
		
	}
	
	
	public static abstract class BaseListAdapter extends BaseArrayAdapter<ListEntry> {
		
		private static final String LOG_PREFIX = "BaseListAdapter";
		
		private final LayoutInflater mInflater;
		
		// If the adapter has been designed to show sorted by a criteria we need to store here the set of ids in sorting order and then its related entries as well... But here we only need the ids.
		private LinkedList<Long> sortedIds;
		
		/**
		 * {@link Loader} that feeds this adapter.
		 */
		private Loader<List<ListEntry>> mLoader;
		
		/**
		 * Returns convertView unchanged when given. Otherwise it inflates getItemViewLayoutResId,
		 * or returns null when that id is null. No entry data is bound here.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			if(convertView == null) {
				// Create a new view
				if(getItemViewLayoutResId() != null) view = mInflater.inflate(getItemViewLayoutResId(), parent, false);
				else view = null;
			}
			else view = convertView;
			return view;
		}
		
		/**
		 * Subclasses must return here the layout id to be used for each cell.
		 * @return The layout id for cell views regardless position. For example: <code>return R.layout.<name_of_xml></code>.
		 */
		protected abstract Integer getItemViewLayoutResId();
		
		/**
		 * Constructor
		 * @param context The context.
		 */
		public BaseListAdapter(Context context) {
			// simple_list_item_2 goes to the superclass, but getView inflates
			// getItemViewLayoutResId instead.
			super(context, android.R.layout.simple_list_item_2);
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * When the loader detects changes will call to this method in order to pass the new content to the current adapter to keep the data updated.
		 * @param data The list of entries updated. May be null to clear the adapter.
		 */
		public void setData(List<ListEntry> data) {
			// The log line ends in "null" or "con cosas" to show whether data was passed.
			Logger.log("Routes", "BaseListAdapter", "setData"+(data == null ? "null" : "con cosas"));
			
			// Reset all data, cells in the current adapter.
			this.clear();
			
			// If data to be saved exists then put it.
			if(data != null) {
				for(ListEntry entry : data)	{
					this.add(entry);
				}
			}
			
		}
		
		/**
		 * Getter for mLoader
		 * @return the mLoader
		 */
		public Loader<List<ListEntry>> getLoader() {
			return mLoader;
		}

		/**
		 * Setter for mLoader
		 * @param loader the mLoader to set
		 */
		public void setLoader(Loader<List<ListEntry>> loader) {
			mLoader = loader;
		}
		
		/**
		 * Getter for sortedIds
		 * @return the sortedIds
		 */
		public LinkedList<Long> getSortedIds() {
			return sortedIds;
		}

		/**
		 * Setter for sortedIds
		 * @param sortedIds the sortedIds to set
		 */
		public void setSortedIds(LinkedList<Long> sortedIds) {
			this.sortedIds = sortedIds;
		}
		
		/**
		 * Returns the sorted ids excluding those equal to -1.
		 * 
		 * @return A list of {@link Long} ids.
		 */
		public LinkedList<Long> getSortedIdsForPager() {
			
			// Create an empty list for the kept ids.
			LinkedList<Long> sortedIdsWithoutFocalPoint = new LinkedList<Long>();
			// sortedIds must be set before this is called. Example: [3, -1, 7] gives [3, 7].
			for(Long id : sortedIds) {
				if(id.intValue() != -1) sortedIdsWithoutFocalPoint.add(id);
			}
			// Always a new list; sortedIds itself is left unchanged.
			return sortedIdsWithoutFocalPoint;
		}
		
	}
	
}
