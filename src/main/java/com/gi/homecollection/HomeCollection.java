/*
 * Hosts a home screen that lists a collection of related applications in a three-column grid, with
 * a banner on top that launches the main application, while a random nursery rhyme plays on loop.
 * The activity shows ads unless the in-app item's purchase is verified, finishes any lingering
 * splash or restore activity, and clears the shared static collection. The fragment's loader then
 * fetches that collection in the background, marks which suggested packages are installed, and
 * builds a flat entry list that the adapter renders row by row. Focus and volume events go through
 * an ActivityStateMonitor, whose callbacks pause or resume the fragment's music.
 */
package com.gi.homecollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gi.adslibrary.AdsManager;
import com.gi.adslibrary.AdsStatus;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.events.activity.ActivityStateMonitor;
import com.gi.androidutilities.gui.OneShotClickListener;
import com.gi.compatlibrary.loader.FragmentLoaderCustomBase;
import com.gi.compatlibrary.loader.model.ListEntry;
import com.gi.homecollection.exception.CollectionException;
import com.gi.homecollection.model.ApplicationEntry;
import com.gi.homecollection.model.controller.ApplicationEntryLoaderController;
import com.gi.homecollection.model.controller.IListAdapterInfoForController;
import com.gi.homecollection.util.ShowWelcome;
import com.gi.homecollection.ws.ICollectionService;
import com.gi.homecollection.ws.dto.Application;
import com.gi.homecollection.ws.dto.Collection;
import com.gi.homecollection.ws.impl.CollectionService;
import com.gi.selnodor.standalone.BaseSplash;
import com.gi.selnodor.standalone.billing.PtBaseRestoreTransactions;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingAgreeActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public abstract class HomeCollection extends FragmentLoaderCustomBase {

  /**
   * Activity that is started when the main-application banner is tapped.
   */
  protected abstract Class<?> getMainAppClass();

  /**
   * Drawable resource shown as that banner.
   */
  protected abstract int getMainAppCoverResId();

  public static final String TAG = HomeCollection.class.getSimpleName();

  /**
   * Entries per grid row: the adapter divides the entry count by this, and the loader pads the
   * first row with NUM_COLUMNS - 1 empty cells.
   */
  public static final int NUM_COLUMNS = 3;

  /**
   * Raw audio resources; one is picked at random each time the fragment's activity is created.
   */
  public static final int[] COLLECTION_MUSIC = {
	  R.raw.collection_hickory_dickory, 
	  R.raw.collection_il_tle_tea_pot, 
	  R.raw.collection_itsy_pitsy, 
	  R.raw.collection_pat_a_cake_vox,
	  R.raw.collection_row_row, 
	  R.raw.collection_the_wheels };


  /**
   * Shared between the activity and the static loader class; onCreate sets it to null so the next
   * background load fetches it again, and the loader reuses it for as long as it stays non-null.
   */
  public static Collection collection;

  @SuppressWarnings("unused")
  private CollectionAppFragment collectionAppFragment;

  private ActivityStateMonitor screenState;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);   
    // After recreation the restored fragment is the one whose music the ScreenState callbacks drive.
    if (collectionAppFragment == null) {
      collectionAppFragment = (CollectionAppFragment) getSupportFragmentManager().findFragmentById(getContentViewContainerId());
    }
    
    // Ads
    if(isAdsEnabled()){
    	if(!AdsStatus.interstitialLoaded) {	    	
	    	AdsManager.loadInterstitial(this);
		      AdsManager.removeBanner(this);
		      LinearLayout bannerGroup = (LinearLayout) findViewById(R.id.layoutAdsGroup);
		      bannerGroup.removeAllViews();
	    } else {
	    	AdsManager.showInterstitial(this);
		    AdsManager.removeBanner(this);
		    
	    	AdsManager.loadInterstitial(this);
		    AdsManager.removeBanner(this);
		    LinearLayout bannerGroup2 = (LinearLayout) findViewById(R.id.layoutAdsGroup);
	        bannerGroup2.removeAllViews();
    	}
      showBanner();
    }
    
    // Hide ActionBar
    try {
      // getActionBar only exists from Honeycomb on, and the catch keeps a missing action bar from
      // stopping creation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
        getActionBar().hide();
      }
    } catch (Exception e) {}

    // Close splash activity
    if (BaseSplash.splash != null) {
      BaseSplash.splash.finish();
      BaseSplash.splash = null;
    }

    // Close BaseRestoreTransactions activity
    if (PtBaseRestoreTransactions.restore != null) {
      PtBaseRestoreTransactions.restore.finish();
      PtBaseRestoreTransactions.restore = null;
    }

    /*******************************************************************************************
     * DO NOT USE THE COLLECTION OBJECT UNTIL IT IS OBTAINED BY THE FRAGMENT LOADER!!!
     *******************************************************************************************/
    collection = null;
    /*******************************************************************************************
     * DO NOT USE THE COLLECTION OBJECT UNTIL IT IS OBTAINED BY THE FRAGMENT LOADER!!!
     *******************************************************************************************/

    // Pause or resume sound when the activity is not in focus
    screenState = new ActivityStateMonitor() {

      @Override
      protected void activityOnForeground() {
        // Resume or start music
          if(collectionAppFragment != null)
        	  collectionAppFragment.resumeBackgroundMusic();       
      }

      @Override
      protected void activityOnBackground() {
        // Stop music
          if(collectionAppFragment != null)
        	  collectionAppFragment.pauseBackgroundMusic();
      }
    };

  }

  /**
   * Removes any banner and empties its container before adding a new one, so repeated calls from
   * onCreate and onResume don't stack banners.
   */
  public void showBanner() {
	  AdsManager.removeBanner(this);
      LinearLayout bannerGroup = (LinearLayout) findViewById(R.id.layoutAdsGroup);
      bannerGroup.removeAllViews();

      AdsManager.showBanner(this);
  }
  

  @Override
  	protected void onDestroy() {
  		super.onDestroy();
  		if (screenState != null) {
  		      screenState.unregisterReceivers(this);
  		((LinearLayout) findViewById(R.id.layoutAdsGroup)).removeAllViews();
  	    }
  	}
  
  @Override
    protected void onResume() {
      super.onResume();
      if(isAdsEnabled()){
    	  Log.d("ONRESUME","onresume1");
        // The banner is added again on each resume because onPause removes it.
        AdsManager.removeBanner(this);
        ((LinearLayout) findViewById(R.id.layoutAdsGroup)).removeAllViews();
        AdsManager.showBanner(this);
      }
    }
  
  @Override
    protected void onPause() {
        super.onPause();
        // Removed whether or not ads are enabled; onResume adds it back only when they are.
        AdsManager.removeBanner(this);
       ((LinearLayout) findViewById(R.id.layoutAdsGroup)).removeAllViews();
  	}
  
  @Override
  public boolean showCustomDialog(int id) {
    return false;
  }

  @Override
  protected FragmentLoaderCustomBase.BaseListFragment instanceOfBaseListFragment() {
	  // Keeps a reference so the monitor callbacks in onCreate can pause and resume this
	  // fragment's music.
	  collectionAppFragment = new CollectionAppFragment(getMainAppCoverResId(), getMainAppClass());
	  return collectionAppFragment;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Feeds focus changes to the monitor built in onCreate, which has already run by the time the
    // window gains focus.
    screenState.setActivityFocus(hasFocus, this);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Set sound when the volume is pressed
    screenState.volumePressed();
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.home_collection;
  }

  @Override
  protected int getContentViewContainerId() {
    return R.id.motherOfGod;
  }

  protected String getInAppItemId() {
    // For a package named a.b the item id is hc.a.b.
    return "hc." + getPackageName();
  }
  
  private boolean isAdsEnabled(){
	  // Ads stay on whenever that item's purchase can't be verified.
	  return !PtStandaloneBillingAgreeActivity.verifyPurchase(this, getInAppItemId());
  }

  /**
   * List fragment that owns the music player and the sound toggle buttons. Its cover resource and
   * main-app class come from the two-argument constructor on first creation and from saved state
   * after recreation.
   */
  public static class CollectionAppFragment extends BaseListFragment {

    private int mainAppCoverResId;
    private Class<?> mainAppClass;
    private CollectionAppListLoader collectionAppListLoader;
    private MediaPlayer mPlayer;
    private ImageView soundOnButton, soundOffButton;
    private Activity act;

    public CollectionAppFragment() {
    }

    public CollectionAppFragment(int mainAppCoverResId, Class<?> mainAppClass) {
      this.mainAppCoverResId = mainAppCoverResId;
      this.mainAppClass = mainAppClass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      // Recreation goes through the no-arg constructor, which leaves both fields unset, so they
      // are read back from the keys written in onSaveInstanceState.
      if (savedInstanceState != null && savedInstanceState.containsKey("mainAppCoverResId")) {
        mainAppCoverResId = savedInstanceState.getInt("mainAppCoverResId");
        mainAppClass = (Class<?>) savedInstanceState.getSerializable("mainAppClass");
      }
      super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("mainAppCoverResId", mainAppCoverResId);
      outState.putSerializable("mainAppClass", mainAppClass);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // Hear a random nursery rhyme
      Random r = new Random();
      // nextInt(6) returns 0 to 5, which is always a valid index into the six tracks.
      int indice = r.nextInt(COLLECTION_MUSIC.length);
      Logger.debug(TAG, "INDICE: " + indice);
      runBackgroundMusic(getActivity(), COLLECTION_MUSIC[indice]);
    }

    @Override
    protected Integer getCustomViewResId() {
      return R.layout.home_collection_list_main;
    }

    @Override
    protected ListLoader instanceOfListLoader(FragmentActivity activity) {
      // Kept so that onResume can force a reload.
      this.collectionAppListLoader = new CollectionAppListLoader(getActivity());
      return collectionAppListLoader;
    }

    @Override
    protected BaseListAdapter instanceOfBaseListAdapter(FragmentActivity activity) {
      return new CollectionListAdapter(activity, mainAppClass);
    }

    @Override
    protected CharSequence getNoDataText() {
      return null;
    }

    @Override
    protected int getDualPaneFrameResId() {
      return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);

      // Setup the main application banner
      ImageView mainAppBanner = (ImageView) view.findViewById(R.id.imageViewMainAppBanner);
      // Needs mainAppCoverResId already set, either by the constructor or from restored state.
      mainAppBanner.setImageDrawable(getResources().getDrawable(mainAppCoverResId));
      mainAppBanner.setOnClickListener(new OneShotClickListener() {

        @Override
        public void doSomethingDude() {
          // Start main application activity
        	Intent intent = new Intent(getActivity(), mainAppClass);
          	
          	//Esto es lo que se pondrá en el hc tras cada llamada a una aplicación desde el home :)
          	AdsManager.showInterstitial(getActivity());
           	AdsManager.loadInterstitial(getActivity());
           	AdsManager.removeBanner(getActivity());
          
           	// act is assigned in onResume, so this depends on the tap arriving after the fragment
           	// has resumed.
           	LinearLayout mAdView = (LinearLayout)act.findViewById(R.id.layoutAdsGroup);
           	mAdView.removeAllViews();
          	
          	getActivity().startActivity(intent);
          
          unlockThatShit();
        }
      });

      return view;
    }

    @Override
    public void onLoadFinished(Loader<List<ListEntry>> loader, List<ListEntry> data) {
      super.onLoadFinished(loader, data);

      // Get audio buttons
      soundOnButton = (ImageView) getView().findViewById(R.id.btn_sound_on);
      soundOffButton = (ImageView) getView().findViewById(R.id.btn_sound_off);

      // Add audio button behaviour
      setGuiBehaviour();

      // Show welcome webview
      try {
        View welcomeWebView = getActivity().findViewById(R.id.welcomeWebview);
        // collection is filled by the loader before this callback runs, so the welcome view
        // appears only when the fetch succeeded; any error here is swallowed.
        if (welcomeWebView != null && collection != null) {
          new ShowWelcome(getActivity(), (FrameLayout) welcomeWebView, collection).execute();
        }
      } catch (Exception e) {}

    }

    @Override
    public void onResume() {
      super.onResume();
      // Reloads on every resume because onPause clears the adapter's data.
      if (collectionAppListLoader != null) {
        collectionAppListLoader.forceLoad();
      }
      if(act == null){
    	  act = getActivity();
      }
    }

    @Override
    public void onPause() {
      super.onPause();

      setListShown(false);
      // Passing null makes the adapter unregister its controller's broadcast receivers.
      mAdapter.setData(null);
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      
      // Stop background music
      if (mPlayer != null) {
        // Releases the native player, and nulling it makes later pause and resume calls skip it.
        mPlayer.release();
        mPlayer = null;
      }
    }

    @Override
    protected boolean enabledActionBarSearchView() {
      return false;
    }

    @SuppressWarnings("deprecation")
    private void runBackgroundMusic(Context context, int resID) {
      try {
        // Prepare MediaPlayer
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(resID);
        if (afd != null) {
          // Any earlier player is released first so that a second call doesn't leave one behind;
          // if release fails, the reference is still cleared.
          if (mPlayer != null) {
            try {
              mPlayer.release();
              mPlayer = null;
            } catch (Exception e2) {
              mPlayer = null;
            }
          }
          mPlayer = new MediaPlayer();
          mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
          // setDataSource has already taken the offset and length, so the descriptor can be closed
          // before prepare.
          afd.close();

          // MediaPlayer parameters
          mPlayer.setLooping(true);
          // Playback starts from this callback rather than straight after prepare.
          mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer mp) {
              try {
                mp.start();
              } catch (Exception e) {}
            }
          });
          mPlayer.prepare();
        }
      } catch (Exception e) {
        // On any failure the player is dropped, and every later music call checks for null.
        mPlayer = null;
      }
    }

    public void resumeBackgroundMusic() {
      // Resumes only while the sound-on button is visible, so a screen the user muted stays silent
      // when it comes back to the foreground.
      if (mPlayer != null && soundOnButton != null && soundOnButton.getVisibility() == View.VISIBLE) {
        mPlayer.start();
      }
    }

    public void pauseBackgroundMusic() {
      if (mPlayer != null) {
        mPlayer.pause();
      }
    }

    /**
     * Button visibility is the only record of the mute state: a visible sound-on button means
     * playing, and a visible sound-off button means muted.
     */
    private void setGuiBehaviour() {
      // Behaviour to stop the music
      if (soundOnButton != null) {
        soundOnButton.setOnClickListener(new OneShotClickListener() {

          @Override
          public void doSomethingDude() {
            try {
              // If mPlayer is null the exception is swallowed and the buttons keep their current
              // state.
              mPlayer.pause();
              soundOnButton.setVisibility(View.GONE);
              soundOffButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {}
            unlockThatShit();
          }
        });
      }

      // Behaviour to resume the music
      if (soundOffButton != null) {
        soundOffButton.setOnClickListener(new OneShotClickListener() {

          @Override
          public void doSomethingDude() {
            try {
              mPlayer.start();
              soundOnButton.setVisibility(View.VISIBLE);
              soundOffButton.setVisibility(View.GONE);
            } catch (Exception e) {}
            unlockThatShit();
          }
        });
      }
    }

  }

  /**
   * Shows entries as rows of NUM_COLUMNS. It passes itself to the controller as
   * IListAdapterInfoForController, exposing the per-entry accessors and the main-app class, and
   * the controller builds each row's view.
   */
  public static class CollectionListAdapter extends BaseListAdapter implements IListAdapterInfoForController {

    protected Activity activity;
    private ApplicationEntryLoaderController applicationEntryLoaderController;

    public static final String TAG = CollectionListAdapter.class.getSimpleName();

    private Class<?> mainAppClass;

    public CollectionListAdapter(Activity activity, Class<?> mainAppClass) {
      super(activity);
      this.mainAppClass = mainAppClass;
      applicationEntryLoaderController = new ApplicationEntryLoaderController(activity, this);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public View getView(int arg0, View arg1, ViewGroup arg2) {
      // arg0 is a row index, not an entry index.
      return applicationEntryLoaderController.buildView(arg0, arg1, arg2);
    }

    @Override
    public void setData(List<ListEntry> data) {
      // Receivers are registered while data is present and unregistered when it is cleared, as the
      // fragment's onPause does.
      if (data != null) {
        applicationEntryLoaderController.registerBroadcastReceivers();
      } else {
        applicationEntryLoaderController.unregisterBroadcastReceivers();
      }
      super.setData(data);
    }

    @Override
    public int getCount() {
      // Ceiling division of entries by columns. For 7 entries, 7/3 = 2.33 and intValue gives 2;
      // since 2 < 2.33 the count becomes 3 rows. For 6 entries the result is exactly 2.
      Float realCount = new Float(super.getCount()) / (float) NUM_COLUMNS;
      Float t = new Float(super.getCount()) / (float) NUM_COLUMNS;
      int count = realCount.intValue();
      if (count < t) {
        ++count;
      }

      Logger.debug(TAG, "Instanciando -> getCount -> " + count);
      return count;
    }

    @Override
    public ListEntry customGetItem(int index) {
      return super.getItem(index);
    }

    @Override
    public Class<?> getMainAppClass() {
      return mainAppClass;
    }

    @Override
    public int getRealSize() {
      // The number of entries, while getCount counts rows.
      return super.getCount();
    }

    @Override
    protected Integer getItemViewLayoutResId() {
      // The application entries will implement this by their own
      return null;
    }

  }

  /**
   * Background loader that turns the collection into the flat entry list the adapter lays out in
   * rows.
   */
  public static class CollectionAppListLoader extends ListLoader {

    public CollectionAppListLoader(Context context) {
      super(context);
    }

    @Override
    public List<ListEntry> loadInBackground() {
      // The list stays empty when no collection can be obtained, which gives no rows.
      List<ListEntry> list = new LinkedList<ListEntry>();

      ICollectionService collectionService = new CollectionService(context);

      try {

        // We get the list of suggested entries
        if(collection == null)
        	collection = collectionService.getCollection();

        if (collection != null) {
          List<Application> suggested = collection.getRelatedApplications();

          if (suggested != null && !suggested.isEmpty()) {
            PackageManager pm = context.getPackageManager();

            // Check if the application is installed
            for (Application entry : suggested) {

              boolean isInstalled = false;
              try {
                // This throws when the package isn't installed, which leaves isInstalled false.
                pm.getPackageInfo(entry.getApplicationIdentifier(), PackageManager.GET_ACTIVITIES);
                isInstalled = true;
              } catch (Exception e) {}
              entry.setInstalled(isInstalled);

              // Add the suggested application entry
              list.add(new ApplicationEntry(entry));
            }
          }

          // Add two lines (empty entries) in order to place the link to the main app before the suggested entries
          for (int i = 0; i < NUM_COLUMNS - 1; ++i) {
            // These are inserted at the front before the main-app entry is placed.
            list.add(0, null);
          }

          // Add the link to the main app
          list.add(0, new ApplicationEntry(collection.getApplication()));
        }

      } catch (CollectionException e) {
        e.printStackTrace();
      }

      return list;
    }

    @Override
    protected ChangesIntentReceiver instanceOfChangesIntentReceiver(FragmentLoaderCustomBase.ListLoader listLoader) {
      return null;
    }

  }

}
