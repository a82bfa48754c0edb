/*
 * Win dialog actor that keeps one static currentDialog slot shared by all instances, so at most
 * one dialog is shown at a time. onEnter finds the text, overlay and container children by name
 * and sets their starting state. After that, runActionNamed lets showDialog open only when the
 * slot is empty and hideDialog close only when this dialog holds it. prepareForExit frees the slot
 * if held. onEnter must run before either action, since it sets the child fields.
 */
package com.gi.touchybooksmotor.games.base;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Abstract win dialog actor class.
 * All win dialog actor classes implementing this must have at least these actions:
 *		1-showDialog: Shows the dialog (and hides all other dialogs)
 *		2-hideDialog: Hides the dialog
 * 
 */

public class TBMActorGameWinDialog extends GIActor implements ITBMActorGameWinDialog {
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CONFIG_KEY_TEXT_IMAGE = "textImage";
	/**
	 * Names of the child actors; onEnter looks up the text, overlay and container children by
	 * these names.
	 */
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CHILD_TEXT = "dialog__text";
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CHILD_OVERLAY = "dialog__overlay";
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CHILD_CONTAINER = "dialog__container";
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CHILD_BACK = "dialog__back";
	private static final String TBM_ACTOR_GAME_WIN_DIALOG_CHILD_RESET = "dialog__reset";
	
	// Currently there can only be one dialog at a time in a pagescene
	private static TBMActorGameWinDialog currentDialog = null;
	
	private GIActor childText;
	private GIActor childOverlay;
	private GIActor childContainer;
	
	private String textImage;
	
	public TBMActorGameWinDialog(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
		
		// The value is cast to String, and the assert checks it only when assertions are enabled.
		textImage = (String)properties.get(TBMActorGameWinDialog.TBM_ACTOR_GAME_WIN_DIALOG_CONFIG_KEY_TEXT_IMAGE);
		assert(textImage != null) : "Need a text image";
	}
	
	@Override
	public void onEnter() {
		// Configure children
		childText = this.childByName(TBMActorGameWinDialog.TBM_ACTOR_GAME_WIN_DIALOG_CHILD_TEXT);
		assert(childText != null) : "No se encuentra el hijo: text";
		
		childOverlay = this.childByName(TBMActorGameWinDialog.TBM_ACTOR_GAME_WIN_DIALOG_CHILD_OVERLAY);
		assert(childOverlay != null) : "No se encuentra el hijo: overlay";
		
		childContainer = this.childByName(TBMActorGameWinDialog.TBM_ACTOR_GAME_WIN_DIALOG_CHILD_CONTAINER);
		assert(childContainer != null) : "No se encuentra el hijo: container";
		
		// With a screen height of 768, the container starts at (0, -768), below the visible area,
		// until its show action runs.
		CGSize screenSize = GIDirector.sharedGIDirector().screenSize();
		
		// Move container outside of screen
		childContainer.getNode().setPosition(CGPoint.make(0, -screenSize.height));
		
		// Change text
		childText.changeTexture(textImage);
		
		// Change overlay properties
		childOverlay.getNode().setOpacity(0);
		
		super.onEnter();
	}
	
	@Override
	public void prepareForExit() {
		if(TBMActorGameWinDialog.currentDialog == this) {
			TBMActorGameWinDialog.currentDialog = null;
		}
		
		super.prepareForExit();
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// The literal is the receiver here, so a null action name just matches neither branch
		// instead of throwing.
		if("showDialog".equalsIgnoreCase(actionName) && TBMActorGameWinDialog.currentDialog == null) {
			TBMActorGameWinDialog.currentDialog = this;
			
			childOverlay.setTouchable(true);
			childOverlay.runActionNamed("show");
			childContainer.runActionNamed("show");
		}
		else if("hideDialog".equalsIgnoreCase(actionName) && TBMActorGameWinDialog.currentDialog == this) {
			TBMActorGameWinDialog.currentDialog = null;
			
			childOverlay.setTouchable(false);
			childOverlay.runActionNamed("hide");
			childContainer.runActionNamed("hide");
		}
		
		// This runs for every name, even when the guard skipped the child updates, so a blocked
		// showDialog still runs this actor's own action of that name.
		super.runActionNamed(actionName);
	}
}
