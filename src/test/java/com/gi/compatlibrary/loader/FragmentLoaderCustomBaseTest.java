/*
 * Robolectric tests for a list fragment base whose loader reads entries on a background thread and
 * fills an adapter on the main thread. EntriesActivity and EntriesFragment supply platform layouts
 * and a ListLoader that returns a copy of the static data list, counts each load in loads, and
 * reloads when a private CHANGED broadcast arrives. Loading runs on real threads, so the tests
 * poll: they sleep briefly and drain the main looper until the adapter or list view reaches the
 * expected state, for up to about five seconds. setUp resets data and the count, so each test
 * starts from two entries and zero loads.
 */
package com.gi.compatlibrary.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gi.compatlibrary.loader.FragmentLoaderCustomBase.BaseListAdapter;
import com.gi.compatlibrary.loader.FragmentLoaderCustomBase.ChangesIntentReceiver;
import com.gi.compatlibrary.loader.FragmentLoaderCustomBase.ListLoader;
import com.gi.compatlibrary.loader.model.ListEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FragmentLoaderCustomBaseTest {

	/**
	 * The action of the broadcast that the test receiver turns into a content change.
	 */
	static final String CHANGED = "com.gi.compatlibrary.test.CHANGED";
	/**
	 * volatile because the loader's background thread reads what the test thread assigns between
	 * loads.
	 */
	static volatile List<ListEntry> data;
	/**
	 * Counts loadInBackground calls across threads, so tests can tell a new load from a kept
	 * result.
	 */
	static final AtomicInteger loads = new AtomicInteger();

	static class Entry extends ListEntry {
		final String name;

		Entry(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static class EntriesActivity extends FragmentLoaderCustomBase {
		@Override
		public boolean showCustomDialog(int id) {
			return false;
		}

		@Override
		protected BaseListFragment instanceOfBaseListFragment() {
			return new EntriesFragment();
		}
	}

	public static class EntriesFragment extends FragmentLoaderCustomBase.BaseListFragment {
		@Override
		protected Integer getCustomViewResId() {
			return android.R.layout.list_content;
		}

		@Override
		protected boolean enabledActionBarSearchView() {
			return false;
		}

		@Override
		protected int getDualPaneFrameResId() {
			return 0;
		}

		@Override
		protected CharSequence getNoDataText() {
			return null;
		}

		/**
		 * Each load copies data, so assigning a new list later does not alter a list already
		 * delivered.
		 */
		@Override
		protected ListLoader instanceOfListLoader(FragmentActivity context) {
			return new ListLoader(context) {
				@Override
				public List<ListEntry> loadInBackground() {
					loads.incrementAndGet();
					return new ArrayList<ListEntry>(data);
				}

				@Override
				protected ChangesIntentReceiver instanceOfChangesIntentReceiver(final ListLoader loader) {
					// The receiver calls onContentChanged on the loader, and a started loader then
					// loads again.
					ChangesIntentReceiver receiver = new ChangesIntentReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							loader.onContentChanged();
						}
					};
					// RECEIVER_NOT_EXPORTED accepts only broadcasts from the app itself, which is
					// why the test sets its own package on CHANGED.
					getContext().registerReceiver(receiver, new IntentFilter(CHANGED), Context.RECEIVER_NOT_EXPORTED);
					return receiver;
				}
			};
		}

		@Override
		protected BaseListAdapter instanceOfBaseListAdapter(FragmentActivity context) {
			return new BaseListAdapter(context) {
				@Override
				protected Integer getItemViewLayoutResId() {
					return android.R.layout.simple_list_item_1;
				}
			};
		}
	}

	private ActivityController<EntriesActivity> controller;
	private EntriesFragment fragment;

	@Before
	public void setUp() {
		data = Arrays.<ListEntry> asList(new Entry("Pato"), new Entry("Elly"));
		loads.set(0);
		controller = Robolectric.buildActivity(EntriesActivity.class).setup();
		// The fragment is looked up in android.R.id.content, where the base activity places it.
		fragment = (EntriesFragment) controller.get().getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
	}

	/** The loader works on its own threads and posts its result to the main looper. */
	private void awaitEntries(int count) throws InterruptedException {
		// 500 rounds of 10 ms cap the wait at about five seconds, and each round drains the looper
		// so a posted result can reach the adapter.
		for (int i = 0; i < 500 && fragment.mAdapter.getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, fragment.mAdapter.getCount());
	}

	@Test
	public void loadsTheListInTheBackgroundAndShowsIt() throws InterruptedException {
		awaitEntries(2);
		assertEquals("Pato", fragment.mAdapter.getItem(0).toString());
		assertEquals(View.VISIBLE, fragment.getListView().getVisibility());
		assertEquals(2, fragment.getListView().getAdapter().getCount());
		// Only one load so far, made when the fragment first started.
		assertEquals(1, loads.get());

		// Hidden while a forced load runs (as the home screen does), shown when it finishes.
		fragment.setListShown(false);
		assertEquals(View.GONE, fragment.getListView().getVisibility());
		// forceLoad starts a second load even though data is unchanged, and the list becomes
		// visible again only once that result is delivered.
		fragment.mAdapter.getLoader().forceLoad();
		for (int i = 0; i < 500 && fragment.getListView().getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, fragment.getListView().getVisibility());
		assertEquals(2, loads.get());
	}

	@Test
	public void reloadsOnAChangeAndKeepsTheListOtherwise() throws InterruptedException {
		awaitEntries(2);
		controller.pause().stop();
		controller.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// Started again with no change: the kept list is delivered, nothing is loaded.
		assertEquals(2, fragment.mAdapter.getCount());
		assertEquals(1, loads.get());

		data = Arrays.<ListEntry> asList(new Entry("Loula"));
		// setPackage aims the broadcast at this app, so the not-exported receiver accepts it and
		// marks the content changed.
		controller.get().sendBroadcast(new Intent(CHANGED).setPackage(controller.get().getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		awaitEntries(1);
		assertEquals("Loula", fragment.mAdapter.getItem(0).toString());
		// Exactly one more load, caused by the broadcast, brings the count to two.
		assertEquals(2, loads.get());
	}

	@Test
	public void theBaseLoaderLoadsAndDeliversItsEntries() throws InterruptedException {
		final List<Object> delivered = new ArrayList<Object>();
		// A bare BaseLoader whose instanceOfChangesIntentReceiver returns null, so it has no
		// change receiver at all.
		BaseLoader loader = new BaseLoader(controller.get()) {
			@Override
			public Object loadInBackground() {
				return data;
			}

			@Override
			protected BaseLoader.ChangesIntentReceiver instanceOfChangesIntentReceiver(BaseLoader instance) {
				return null;
			}
		};
		// The listener records each result delivered, and the loop below waits for the background
		// load the same way awaitEntries does.
		loader.registerListener(0, (source, result) -> delivered.add(result));
		loader.startLoading();
		for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.<Object> asList(data), delivered);
	}
}
