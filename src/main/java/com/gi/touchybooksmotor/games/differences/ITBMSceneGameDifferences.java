/*
 * Scene callbacks: difference actors register themselves, then report each touch as a find.
 */
package com.gi.touchybooksmotor.games.differences;

public interface ITBMSceneGameDifferences {

    public void registerDifference(TBMActorGameDifferencesDifference difference);
    public void differenceFound(TBMActorGameDifferencesDifference difference);

}
