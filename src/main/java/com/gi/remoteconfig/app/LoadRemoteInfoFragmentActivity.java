/*
 * Base splash activity that, on every resume, starts a background task to parse the remote config
 * at the subclass's URL, run the subclass's own background work, and wait out a minimum splash
 * time counted from onCreate. Back on the UI thread, the task reads the splash, rate-app, TapJoy
 * and Flurry data from the parser singletons and connects to TapJoy when it is enabled. It then
 * does one of three things: shows the update splash dialog, shows the rate-app dialog, or launches
 * the application. Subclasses supply the URL, the background work, the readiness check and the
 * launch action.
 */
package com.gi.remoteconfig.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.gi.remoteconfig.AppResources;
import com.gi.remoteconfig.model.DialogSplash;
import com.gi.remoteconfig.model.FlurryData;
import com.gi.remoteconfig.model.RateAppDialog;
import com.gi.remoteconfig.model.TapJoyData;
import com.gi.remoteconfig.tapjoy.TapjoyLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class LoadRemoteInfoFragmentActivity extends CustomFragmentActivity {

    /**
     * Dialog ids that showCustomDialog switches on; the task requests them through
     * showCustomAsyncDialog.
     */
    public static final int ALERT_DIALOG_RATE_APP = 619;
    public static final int ALERT_DIALOG_SPLASH = 1337;

    /**
     * Task for the current resume, replaced on each onResume; customPublishProgress forwards
     * progress to it.
     */
    protected LoadInformationTask loadInformation;
    /**
     * These four fields stay null until onPostExecute fills them from the parser singletons.
     */
    private RateAppDialog rateAppDialog;
    private DialogSplash dialogSplash;
    private TapJoyData tapJoyData;
    private FlurryData flurryData;
    /**
     * Time of onCreate in milliseconds, the start point for the minimum splash time.
     */
    private long timeInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited context field is what the rate-dialog listeners and showRateApp use.
        context = this;
        this.timeInit = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the activity starts a new task and a
        // new fetch.
        this.launchBackgroundProcess();
    }

    protected abstract String getUrlRemoteConfig();

    /**
     * Runs on the background thread after the config parse; its result is later passed to
     * readyToLaunch.
     */
    protected abstract Integer customDoInBackground();

    protected abstract void launchApplication();

    protected abstract boolean enableRateAppDialog();

    protected abstract boolean enableDialogSplash();

    protected int getRateAppDialogNeutralButton() {
        return AppResources.StringIds.rate_app_dialog_neutral_button;
    }

    protected int getRateAppDialogNegativeButton() {
        return AppResources.StringIds.rate_app_dialog_negative_button;
    }

    protected int getRateAppDialogPositiveButton() {
        return AppResources.StringIds.rate_app_dialog_positive_button;
    }

    protected int getRateAppDialogMessage() {
        return AppResources.StringIds.rate_app_dialog_message;
    }

    protected int getRateAppDialogTitle() {
        return AppResources.StringIds.rate_app_dialog_title;
    }

    /**
     * Gets the customDoInBackground result; when false, neither the rate dialog nor the launch
     * happens, though the splash dialog still can.
     */
    protected abstract boolean readyToLaunch(Integer result);

    public RateAppDialog getRateAppDialog() {
        return this.rateAppDialog;
    }

    protected com.gi.remoteconfig.parser.ConfigParser getConfigParser() {
        return com.gi.remoteconfig.parser.ConfigParser.getInstance();
    }

    public abstract long getMinTimeToShowSplash();

    /**
     * Blocks the calling thread, the task's background thread, polling every 100 ms until the
     * minimum time since onCreate has passed. For example, with timeInit 1000 and a minimum of
     * 3000 it returns once the clock reaches 4000, and it returns at once if that time is already
     * past. An interrupt is only printed and the loop keeps going.
     */
    protected void checkMinTimeSplash() {
        long timeNow = Calendar.getInstance().getTimeInMillis();
        while (this.timeInit + this.getMinTimeToShowSplash() > timeNow) {
            timeNow = Calendar.getInstance().getTimeInMillis();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean showCustomDialog(int id) {
        boolean result = false;
        switch (id) {
            case ALERT_DIALOG_SPLASH:
                if (this.dialogSplash.isForced()) {
                    this.showAlertDialogFragment(
                            id, null, null, this.dialogSplash.getMessage(), android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW, Uri.parse(dialogSplash
                                                    .getUrl()));
                                    startActivity(intent);
                                    dismissCustomDialogs();
                                    // Ending the process stops the app from continuing past the
                                    // update prompt once the URL is opened.
                                    System.exit(1);
                                }
                            }, null, null);
                } else {
                    this.showAlertDialogFragment(
                            ALERT_DIALOG_SPLASH, null, null, this.dialogSplash.getMessage(),
                            android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW, Uri.parse(dialogSplash
                                    .getUrl()));
                                    startActivity(intent);
                                    dismissCustomDialogs();
                                    System.exit(1);
                                }
                            }, android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismissCustomDialogs();
                                    launchApplication();
                                }
                            });
                }
                result = true;
                break;
            // Positive stores -1 (which showRateApp treats as never ask again), opens the rating
            // URL and ends the process. Negative also stores -1 but launches the app. Neutral
            // launches without touching the count, so the dialog can come back.
            case ALERT_DIALOG_RATE_APP:
                this.showAlertDialogFragment(
                        id, null, this.getRateAppDialogTitle(),
                        this.getRateAppDialogMessage(), this.getRateAppDialogPositiveButton(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rateAppDialog.saveLaunchCount(context, -1);
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(rateAppDialog.getUrl()));
                                context.startActivity(intent);
                                System.exit(1);
                            }
                        }, this.getRateAppDialogNegativeButton(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rateAppDialog.saveLaunchCount(context, -1);
                                launchApplication();
                            }
                        }, this.getRateAppDialogNeutralButton(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                launchApplication();
                            }
                        });
                result = true;
                break;
        }
        return result;
    }

    /**
     * Hook called on the UI thread for each customPublishProgress call; it does nothing by
     * default.
     */
    protected void customOnProgressUpdate(Object... values) {}

    protected void launchBackgroundProcess() {
        this.loadInformation = new LoadInformationTask();
        this.loadInformation.execute();
    }

    /**
     * Returns true only when the installed version is lower than the minimum, comparing three
     * numeric parts from left to right. For example, minimum "2.1" becomes [2,1,0] and actual
     * "2.0.5" gives 2==2, then 0<1, so the result is true. Equal versions, part counts other than
     * three, non-numeric parts and a missing package all give false.
     */
    private boolean showDialogSplash(DialogSplash splashDialog) {
        try {
            if (this.enableDialogSplash() && splashDialog != null && splashDialog.isEnabled()) {
                String dialogMinimumVersion = splashDialog.getMinimumVersion();
                String actualVersion = getVersionName(this);

                if (dialogMinimumVersion != null && actualVersion != null) {
                    List<String> minimumValues = this.listPartsVersionName(dialogMinimumVersion);
                    List<String> actualValues = this.listPartsVersionName(actualVersion);

                    if (actualValues.size() == 3 && minimumValues.size() == 3) {
                        for (int i = 0; i < minimumValues.size(); i++) {
                            Integer minimum = Integer.parseInt(minimumValues.get(i));
                            Integer actual = Integer.parseInt(actualValues.get(i));

                            if (actual < minimum) {
                                return true;
                            } else if (actual > minimum) {
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Pads at most one "0", so "2.1" becomes three parts, while "2" becomes only two and fails the
     * size check in showDialogSplash.
     */
    private List<String> listPartsVersionName(String versionName) {
        List<String> result = new ArrayList<String>();
        String parts[] = versionName.split("\\.");
        if (parts != null) {
            result = new ArrayList<String>(Arrays.asList(parts));
            // por si solo han puesto version x.x
            if (result.size() < 3) {
                result.add("0");
            }
        }
        return result;
    }

    /**
     * The default threshold is 5 launches. With repeat on, the dialog shows at every multiple, for
     * example 5, 10, 15. Otherwise it shows on every check once the count reaches the threshold. A
     * stored -1 disables both the dialog and counting.
     */
    private boolean showRateApp(RateAppDialog rateAppDialog) {
        boolean result = false;

        if (this.enableRateAppDialog() && rateAppDialog != null && rateAppDialog.isEnabled()
                && rateAppDialog.getUrl() != null && !rateAppDialog.getUrl().equals("")) {
            Integer launchNumberToShowRateDialog = 5;
            if (rateAppDialog.getLaunchNumber() != null) {
                launchNumberToShowRateDialog = rateAppDialog.getLaunchNumber();
            }
            int numberLaunch = rateAppDialog.getLaunchCount(this.context);
            if (numberLaunch != -1) {
                if (rateAppDialog.getRepeat() != null && rateAppDialog.getRepeat()) { // cada XX
                    if (numberLaunch > 0 && numberLaunch % launchNumberToShowRateDialog == 0) {
                        result = true;
                    }
                } else { // cuando llega a XX
                    if (numberLaunch >= launchNumberToShowRateDialog) {
                        result = true;
                    }
                }
                // The count is raised after the check, so the first check sees the stored value.
                // It runs only when onPostExecute reaches this method, which means the splash was
                // not shown, and it runs even if readyToLaunch then returns false.
                rateAppDialog.saveLaunchCount(this.context, numberLaunch + 1);
            }
        }
        return result;
    }

    /**
     * Connects with the app id and secret key from the remote data, then logs the referrer and
     * install package that the TapJoy preferences hold, if any.
     */
    private void conectToTapJoy() {
        TapjoyLog.enableLogging(true);
        com.gi.remoteconfig.tapjoy.TapjoyConnect.requestConnect(getApplicationContext(),
                this.tapJoyData.getAppId(), this.tapJoyData.getSecretKey());

        SharedPreferences prefs = getSharedPreferences("tjcPrefrences", Context.MODE_PRIVATE);
        String referrerData = prefs.getString("referrer_debug", null);

        if (referrerData != null) {
            Log.d("TAPJOY : ", "Referrer: [" + referrerData + "]\n\nPackage: ["
                    + prefs.getString("InstallReferral", "-") + "]");
        }
    }

    /**
     * Lets customDoInBackground push progress, which publishProgress delivers to onProgressUpdate
     * on the UI thread; before the first resume there is no task and the call is ignored.
     */
    public void customPublishProgress(Object... values) {
        if (this.loadInformation != null) {
            this.loadInformation.publishUpdate(values);
        }
    }

    public class LoadInformationTask extends AsyncTask<Void, Object, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            Integer canContinue = null;
            try {
                if (LoadRemoteInfoFragmentActivity.this.getUrlRemoteConfig() != null
                        && !LoadRemoteInfoFragmentActivity.this.getUrlRemoteConfig()
                        .equalsIgnoreCase("")) {
                    LoadRemoteInfoFragmentActivity.this.getConfigParser().parse
                            (LoadRemoteInfoFragmentActivity.this.getUrlRemoteConfig());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            canContinue = LoadRemoteInfoFragmentActivity.this.customDoInBackground();
            LoadRemoteInfoFragmentActivity.this.checkMinTimeSplash();
            return canContinue;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            LoadRemoteInfoFragmentActivity.this.customOnProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dialogSplash = com.gi.remoteconfig.parser.DialogSplashParser.getInstance().getDialogSplash();
            rateAppDialog = com.gi.remoteconfig.parser.RateAppDialogParser.getInstance().getRateAppDialog();
            tapJoyData = com.gi.remoteconfig.parser.TapJoyParser.getInstance().getTapJoyData();
            flurryData = com.gi.remoteconfig.parser.FlurryParser.getInstance().getFlurryData();

            if (tapJoyData != null && tapJoyData.isEnabled()) {
                conectToTapJoy();
            }

            if (dialogSplash != null && showDialogSplash(dialogSplash)) {
                LoadRemoteInfoFragmentActivity.this
                        .showCustomAsyncDialog(ALERT_DIALOG_SPLASH);
            } else if (rateAppDialog != null && showRateApp(rateAppDialog)
                    && readyToLaunch(result)) {
                LoadRemoteInfoFragmentActivity.this
                        .showCustomAsyncDialog(ALERT_DIALOG_RATE_APP);
            } else if (readyToLaunch(result)) {
                LoadRemoteInfoFragmentActivity.this.launchApplication();
            }
        }

        public void publishUpdate(Object... values) {
            this.publishProgress(values);
        }
    }

    /**
     * showDialogSplash catches the NameNotFoundException this can throw and treats it as no
     * splash.
     */
    public static String getVersionName(Context context)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        return packageInfo.versionName;
    }
}
