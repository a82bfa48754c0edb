/*
 * Runs the expansion-file startup flow. On create it shows a splash, reads the subclass's file
 * list and key, and then takes one of two paths: it verifies files already on disk, or it starts
 * the download service and shows the download dialog. A completed download leads into the same
 * verification, in which VerifyTask hashes each file against the record kept by
 * ExpansionFileStore. setDisplayState switches one dialog between its modes and rewires the pause
 * button for each mode. Once validatedCount reaches the file count, startRemoteInfoLoad runs the
 * base class's information task, but only while loadInformation is null.
 */
package com.gi.expansionfileslibrary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gi.androidutilities.utils.file.FileHashUtils;
import com.gi.expansionfileslibrary.model.ExpansionFileInfo;
import com.gi.expansionfileslibrary.storage.ExpansionFileStore;
import com.gi.remoteconfig.app.LoadRemoteInfoFragmentActivity;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;
import java.io.IOException;

/**
 * Abstract activity that controls the downloader service and the user
 * interface.
 */
public abstract class DownloaderActivity extends LoadRemoteInfoFragmentActivity implements IDownloaderClient {

	public static final String logTag = DownloaderActivity.class.getSimpleName();

	private TextView statusText;
	private TextView progressAsFraction;
	private TextView progressAsPercentage;
	private TextView progressAverageSpeed;
	private TextView progressTimeRemaining;
	private ProgressBar progressBar;
	private View downloaderDashboard;
	private View approveCellular;
	private LinearLayout dialogLayout;
	private Button pauseButton;
	private Button cancelButton;
	private Button wifiSettingsButton;

	/**
	 * Tracks the state last chosen with the pause button; setPausedState keeps this flag and the
	 * button label in step.
	 */
	private boolean paused;

	/**
	 * Created only when the download dialog is shown, so it stays null when the files were valid
	 * at launch, and onStart and onStop then skip it.
	 */
	private IStub downloaderClient;
	/**
	 * Set by onServiceConnected and null until then, which the pause handler checks before using
	 * it.
	 */
	private IDownloaderService downloaderService;

	private ExpansionFileInfo[] expansionFiles;
	/**
	 * Static so that getCachedKey can return it without an activity instance; it holds the value
	 * from the most recent onCreate.
	 */
	private static String downloadKey;

	/**
	 * Set by onDestroy and by the cancel-verify button, and read by VerifyTask on its worker
	 * thread between files.
	 */
	private boolean verificationCancelled;
	/**
	 * Counts the files accepted so far. startRemoteInfoLoad proceeds only once this is at least
	 * expansionFiles.length, for example 2 of 2.
	 */
	private int validatedCount;

	private View splashView;

	/**
	 * SPLASH_CHARGE must be applied first, because it is the only case that looks up the views
	 * every other case uses.
	 */
	public enum DisplayState {
		SPLASH_CHARGE, DIALOG_DOWNLOAD_NO_VISIBLE, DIALOG_DOWNLOAD_VISIBLE, VALIDATION_COMPLETED, VALIDATION_FAILED, VALIDATION_IN_PROGRESS
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ExpansionResourceIds.LayoutIds.download);

		// Assigned before setDisplayState and ExpansionFileStore.initialize, both of which read
		// context.
		context = this;
		setDisplayState(DisplayState.SPLASH_CHARGE);

		expansionFiles = getExpansionFiles();
		downloadKey = getDownloadKey();

		// Initialized before startDownload, because verification loads and saves file records
		// through the store.
		ExpansionFileStore.initialize(context, expansionFiles);

