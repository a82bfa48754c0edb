/*
 * Runs a spot-the-differences scene. Difference actors register as they join the scene,
 * configureGame sizes a counter child to their number, and each reported find steps that counter
 * until reaching its limit triggers onWin. The decrementCount flag in the data decides between
 * counting down from the total and counting up from zero; it is true unless the data sets it. All
 * differences must register before configureGame, because the counter range is fixed from the list
 * size at that point.
 */
package com.gi.touchybooksmotor.games.differences;

import com.gi.touchybooksmotor.actors.GIActorCounter;
import com.gi.touchybooksmotor.games.base.TBMSceneGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TBMSceneGameDifferences extends TBMSceneGame implements ITBMSceneGameDifferences {

    public static final String TBM_SCENE_GAME_DIFFERENCES_ACTOR_DIFFERENCES_COUNTER_NAME = "differencesCounter";
    public static final String TBM_SCENE_GAME_DIFFERENCES_ACTOR_DIFFERENCES_CONTAINER_NAME = "differencesContainer";
    public static final String TBM_SCENE_GAME_DIFFERENCES_CONFIG_KEY_DECREMENT_COUNT = "decrementCount";

    protected List<TBMActorGameDifferencesDifference> differences;
    protected GIActorCounter foundDifferencesCounter = null;
    protected Boolean decrementCount = true;

    public TBMSceneGameDifferences(String name, HashMap<String, Object> data) {
        super(name, data);

        this.differences = new ArrayList<TBMActorGameDifferencesDifference>();

        Object decrementCount = data.get(TBM_SCENE_GAME_DIFFERENCES_CONFIG_KEY_DECREMENT_COUNT);
        // A non-Boolean value under this key throws ClassCastException.
        if (decrementCount != null) this.decrementCount = (Boolean) decrementCount;
    }

    @Override
    public Boolean checkGamePreconditions() {
        Boolean valid = super.checkGamePreconditions();
        // The scene is valid only with the counter child and at least one registered difference; &
        // evaluates every operand.
        return ((GIActorCounter) this.childByName(TBM_SCENE_GAME_DIFFERENCES_ACTOR_DIFFERENCES_COUNTER_NAME) != null & valid) & this.differences.size() > 0;
    }

    @Override
    public void configureGame() {

        Integer differenceCount = this.differences.size();
        this.foundDifferencesCounter = (GIActorCounter) this.childByName(TBM_SCENE_GAME_DIFFERENCES_ACTOR_DIFFERENCES_COUNTER_NAME);

        if (this.foundDifferencesCounter != null) {

            this.foundDifferencesCounter.setMinCount(0);
            // For example, with 4 differences the counter covers 0 to 4 and starts at 4 when
            // counting down, or at 0 when counting up.
            if (this.decrementCount) {
                this.foundDifferencesCounter.setMinCount(0);
                this.foundDifferencesCounter.setMaxCount(differenceCount);
                this.foundDifferencesCounter.setInitialValue(differenceCount);
            } else {
                this.foundDifferencesCounter.setMaxCount(differenceCount);
                this.foundDifferencesCounter.setInitialValue(0);
            }


            this.foundDifferencesCounter.reset();
        }
    }

    @Override
    public void registerDifference(TBMActorGameDifferencesDifference difference) {
        this.differences.add(difference);
    }

    @Override
    public void differenceFound(TBMActorGameDifferencesDifference difference) {

        Boolean limitReached = false;

        // Counting down wins once the counter reports its minimum, and counting up once it reports
        // its maximum; with 4 differences, either way the fourth find reaches the limit.
        if (this.decrementCount) {
            this.foundDifferencesCounter.decrementCount();
            limitReached = this.foundDifferencesCounter.minCountReached();
        } else {
            this.foundDifferencesCounter.incrementCount();
            limitReached = this.foundDifferencesCounter.maxCountReached();
        }

        if (limitReached) {
            this.onWin();
        }
    }

}
