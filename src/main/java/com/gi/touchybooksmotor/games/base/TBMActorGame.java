package com.gi.touchybooksmotor.games.base;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

/**
 * Abstract game actor class.
 * All game actor classes implementing this must have at least these actions:
 *		1-success: Triggers the action when the user triggers this.
 *		2-fail: Triggers the action if the user tries something wrong.
 */

public class TBMActorGame extends GIActor implements ITBMActorGame {
	/**
	 * Action names run by onSuccess and onFail. The actor's data must define actions with exactly
	 * these names.
	 */
	protected static final String TBM_ACTOR_GAME_ANIMATION_SUCCESS = "success";
	protected static final String TBM_ACTOR_GAME_ANIMATION_FAIL = "fail";
	
	public TBMActorGame(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
	}
	
	public TBMActorGame(String actorName) {
		super(actorName);
	}
	
	/**
	 * Success and failure only trigger the named actions here. Any game logic stays in the scene.
	 */
	@Override
	public void onSuccess() {
		this.runActionNamed(TBMActorGame.TBM_ACTOR_GAME_ANIMATION_SUCCESS);
	}
	
	@Override
	public void onFail() {
		this.runActionNamed(TBMActorGame.TBM_ACTOR_GAME_ANIMATION_FAIL);
	}
}