		startDownload();
	}

	@Override
	protected void onStart() {
		// Null when no download dialog has been shown, for example when the files were already
		// valid at launch.
		if (null != downloaderClient)
			downloaderClient.a(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (null != downloaderClient)
			downloaderClient.b(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Lets a running VerifyTask stop at its next file, and keeps onVerifyComplete from
		// starting the remote load after the activity is gone.
		verificationCancelled = true;
		super.onDestroy();
	}

	/**
	 * Subclasses return true to show a VALIDATION_COMPLETED confirmation after a successful check,
	 * instead of going straight to the remote load.
	 */
	protected boolean isValidationRequired() {
		return false;
	}

	private void startDownload() {
		// Files that pass the existence and size check skip the service and go straight to hash
		// verification.
		if (!allFilesValid()) {
			setDisplayState(DisplayState.DIALOG_DOWNLOAD_VISIBLE);
			try {
				// Build an intent that we can use to un-minimize this
				// activity later.
				Intent launchIntent = getIntent();
				// Copies the launch intent's action and categories, so that firing pendingResult
				// reopens this activity the way it was started; CLEAR_TOP reuses an existing
				// instance.
				Intent relaunchActivity = new Intent(this, getClass());
				relaunchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				relaunchActivity.setAction(launchIntent.getAction());
				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						relaunchActivity.addCategory(category);
					}
				}

				// FLAG_UPDATE_CURRENT refreshes any earlier PendingIntent with request code 0, and
				// FLAG_IMMUTABLE stops the receiver from filling in the intent.
				PendingIntent pendingResult = PendingIntent.getActivity(this, 0, relaunchActivity,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

				int result = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingResult,
						ExtendDownloaderService.class);
				// 0: no download is required
				if (result == 0) {
					// With nothing to download, every file is counted as validated so that
					// startRemoteInfoLoad's check passes after the splash.
					validatedCount = expansionFiles.length;
					setDisplayState(DisplayState.DIALOG_DOWNLOAD_NO_VISIBLE);
					runAfterSplash();
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("LVLDownloader", "Cannot find own package! MAYDAY!");
				e.printStackTrace();
			}

		} else
			startVerification();
	}

	private void runAfterSplash() {
		// checkMinTimeSplash and then startRemoteInfoLoad run in that order on a new thread, so
		// the load begins only after checkMinTimeSplash returns.
		new Thread() {
			@Override
			public void run() {
				super.run();
				checkMinTimeSplash();
				startRemoteInfoLoad();
			}

		}.start();
	}

	private void setDisplayState(DisplayState state) {
		// Every case except SPLASH_CHARGE dereferences the view fields, so those cases throw
		// NullPointerException if SPLASH_CHARGE has not run.
		switch (state) {
		case SPLASH_CHARGE:
			// Inflate the splash layout
			if (getSplashLayout() != 0) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				splashView = inflater.inflate(getSplashLayout(), null, true);

				FrameLayout mainLayout = (FrameLayout) findViewById(ExpansionResourceIds.ViewIds.layoutMain);
				// Index 0 puts the splash beneath the layout's other children in the FrameLayout,
				// so the dialog draws over it.
				mainLayout.addView(splashView, 0);
			}

			dialogLayout = (LinearLayout) findViewById(ExpansionResourceIds.ViewIds.layoutDialogDownload);
			progressBar = (ProgressBar) findViewById(ExpansionResourceIds.ViewIds.progressBar);
			statusText = (TextView) findViewById(ExpansionResourceIds.ViewIds.statusText);
			progressAsFraction = (TextView) findViewById(ExpansionResourceIds.ViewIds.progressAsFraction);
			progressAsPercentage = (TextView) findViewById(ExpansionResourceIds.ViewIds.progressAsPercentage);
			progressAverageSpeed = (TextView) findViewById(ExpansionResourceIds.ViewIds.progressAverageSpeed);
			progressTimeRemaining = (TextView) findViewById(ExpansionResourceIds.ViewIds.progressTimeRemaining);
			downloaderDashboard = findViewById(ExpansionResourceIds.ViewIds.downloaderDashboard);
			approveCellular = findViewById(ExpansionResourceIds.ViewIds.approveCellular);
			pauseButton = (Button) findViewById(ExpansionResourceIds.ViewIds.pauseButton);
			cancelButton = (Button) findViewById(ExpansionResourceIds.ViewIds.cancelButton);
			wifiSettingsButton = (Button) findViewById(ExpansionResourceIds.ViewIds.wifiSettingsButton);
			// Sets download dialog to not visible
			dialogLayout.setVisibility(View.GONE);

			break;
		case DIALOG_DOWNLOAD_VISIBLE: {
			dialogLayout.setVisibility(View.VISIBLE);
			downloaderDashboard.setVisibility(View.VISIBLE);
			approveCellular.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);

			// Each time this case runs, a new stub is created and replaces any earlier one.
			downloaderClient = DownloaderClientMarshaller.CreateStub(this, ExtendDownloaderService.class);
			// Setup Buttons

			setButtonBackground(pauseButton, getButtonBackground());
			pauseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Until the service connects there is nothing to pause or resume.
					if (downloaderService == null)
						return;
					// Which call is made depends on the flag before it flips. For example, when
					// not paused, e() is called and the label then switches to the resume text.
					if (paused) {
						downloaderService.f();
					} else {
						downloaderService.e();
					}
					setPausedState(!paused);
				}
			});

			setButtonBackground(wifiSettingsButton, getButtonBackground());
			wifiSettingsButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				}
			});

			Button resumeOnCell = (Button) findViewById(ExpansionResourceIds.ViewIds.resumeOverCellular);
			setButtonBackground(resumeOnCell, getButtonBackground());
			resumeOnCell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Sets flag value 1 before making the same f() call the pause button makes
					// when leaving the paused state.
					downloaderService.setDownloadFlags(1);
					downloaderService.f();
					approveCellular.setVisibility(View.GONE);
				}
			});
		}
			break;
		case DIALOG_DOWNLOAD_NO_VISIBLE:
			dialogLayout.setVisibility(View.GONE);
			break;

		case VALIDATION_IN_PROGRESS:
			dialogLayout.setVisibility(View.VISIBLE);
			downloaderDashboard.setVisibility(View.VISIBLE);
			approveCellular.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);

			approveCellular.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			statusText.setText(ExpansionResourceIds.StringIds.text_verifying_download);
			// The pause button now cancels verification. VerifyTask reads the flag only between
			// files, so a file already being hashed is finished first.
			pauseButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					verificationCancelled = true;
				}
			});
			pauseButton.setText(ExpansionResourceIds.StringIds.text_button_cancel_verify);
			break;

		case VALIDATION_COMPLETED:
			// Raises the count so that startRemoteInfoLoad, reached through the OK button, passes
			// its check.
			validatedCount++;
			dialogLayout.setVisibility(View.VISIBLE);
			downloaderDashboard.setVisibility(View.GONE);
			approveCellular.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			statusText.setText(ExpansionResourceIds.StringIds.text_validation_complete);
			pauseButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startRemoteInfoLoad();
				}
			});
			pauseButton.setText(android.R.string.ok);
			break;

		case VALIDATION_FAILED:
			dialogLayout.setVisibility(View.VISIBLE);
			downloaderDashboard.setVisibility(View.GONE);
			approveCellular.setVisibility(View.GONE);
			statusText.setText(ExpansionResourceIds.StringIds.text_validation_failed);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			pauseButton.setText(ExpansionResourceIds.StringIds.text_download);
			// A retry goes back through startDownload on the UI thread. A mismatched file was
			// deleted, so allFilesValid fails and the download dialog returns.
			pauseButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					runOnUiThread(new Runnable() {
						public void run() {
							startDownload();
							if (downloaderClient != null)
								downloaderClient.a(DownloaderActivity.this);
						}
					});
				}
			});
			break;
		}
	}

	/**
	 * The base starts the remote load on resume; here it waits for the expansion files.
	 */
	@Override
	protected void launchBackgroundProcess() {
		startRemoteInfoLoad();
	}

	private void startRemoteInfoLoad() {
		// Starts a task only when no file is still unvalidated and no task exists. For example,
		// with 3 files and validatedCount 2 it returns without loading; a null file list always
		// passes the file check.
		if (!(expansionFiles != null && validatedCount < expansionFiles.length) && loadInformation == null) {
			loadInformation = new LoadInformationTask();
			loadInformation.execute();
		}

	}

	private void setButtonBackground(Button button, int drawable) {
		// A value of 0 means the subclass supplied no drawable, so the layout's own background is
		// kept.
		if (drawable != 0) {
			button.setBackgroundResource(drawable);
		}
	}

	/**
	 * Checks that every expansion file exists with its expected size.
	 * 
	 * @return true if all files are present
	 */
	boolean allFilesValid() {
		// A null list leaves nothing to check, so it passes. The test covers only existence and
		// size, not content.
		if (expansionFiles != null) {
			for (ExpansionFileInfo expansionfile : expansionFiles) {
				String expFileName = Helpers.getExpansionAPKFileName(this, expansionfile.mainFile,
						expansionfile.fileVersion);

				if (!Helpers.doesFileExist(this, expFileName, expansionfile.fileSize, false))
					return false;
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Starts verifying the expansion files in the background.
	 */
	void startVerification() {
		// Each run starts uncancelled and counts its files afresh, so a failed run leaves nothing
		// towards the total.
		validatedCount = 0;
		verificationCancelled = false;
		// verifyFiles ignores its parameters, so the argument passed here has no effect.
		new VerifyTask().execute(new Object());
	}

	/**
	 * Checks that each expansion file is present with the required size and
	 * that its hash matches the stored one; a file without stored information
	 * gets its hash stored.
	 */
	protected class VerifyTask extends AsyncTask<Object, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			return verifyFiles(params);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			showVerifyProgress(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onVerifyComplete(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on the worker thread. A cancel, a missing file, a null hash or a hash mismatch stops
		 * the loop, and a mismatched file is deleted. An IOException marks failure but goes on to
		 * the next file. A file with no stored record has its hash saved and is accepted.
		 */
		protected Boolean verifyFiles(Object... params) {
			boolean result = true;
			if (expansionFiles != null) {
				for (ExpansionFileInfo expansionFile : expansionFiles) {
					if (verificationCancelled) {
						result = false;
						break;
					}
					String fileName = Helpers.getExpansionAPKFileName(DownloaderActivity.this, expansionFile.mainFile,
							expansionFile.fileVersion);
					if (Helpers.doesFileExist(DownloaderActivity.this, fileName, expansionFile.fileSize, false)) {
						try {
							String fileHash = FileHashUtils.getFileHash(Helpers.a(context, fileName));
							// Looks up the record that an earlier run saved under this file's key.
							ExpansionFileInfo expansionFileInfo = ExpansionFileStore.load(context,
									ExpansionFileStore.getKey(expansionFile));
							if (fileHash == null) {
								result = false;
								break;
							} else {
								if (expansionFileInfo != null) {
									// Verify against the stored hash
									if (fileHash.equalsIgnoreCase(expansionFileInfo.getHash()))
										validatedCount++;
									else {
										// Deleted, so that a retry downloads the file again.
										new File(Helpers.a(context, fileName)).delete();
										result = false;
										break;
									}
								} else {
									// No information stored yet: store the hash
									// and accept the file
									expansionFile.setHash(fileHash);
									ExpansionFileStore.save(context, expansionFile);
									validatedCount++;
								}

							}
						} catch (IOException e) {
							// The loop goes on after an IOException, so later files can still
							// raise validatedCount, but the run as a whole still fails.
							result = false;
							e.printStackTrace();
						}
					} else {
						result = false;
						break;
					}
				}

				// Only a fully successful run hides the dialog, through publishProgress and
				// showVerifyProgress on the UI thread, and waits on checkMinTimeSplash here on the
				// worker thread.
				if (result) {
					publishProgress(0);
					checkMinTimeSplash();
				}

			}
			return result;
		}

		protected void showVerifyProgress(Integer... values) {
			setDisplayState(DisplayState.DIALOG_DOWNLOAD_NO_VISIBLE);
			super.onProgressUpdate(values);
		}

		protected void onVerifyComplete(Boolean result) {
			// A cancelled or destroyed activity never goes on to the remote load.
			if (result && !verificationCancelled) {
				if (isValidationRequired())
					setDisplayState(DisplayState.VALIDATION_COMPLETED);
				else
					startRemoteInfoLoad();
			} else {
				// A cancelled run also lands here, even when every file matched.
				setDisplayState(DisplayState.VALIDATION_FAILED);
			}
			super.onPostExecute(result);
		}

	}

	private void setPausedState(boolean paused) {
		this.paused = paused;
		int stringResourceID = paused ? ExpansionResourceIds.StringIds.text_button_resume
				: ExpansionResourceIds.StringIds.text_button_pause;
		pauseButton.setText(stringResourceID);
	}

	@Override
	public void onServiceConnected(IDownloaderService service) {
		downloaderService = service;
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		// Downloaded files are verified like present ones, which then starts the remote load.
		if (newState == STATE_COMPLETED) {
			startVerification();
			return;
		}
		// Every state other than completed and failed-fetching-URL shows the unknown-state text.
		statusText.setText(newState == STATE_FAILED_FETCHING_URL ? ExpansionResourceIds.StringIds.state_failed_fetching_url
				: ExpansionResourceIds.StringIds.state_unknown);
	}

	/**
	 * Returns null until onCreate has run in this process.
	 */
	public static String getCachedKey() {
		return downloadKey;
	}

	/**
	 * Return the download key, later available through getCachedKey().
	 */
	public abstract String getDownloadKey();

	/**
	 * Return the button background drawable resource, or 0 for none.
	 */
	public abstract int getButtonBackground();

	/**
	 * Return the splash layout resource, or 0 for none.
	 */
	public abstract int getSplashLayout();

	/**
	 * Return the expansion files information of this application.
	 */
	public abstract ExpansionFileInfo[] getExpansionFiles();
}
