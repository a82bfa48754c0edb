package com.gi.touchybooksmotor.games.match;

import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.loaders.GISceneLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An actor of the Match Pair games. "selectPair" names the actor it matches. A touch runs its
 * "touch" action and hands it to the scene; "success" and "fail" run as the pairs card does, then
 * unlock the selection.
 */
public class TBMActorGameMatchPair extends TBMActorGame {

	private TBMSceneGameMatchPair matchScene;

	/**
	 * Name of the actor this one matches; may be null when the other actor names this one.
	 */
	private String selectPair;

	public TBMActorGameMatchPair(String name, HashMap<String, Object> plist) {
		super(name, plist);
		this.selectPair = (String) plist.get(ConstantAndroid.SELECT_PAIR);

		// Since this is a game we want it to receive touches.
		this.touchable = true;
	}

	@Override
	public void runActionNamed(String name) {
		if (name.equals(ConstantAndroid.TOUCH)) {
			if (this.matchScene.getCanSelectMorePairs()) {
				super.runActionNamed(name);
				this.matchScene.pairSelected(this);
			}
		} else if (name.equals(ConstantAndroid.SUCCESS) || name.equals(ConstantAndroid.FAIL)) {
			// The loaded action, then a CCCallFunc calling setCanSelectMorePairs(true) on the scene.
			List<Object> arguments = new ArrayList<Object>();
			arguments.add(this.scene.getName());
			arguments.add(ConstantAndroid.SET_CAN_SELECT_MORE_PAIRS);
			arguments.add(Boolean.TRUE);
			HashMap<String, Object> actionPlist = new HashMap<String, Object>();
			actionPlist.put(ConstantAndroid.TYPE, "CCCallFunc");
			actionPlist.put(ConstantAndroid.PARAMETERS, arguments);

			GIActionWrapper callback = GIActionFactory.sharedGIActionFactory().actionWithName(
					ConstantAndroid.SELECT_CALL_BACK, actionPlist, this);
			GIActionWrapper[] actionArray = (GIActionWrapper[]) this.actions.get(name);
			this.runAction((actionArray == null) ? callback
					: new GIActionSequence(name + "-" + callback.getName(), this, actionArray[0], callback));
		} else {
			super.runActionNamed(name);
		}
	}

	@Override
	public void setScene(GIScene scene) {
		super.setScene(scene);
		this.matchScene = (TBMSceneGameMatchPair) scene;

		if (scene != null) {
			this.matchScene.registerMatchActor(this);

			GISceneLoader.sharedGISceneLoader().loadAction(ConstantAndroid.FAIL, this.scene, this);
			GISceneLoader.sharedGISceneLoader().loadAction(ConstantAndroid.SUCCESS, this.scene, this);
		}
	}

	/**
	 * Two different actors match when either names the other.
	 */
	public boolean isPairOf(TBMActorGameMatchPair actor) {
		return (actor != this) && (actor.getName().equals(this.selectPair) || this.name.equals(actor.getSelectPair()));
	}

	public String getSelectPair() {
		return selectPair;
	}
}
