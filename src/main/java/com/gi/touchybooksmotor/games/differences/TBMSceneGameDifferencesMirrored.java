/*
 * Extends the differences scene so that each difference may have a copy whose name ends in the
 * _mirror suffix. Mirrors are kept out of the counted list, so each pair counts once. Touching
 * either member of a pair deactivates both and reports a single find through the base scene.
 */
package com.gi.touchybooksmotor.games.differences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TBMSceneGameDifferencesMirrored extends TBMSceneGameDifferences implements ITBMSceneGameDifferencesMirrored {

    private static final String DCA_SCENE_GAME_DIFFERENCES_MIRROR_SUFFIX = "_mirror";

    private List<TBMActorGameDifferencesDifference> activeMirrors;

    public TBMSceneGameDifferencesMirrored(String name, HashMap<String, Object> data) {
        super(name, data);
        this.activeMirrors = new ArrayList<>();
    }

    @Override
    public Boolean checkGamePreconditions() {
        Boolean valid = super.checkGamePreconditions();
        // Valid with no mirrors at all, or with exactly one mirror per counted difference; for
        // example, 3 originals with 2 mirrors fails.
        return ((this.activeMirrors.size() <= 0) || (this.activeMirrors.size() == this.differences.size())) & valid;
    }

    @Override
    public void registerDifference(TBMActorGameDifferencesDifference difference) {
        // Mirrors go only into activeMirrors, so the base scene never counts them.
        if (isMirror(difference)) {
            this.activeMirrors.add(difference);
        } else {
            super.registerDifference(difference);
        }
    }

    @Override
    public void differenceFound(TBMActorGameDifferencesDifference difference) {
        if (!this.isMirror(difference)) {
            // Touching original "a" looks up "a_mirror". That mirror is skipped when it is already
            // inactive, which is the case when the touch came through the mirror itself.
            TBMActorGameDifferencesDifference mirror = (TBMActorGameDifferencesDifference) this.childByName(difference.getName() + DCA_SCENE_GAME_DIFFERENCES_MIRROR_SUFFIX);
            // scenes without mirrors are allowed, so the mirror may be missing
            if (mirror != null && mirror.getActive()) {
                mirror.setActive(false);
                mirror.onSuccess();
            }
            super.differenceFound(difference);
        } else {
            // Touching a mirror sends "touch" to its original, and the find is counted through the
            // branch above. The mirror has already deactivated itself, so its success handling is
            // not repeated.
            String originalName = difference.getName().replace(DCA_SCENE_GAME_DIFFERENCES_MIRROR_SUFFIX, "");
            TBMActorGameDifferencesDifference original = (TBMActorGameDifferencesDifference) this.childByName(originalName);
            original.runActionNamed("touch");
        }
    }

    @Override
    public Boolean isMirror(TBMActorGameDifferencesDifference difference) {
        Boolean isMirror = false;
        // A null difference counts as not being a mirror.
        if (difference != null) {
            isMirror = difference.getName().endsWith(DCA_SCENE_GAME_DIFFERENCES_MIRROR_SUFFIX);
        }
        return isMirror;
    }

}
