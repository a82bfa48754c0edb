/*
 * Splash screen settings: version "1", Home as main activity, RestoreTransactions for restoring
 * purchases, the SELNODOR_BOOKS billing account, and a minimum display time.
 */
package com.selnodor.multi.pocoyopuertas;

import com.gi.homecollection.HomeCollectionSplash;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingService;

public class Splash extends HomeCollectionSplash{

    public static final String TAG = Splash.class.getSimpleName();

    @Override
    protected String getVersion() {
        return "1";
    }

    @Override
    protected Class<?> getMainActivity() {
        return Home.class;
    }

    @Override
    protected Class<?> getRestoreActivity() {
        // Both activity classes named here live in this package, so the splash routes to this
        // app's own screens.
        return RestoreTransactions.class;
    }

    @Override
    protected PtStandaloneBillingService.Account getAccount() {
        return PtStandaloneBillingService.Account.SELNODOR_BOOKS;
    }

    @Override
    public long getMinTimeToShowSplash() {
        return 5000L;
    }
}
