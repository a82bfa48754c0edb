/*
 * Configures the Google billing home collection activity with a fixed system string, push id and
 * splash class name, multilanguage on, and the same "remove_ads" item id that Home uses.
 */
package com.selnodor.multi.pocoyopuertas;

import com.gi.homecollection.stores.PTSIABHomeCollectionGoogle;

public class Main extends PTSIABHomeCollectionGoogle {
    public static final String TAG = Main.class.getSimpleName();

    @Override
    public String getActualSystem() {
        return "iPad";
    }

    @Override
    protected String getPushID() {
        return "71";
    }

    @Override
    protected String getPushActivityClassName() {
        // A plain string the compiler does not check, so renaming or moving Splash needs this
        // value updated.
        return "com.selnodor.multi.pocoyopuertas.Splash";
    }

    @Override
    protected boolean isMultilanguage() {
        return true;
    }

    @Override
    protected String getInAppItemId(){
        return "remove_ads";
    }
}
