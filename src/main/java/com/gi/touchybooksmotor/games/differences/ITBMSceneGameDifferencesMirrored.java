/*
 * Lets a differences scene tell mirror copies apart from original differences.
 */
package com.gi.touchybooksmotor.games.differences;

public interface ITBMSceneGameDifferencesMirrored {

    public Boolean isMirror(TBMActorGameDifferencesDifference difference);

}
