/*
 * Restore-transactions screen whose only customization is naming Home as its main activity.
 */
package com.selnodor.multi.pocoyopuertas;

import com.gi.homecollection.HomeCollectionRestoreTransactions;

public class RestoreTransactions extends HomeCollectionRestoreTransactions{
    public static final String TAG = RestoreTransactions.class.getSimpleName();

    @Override
    protected Class<?> getMainActivity() {
        return Home.class;
    }
}
