/*
 * Holds back page turns in read-myself mode until the reader has stepped through each of the
 * scene's texts. setManagementData fixes the order and count of the texts and resets the position
 * to the first one. manageActor then registers each listed actor as it appears. The scene manager,
 * to which the constructor subscribes this object, asks allowPageChange on each forward or
 * backward turn. A refused turn moves to the next or previous text instead, running onManageOut on
 * the current actor and onManageIn on the new one.
 */
package com.gi.touchybooksmotor.managers;

import android.util.Log;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.delegate.IGIPageChangeDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class GITextManager implements IGITextManager,IGIPageChangeDelegate {
/**
 * readForMyselfBehavior starts at 0, so this page-lock behaviour is the default.
 */
public static final int PAGE_LOCK_UNTIL_TEXT_READ = 0;

private static GITextManager sharedGITextManager = null;
private HashMap<String, Object> managementData;
private List<String> managedActorsNames;
private int readForMyselfBehavior;
/**
 * While 0, allowPageChange lets every turn through.
 */
private Integer managedTextsCount=0;
/**
 * Actors keyed by name; manageActor accepts only names already listed in managedActorsNames.
 */
private HashMap<String, Object> managedActors;
/**
 * Starts at -1 and goes to 0 when a scene hands over its managed texts.
 */
private Integer currentTextIndex;

public GITextManager() {
    TBMSceneManager.sharedTBMSceneManager().addPageChangeDelegate(this);
    managedActors = new HashMap();
    this.currentTextIndex = -1;
    // The list starts empty, so hasToBeManaged returns false until a scene's texts are set.
    managedActorsNames = new ArrayList();
}

public static GITextManager sharedGITextManager() {

    if (GITextManager.sharedGITextManager == null) {
        GITextManager.sharedGITextManager = new GITextManager();
    }
    return GITextManager.sharedGITextManager;
}

public boolean hasToBeManaged(String name)
{
    return managedActorsNames.contains(name);
}

/**
 * Actors not listed are logged and skipped; a second actor with the same name replaces the first.
 */
public void manageActor(GIActor actor) {
        String name = actor.getName();
        if (managedActorsNames.indexOf(name) != -1) {
            managedActors.put(name, actor);
        }
        else{
            Log.e(GITextManager.class.getSimpleName(),   String.format("Actor %s it's not being managed", name));
        }
}

/**
 * Example with 3 texts at index 0: "next" checks 3 == 1, is refused, and moves to index 1. The
 * next refusal moves to 2, and then 3 == 3 lets the page turn with the index left at 2. Backward
 * turns are refused until the index is back at 0. In any other play mode, or with no texts, every
 * turn is allowed.
 */
public boolean allowPageChange(boolean isNextPage) {
        boolean allowsTransition = true;
        switch (this.readForMyselfBehavior) {
            case GITextManager.PAGE_LOCK_UNTIL_TEXT_READ:
                    if (ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself == GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode() && managedTextsCount.intValue() > 0 ) {
                            int newIndex;
                            if (isNextPage) {
                                allowsTransition = this.managedTextsCount.intValue() == this.currentTextIndex + 1;
                                newIndex = currentTextIndex + 1;
                            }
                            else {
                                allowsTransition = currentTextIndex == 0;
                                newIndex = currentTextIndex - 1;
                            }
                            if (!allowsTransition)
                            {


                                // Both actors must already be registered through manageActor,
                                // since they are looked up by name at the old and new positions.
                                GIActor currentActor = (GIActor) this.managedActors.get(managedActorsNames.get(this.currentTextIndex));
                                GIActor newActor = (GIActor) this.managedActors.get(managedActorsNames.get(newIndex));
                                currentActor.runActionNamed("onManageOut");
                                newActor.runActionNamed("onManageIn");
                                this.currentTextIndex = newIndex;
                            }
                    }

                break;
            default:
                break;
        }
        return allowsTransition;

}

public boolean shouldChangeToNextPage() {
   return allowPageChange( true);
}

public boolean shouldChangeToPrevPage() {
   return allowPageChange(  false);
}

/**
 * Drops only the shared reference; the next sharedGITextManager() call builds a fresh instance
 * with no texts.
 */
public static void end(){
    GITextManager.sharedGITextManager=null;
}

// Getters & Setters
public int getReadForMyselfBehavior() {
    return readForMyselfBehavior;
}

public void setReadForMyselfBehavior(int readForMyselfBehavior) {
    this.readForMyselfBehavior = readForMyselfBehavior;
}

public HashMap<String, Object> getManagementData() {
    return managementData;
}

public void setManagementData(HashMap<String, Object> managementData) {
    this.managementData = managementData;
    // The scene's managed texts are the actor names it lists, in name order; the first is read first.
    this.managedActorsNames = managementData != null ? new ArrayList<String>(new TreeMap<String, Object>(managementData).keySet()) : new ArrayList<String>();
    this.managedTextsCount = managedActorsNames.size();
    this.managedActors.clear();
    this.currentTextIndex = 0;
}

public List<String> getManagedActorsNames() {
    return managedActorsNames;
}

public void setManagedActorsNames(List<String> managedActorsNames) {
    this.managedActorsNames = managedActorsNames;
}

public HashMap<String, Object> getManagedActors() {
    return managedActors;
}

public void setManagedActors(HashMap<String, Object> managedActors) {
    this.managedActors = managedActors;
}

public Integer getManagedTextsCount() {
    return managedTextsCount;
}

/**
 * The count sets the limits in allowPageChange while the names list drives actor lookups, so
 * setting one without the other breaks their match.
 */
public void setManagedTextsCount(Integer managedTextsCount) {
    this.managedTextsCount = managedTextsCount;
}

public Integer getCurrentTextIndex() {
    return currentTextIndex;
}

public void setCurrentTextIndex(Integer currentTextIndex) {
    this.currentTextIndex = currentTextIndex;
}

public static GITextManager getSharedGITextManager() {
    return sharedGITextManager;
}

public static void setSharedGITextManager(GITextManager sharedGITextManager) {
    GITextManager.sharedGITextManager = sharedGITextManager;
}

}
