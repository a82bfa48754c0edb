/*
 * Adds timed side promotions, and the caching of their images, to the in-app billing reader
 * activity. On resume it starts storage monitoring and two receivers for download results; when
 * ads are enabled it also starts a Timer whose task steps through the collection's promotions and
 * posts each one to the UI thread. A promotion image is looked up in the static promoImages map,
 * then in external or internal storage, and otherwise requested from BroadcastDownloadService; the
 * receivers fill or clear map entries when a download ends. Pausing and removeAds cancel the
 * timer, and the exit routine recycles the cached bitmaps.
 */
package com.gi.homecollection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gi.androidutilities.device.DeviceUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.storage.ExternalStorageMonitor;
import com.gi.androidutilities.utils.storage.StorageFileLocator;
import com.gi.downloadlibrary.utils.storage.ExternalStorageStateHandler;
import com.gi.downloadlibrary.service.BroadcastDownloadService;
import com.gi.homecollection.model.controller.ApplicationEntryLoaderController;
import com.gi.homecollection.ws.dto.Promotion;
import com.gi.selnodor.standalone.SelnoDorStandaloneInAppBilling;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class HomeCollectionStandaloneInAppBilling extends
		SelnoDorStandaloneInAppBilling {
	public static final String TAG = SelnoDorStandaloneInAppBilling.class
			.getSimpleName();

	// Constants
	private static final long TIME_BEFORE_PROMOTIONS = 3000;
	/**
	 * Fixed view id given to every inflated promotion layout, so the one already on screen can be
	 * found and replaced.
	 */
	private static final int SIDE_PROMOTION_VIEW_ID = 20121108;

	// Store handle external storage state.
	private ExternalStorageStateHandler storeHandleExternalStorageState;

	// External storage monitor.
	protected ExternalStorageMonitor monitorExternalStorage;

	// Covers downloaded receiver.
	protected NewCoverDownloadedReceiver newCoverDownloadedReceiver;

	// Covers not downloaded receiver.
	protected CoverNotDownloadedReceiver coverNotDownloadedReceiver;

	// Flag for broadcast receivers registered.
	private boolean broadcastReceiversRegistered;

	// Bitmap list for promo images for side promos.
	public static HashMap<Long, Bitmap> promoImages;

	// List of promoImages downloaded.
	protected static LinkedList<Long> promoImagesDownloaded;

	// Timer for side promotions events.
	private Timer myTimer;

	// Class for side promotions.
	private SidePromotions sidePromotions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static maps are recreated on each onCreate and shared by getPromoImage and both
		// receivers. A key mapped to null means a download has been requested but no bitmap is
		// loaded yet.
		promoImages = new HashMap<Long, Bitmap>();
		promoImagesDownloaded = new LinkedList<Long>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration runs on every resume and is undone in onPause, so the receivers only hear
		// broadcasts while the activity is in the foreground.
		registerBroadcastReceivers();
		if (isAdsEnabled()) {
			loadPromotions();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterBroadcastReceivers();
		stopPromotions();
	}

	@Override
	public void removeAds() {
		super.removeAds();
		// Cancelling the timer here stops further promotions at once instead of waiting for the
		// next pause.
		stopPromotions();
	}

	@Override
	protected void exitRoutine() {
		showCustomDialog(4);
	}

	@Override
	protected void clearMemoryOnRunningBook() {
		super.clearMemoryOnRunningBook();
		ApplicationEntryLoaderController.cleanUpStatic();
	}

	@Override
	protected void runProcessOnBackgroundDuringExit() {
		// The map is set to null at the end, so a second run of this method skips the loop.
		if (promoImages != null) {
			for (Bitmap bitmap : promoImages.values()) {
				if (bitmap != null) {
					try {
						// Recycling frees the bitmap pixel memory. Exceptions are swallowed so one
						// failing bitmap does not stop the rest from being released.
						bitmap.recycle();
					} catch (Exception e) {
					}
				}
			}
			promoImages.clear();
			promoImages = null;
		}
	}

	/**
	 * New storage handler, monitor and receiver objects are made on each call. getPromoImage and
	 * the downloaded receiver read storeHandleExternalStorageState to choose between external and
	 * internal storage.
	 */
	private void registerBroadcastReceivers() {
		// Initialize external storage handles.
		storeHandleExternalStorageState = new ExternalStorageStateHandler();
		monitorExternalStorage = new ExternalStorageMonitor(this,
				storeHandleExternalStorageState);
		monitorExternalStorage.startMonitoring();

		// Register new cover downloaded receiver.
		final IntentFilter newCoverIntentFilter = new IntentFilter(
				"Broadcast_Item_Downloaded");
		newCoverDownloadedReceiver = new NewCoverDownloadedReceiver();
		registerReceiver(newCoverDownloadedReceiver, newCoverIntentFilter);

		// Register cover not downloaded receiver.
		final IntentFilter coverNotDownloadedIntentFilter = new IntentFilter(
				"Broadcast_Item_Not_Downloaded");
		coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		registerReceiver(coverNotDownloadedReceiver,
				coverNotDownloadedIntentFilter);

		broadcastReceiversRegistered = true;
	}

	private void unregisterBroadcastReceivers() {
		// The flag keeps a pause without a matching resume from unregistering twice, which Android
		// rejects with an IllegalArgumentException.
		if (broadcastReceiversRegistered) {
			// Stop monitoring external storage.
			if (monitorExternalStorage != null) {
				monitorExternalStorage.stopMonitoring();
			}

			unregisterReceiver(newCoverDownloadedReceiver);
			unregisterReceiver(coverNotDownloadedReceiver);

			broadcastReceiversRegistered = false;
		}
	}

	private void loadPromotions() {
		try {
			// The SidePromotions object is kept across resumes, so the rotation index carries on
			// where it stopped. Its constructor throws IllegalArgumentException when collection
			// data is missing, which the catch below absorbs.
			if (sidePromotions == null) {
				sidePromotions = new SidePromotions(this);
			}
			// A fresh Timer is needed because a cancelled Timer cannot schedule again. The first
			// task runs after 3000 ms and then repeats every getInterval() ms. A period of zero or
			// less also throws IllegalArgumentException.
			myTimer = new Timer();
			myTimer.schedule(sidePromotions.getNextTimerTaskPromotion(),
					TIME_BEFORE_PROMOTIONS, sidePromotions.getInterval());
		} catch (IllegalArgumentException ex) {
			// Do nothing.
		}
	}

	private void stopPromotions() {
		if (myTimer != null) {
			myTimer.cancel();
			myTimer = null;
		}
	}

	private void showSidePromotion(View container, final View promoView,
			int interpolatorRes, final int duration, int delay) {
		// Slides the view in from one full view width to the right to its laid-out position, with
		// no vertical movement.
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		a.setDuration(duration);
		a.setInterpolator(promoView.getContext(), interpolatorRes);
		a.setStartOffset(delay);

		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Do nothing
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Do nothing
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hide promotion after a delay
				Animation a = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				a.setDuration(duration);
				// The slide-out waits showTime seconds, so a showTime of 5 keeps the promotion
				// visible for 5000 ms before it slides back out.
				a.setStartOffset(HomeCollection.collection
						.getApplication().getShowTime().intValue() * 1000);
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						// Do nothing
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						// Do nothing
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// GONE after the slide-out, so the finished promotion takes no space and
						// cannot be clicked.
						promoView.setVisibility(View.GONE);
					}
				});
				promoView.startAnimation(a);
			}
		});
		promoView.startAnimation(a);
	}

	/**
	 * Gets the Promotion Image, looking for it first in memory and then in
	 * storage. If it is not stored anywhere, its download is started.
	 */
	private Bitmap getPromoImage(final Promotion promotion) {
		// Returns null whenever no decoded bitmap is available yet. The caller then skips this
		// turn, and a later tick finds the bitmap once a receiver or the storage lookup has put it
		// in the map.
		Bitmap b = null;

		// Look for cover in HashMap.
		if (promoImages.containsKey(promotion.getId())
				&& promoImages.get(promotion.getId()) != null) {
			b = promoImages.get(promotion.getId());
			// Look for cover in storage.
		} else {

			File coverFile;

			// The storage choice must match the one used when the file was downloaded, or a
			// finished download is not found.
			if (storeHandleExternalStorageState.isExternalStorageReady()) {
				coverFile = StorageFileLocator.getFile(
						"/.HomeCollection/promos",
						promotion.getId() + getCoverSizeExtension(promotion));
			} else {
				// Internal storage.
				coverFile = StorageFileLocator.getFile(this,
						"/.HomeCollection/promos",
						promotion.getId() + getCoverSizeExtension(promotion));
			}

			// Cover has been downloaded before.
			if (coverFile != null) {
				// A file that exists but fails to decode is deleted and its key removed, so the
				// next lookup starts a new download.
				b = getCoverFromStorage(this, coverFile);

				if (b != null) {
					// Cover exists downloaded, so we add it to the HashMap.
					promoImages.put(promotion.getId(), b);
				} else {
					// Cover file could not be decoded, so it is deleted.
					coverFile.delete();
					promoImages.remove(promotion.getId());
				}
			} else {
				// Cover is still downloading or it has to be fixed.
				if ((!promoImages.containsKey(promotion.getId()) || promoImagesDownloaded
						.contains(promotion.getId()))) {
					// A download starts when the id is not in the map at all, or when a completion
					// broadcast was seen but no file was found. Example: for id 7 mapped to null
					// and not in promoImagesDownloaded, nothing is started, because a download is
					// still pending.
					promoImagesDownloaded.remove(promotion.getId());

					final Intent downloadServiceIntent = new Intent(this,
							BroadcastDownloadService.class);
					downloadServiceIntent.putExtra(
							"downloadServiceUrl",
							getCoverUrl(promotion));
					downloadServiceIntent.putExtra(
							"downloadServiceId",
							promotion.getId());
					downloadServiceIntent.putExtra("downloadServiceName",
							promotion.getId().toString());
					downloadServiceIntent.putExtra(
							"downloadServiceDownloadFolder",
							"/.HomeCollection/promos");
					downloadServiceIntent.putExtra(
							"downloadServiceExtension",
							getCoverSizeExtension(promotion));

					startService(downloadServiceIntent);

					// The null placeholder marks the download as pending, so later ticks do not
					// start duplicate downloads for the same id.
					promoImages.put(promotion.getId(), null);
				}
			}
		}
		return b;
	}

	/**
	 * Obtains the cover size extension from the cover url, e.g. ".jpg".
	 */
	private String getCoverSizeExtension(final Promotion promotion) {
		String extension = "";
		String coverUrl = getCoverUrl(promotion);
		if (coverUrl != null) {
			// For a URL ending in "/promo/img.jpg" the last dot follows the last slash and ".jpg"
			// is returned. For ".../v1.2/img" the dot comes before the slash, so the result is "".
			int idx2 = coverUrl.lastIndexOf(".");
			if (idx2 > 0 && idx2 > coverUrl.lastIndexOf("/")) {
				extension = coverUrl.substring(idx2);
			}
		}
		return extension;
	}

	/**
	 * Obtains the cover url depending on the device.
	 */
	private String getCoverUrl(final Promotion promotion) {
		// Tablets use the large image when the promotion has one. Every other case falls back to
		// the small image.
		return DeviceUtils.isTablet(this)
				&& promotion.getShortImageLarge() != null ? "http://cdn.example/"
				+ promotion.getShortImageLarge()
				: "http://cdn.example/" + promotion.getShortImageSmall();
	}

	/**
	 * Get downloaded cover images and scale it.
	 */
	private Bitmap getCoverFromStorage(final Context context,
			final File coverFile) {
		final BitmapFactory.Options op = new BitmapFactory.Options();
		// Setting inDensity equal to inTargetDensity gives a density scale factor of 1, so the
		// bitmap is decoded at its file size.
		op.inDensity = context.getResources().getDisplayMetrics().densityDpi;
		op.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		op.inScaled = true;
		op.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(coverFile.getAbsolutePath(), op);
	}

	/**
	 * On a failed download this receiver removes the id's null placeholder. The next getPromoImage
	 * call then sees no key and requests the image again.
	 */
	protected class CoverNotDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(final Context context,
				final Intent intent) {
			// Remove element from the hashmap so it could be downloaded a later
			// moment.
			promoImages
					.remove(intent.getExtras().getLong(
							"downloadServiceId"));
			Logger.info(
					TAG,
					"PromoImage no descargada bien -> "
							+ intent.getExtras().getLong(
									"downloadServiceId"));
		}
	}

	protected class NewCoverDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(final Context context,
				final Intent intent) {
			// getLong returns 0 when the extra is absent, so such a broadcast is treated as being
			// for id 0.
			final Long downloadedItemId = intent.getExtras().getLong(
					"downloadServiceId");
			final String downloadedItemName = intent.getExtras().getString(
					"downloadServiceName");
			final int downloadedItemDownloadLocation = intent.getExtras()
					.getInt("downloadServiceLocation");
			final String downloadedItemDownloadFolder = intent.getExtras()
					.getString("downloadServiceDownloadFolder");
			final String downloadedItemExtension = intent.getExtras()
					.getString("downloadServiceExtension");

			Bitmap bitmap;

			// Recorded before the file lookup, so that if the file is missing, getPromoImage is
			// allowed to request the download again.
			promoImagesDownloaded.add(downloadedItemId);

			File file;

			// A location extra of 0 picks external storage, but only while external storage is
			// still ready. Every other case looks in internal storage.
			if (downloadedItemDownloadLocation == 0
					&& storeHandleExternalStorageState.isExternalStorageReady()) {
				// Downloaded on external storage.
				file = StorageFileLocator.getFile(downloadedItemDownloadFolder,
						downloadedItemName + downloadedItemExtension);
			} else {
				// Downloaded on internal storage.
				file = StorageFileLocator.getFile(context,
						downloadedItemDownloadFolder, downloadedItemName
								+ downloadedItemExtension);
			}

			if (file != null) {
				bitmap = getCoverFromStorage(context, file);
				if (bitmap != null) {
					// Cover exists downloaded, so we add it to the HashMap
					promoImages.put(downloadedItemId, bitmap);
				}
			}
			Logger.info(
					TAG,
					"Descargada promoImage -> "
							+ intent.getExtras().getLong(
									"downloadServiceId"));
		}
	}

	/**
	 * Reads the promotions and timing from HomeCollection.collection once, then hands out the
	 * repeating task that shows one promotion per tick.
	 */
	private class SidePromotions {

		private Activity activity;

		private List<Promotion> promotions;
		private long showTime;
		private long showDelay;

		private int currentPromotion;

		/**
		 * @throws IllegalArgumentException
		 *             if the collection data needed for promotions is missing
		 */
		public SidePromotions(Activity activity) throws IllegalArgumentException {
			this.activity = activity;

			currentPromotion = 0;

			// *** CHECK MANDATORY PARAMS ***
			if (HomeCollection.collection != null
					&& HomeCollection.collection.getPromotions() != null
					&& HomeCollection.collection.getApplication() != null
					&& HomeCollection.collection.getApplication().getShowTime() != null
					&& HomeCollection.collection.getApplication().getShowDelay() != null) {
				// showTime and showDelay are in seconds and are converted to milliseconds in
				// getInterval and in the slide-out offset.
				promotions = HomeCollection.collection.getPromotions();
				showTime = HomeCollection.collection
						.getApplication().getShowTime().intValue();
				showDelay = HomeCollection.collection
						.getApplication().getShowDelay().intValue();
			} else {
				throw new IllegalArgumentException();
			}
			// *** END OF CHECK MANDATORY PARAMS ***
		}

		public TimerTask getNextTimerTaskPromotion() {
			return new TimerTask() {
				@Override
				public void run() {
					// The index moves forward before use. With three promotions, the first ticks
					// show indexes 1, 2, 0, 1. With one promotion it goes 0 to 1 and wraps back to
					// 0.
					currentPromotion++;
					if (promotions != null
							&& promotions.size() > 0
							&& currentPromotion >= promotions.size()) {
						currentPromotion = 0;
					}
					// A showTime of zero or less turns each tick into just an index step.
					if (showTime > 0) {
						// The TimerTask runs on the Timer thread, but views may only be changed on
						// the UI thread, so the display work is posted there.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (promotions != null
										&& promotions.size() > currentPromotion) {
									final Promotion promotion = promotions
											.get(currentPromotion);
									if (promotion != null) {
										Logger.debug(
												TAG,
												"Promotion -> "
														+ promotion
																.getId()
																.toString());
										// A null result, for example while the image is
										// downloading, skips this promotion until its next turn.
										Bitmap bitmap = getPromoImage(promotion);
										if (bitmap != null) {
											LinearLayout promoLayout = buildSidePromotion();
											((ImageView) promoLayout
													.findViewById(R.id.promoDialogContainer))
													.setImageBitmap(bitmap);
											((ImageView) promoLayout
													.findViewById(R.id.promoDialogContainer))
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															Intent promoIntent = new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse(promotion
																			.getUrl()));
															activity.startActivity(promoIntent);
														}
													});
											// The slide-in lasts 500 ms and starts after a 250 ms
											// offset. The slide-out that follows reuses the 500 ms
											// duration.
											showSidePromotion(
													ebookWindow, promoLayout,
													android.R.anim.accelerate_decelerate_interpolator,
													500, 250);
											// Removing the earlier view with the same id first
											// keeps at most one side promotion in ebookWindow.
											View view = ebookWindow
													.findViewById(SIDE_PROMOTION_VIEW_ID);
											if (view != null) {
												ebookWindow.removeView(view);
											}
											ebookWindow.addView(promoLayout);
										}
									}
								}
							}
						});
					}
				}
			};
		}

		private LinearLayout buildSidePromotion() {
			LinearLayout promoLayout = (LinearLayout) activity
					.getLayoutInflater().inflate(
							R.layout.home_collection_promo_dialog,
							ebookWindow, false);
			// The fixed id is what lets the run method find and remove this layout on the next
			// tick.
			promoLayout.setId(SIDE_PROMOTION_VIEW_ID);
			promoLayout.setClickable(true);
			int marginWidth = activity.getResources().getDimensionPixelSize(
					R.dimen.promo_dialog_width);
			int marginHeight = activity.getResources().getDimensionPixelSize(
					R.dimen.promo_dialog_height);
			int marginTop = activity.getResources().getDimensionPixelSize(
					R.dimen.promo_dialog_margin_top);
			// The layout is sized by the dimension resources and pinned to the right edge, pushed
			// down by the top margin.
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
					marginWidth, marginHeight, Gravity.RIGHT);
			fl.setMargins(0, marginTop, 0, 0);
			promoLayout.setLayoutParams(fl);
			return promoLayout;
		}

		private long getInterval() throws IllegalArgumentException {
			// Converts seconds to milliseconds. A showTime of 5 and a showDelay of 10 give a 15000
			// ms period between ticks.
			return (showTime + showDelay) * 1000;
		}
	}
}
