/*
 * Configures the home collection screen with its cover drawable, the Main activity it launches,
 * and the "remove_ads" in-app item id.
 */
package com.selnodor.multi.pocoyopuertas;

import com.gi.homecollection.HomeCollection;

public class Home extends HomeCollection {
    public static final String TAG = Home.class.getSimpleName();

    @Override
    protected int getMainAppCoverResId() {
        return R.drawable.cover;
    }

    @Override
    protected Class<?> getMainAppClass() {
        return Main.class;
    }

    @Override
    protected String getInAppItemId() {
        return "remove_ads";
    }
}
