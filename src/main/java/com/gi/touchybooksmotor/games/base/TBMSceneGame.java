package com.gi.touchybooksmotor.games.base;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract game scene class.
 * All game scene classes implementing this must have at least these actions:
 *		1-win: Triggers the action when the user wins the game.
 *		2-lose: Triggers the action if the user loses the game.
 *		3-reset: Resets the game to its initial state.
 * 
 */
public class TBMSceneGame extends GIScene implements ITBMSceneGame  {
	private static final String TBM_SCENE_GAME_ANIMATION_WIN = "win";
	private static final String TBM_SCENE_GAME_ANIMATION_LOSE = "lose";
	private static final String TBM_SCENE_GAME_ANIMATION_RESET = "reset";
	
	public TBMSceneGame(String sceneName, HashMap<String, Object> properties) {
		super(sceneName, properties);
		
		// This is set for every game scene.
		ignoresAutoplay = true;
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// "reset" is matched case-insensitively and never forwarded. A configured "reset" action
		// therefore never runs.
		if(TBMSceneGame.TBM_SCENE_GAME_ANIMATION_RESET.equalsIgnoreCase(actionName)) {
			this.reset();
		}
		else {
			super.runActionNamed(actionName);
		}
	}
	
	@Override
	public void onEnter() {
		// Preconditions are checked before configureGame. With assertions disabled, a false result
		// is ignored and configuration still runs.
		Boolean check = this.checkGamePreconditions();
		assert(check) : "Game preconditions not satisfied";
		
		// Configure
		this.configureGame();
		
		super.onEnter();
	}
	
	/**
	 * Game scenes never highlight.
	 */
	public boolean shouldPerformHighlight() {
		return false;
	}
	
	public Boolean checkGamePreconditions() {
		// Override in descendants if needed
		return true;
	}

	public void configureGame() {
		// Override in descendants
	}
	
	/**
	 * Runs the "win" action first, then sends the "win" custom command with an empty argument
	 * list.
	 */
	public void onWin() {
		this.runActionNamed(TBMSceneGame.TBM_SCENE_GAME_ANIMATION_WIN);
		
		TBMFacade.sharedTBMFacade().getFacadeDelegate().performCustomCommand("win", new ArrayList<Object>());
	}
	
	public void onLose() {
		this.runActionNamed(TBMSceneGame.TBM_SCENE_GAME_ANIMATION_LOSE);
	}

	/**
	 * Reloads the whole current scene. Overrides must call super to keep the reload.
	 */
	public void reset() {
		// Override in descendants if needed
		
		GIEbookModelLocator.gSceneManager.reloadCurrentScene();
	}
}
