/*
 * Turns raw action descriptions from scene data into GIActionWrapper objects. A raw action is
 * either a map of action data or a String naming a global animation import, which the shared scene
 * loader resolves into such a map. The map's "type" entry is tested against known action type
 * names in a fixed order, and the first test that passes chooses the concrete action class; the
 * name, data and owner actor are handed unchanged to its constructor. One instance is shared,
 * created lazily by sharedGIActionFactory and dropped by end(); a missing or unmatched type yields
 * null.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actions.GIActionAnimate;
import com.gi.touchybooksmotor.actions.GIActionAnimateActor;
import com.gi.touchybooksmotor.actions.GIActionBezier;
import com.gi.touchybooksmotor.actions.GIActionCallFunc;
import com.gi.touchybooksmotor.actions.GIActionChangeBGMusic;
import com.gi.touchybooksmotor.actions.GIActionChangeReadMode;
import com.gi.touchybooksmotor.actions.GIActionChangeState;
import com.gi.touchybooksmotor.actions.GIActionChangeTexture;
import com.gi.touchybooksmotor.actions.GIActionCustom;
import com.gi.touchybooksmotor.actions.GIActionDelay;
import com.gi.touchybooksmotor.actions.GIActionDropEnd;
import com.gi.touchybooksmotor.actions.GIActionEase;
import com.gi.touchybooksmotor.actions.GIActionEaseElastic;
import com.gi.touchybooksmotor.actions.GIActionEaseRate;
import com.gi.touchybooksmotor.actions.GIActionEnableActor;
import com.gi.touchybooksmotor.actions.GIActionEnableGBMusic;
import com.gi.touchybooksmotor.actions.GIActionFade;
import com.gi.touchybooksmotor.actions.GIActionGoToNextScene;
import com.gi.touchybooksmotor.actions.GIActionGoToPrevScene;
import com.gi.touchybooksmotor.actions.GIActionGoToScene;
import com.gi.touchybooksmotor.actions.GIActionHighlight;
import com.gi.touchybooksmotor.actions.GIActionMove;
import com.gi.touchybooksmotor.actions.GIActionParticleChange;
import com.gi.touchybooksmotor.actions.GIActionParticleStart;
import com.gi.touchybooksmotor.actions.GIActionParticleStop;
import com.gi.touchybooksmotor.actions.GIActionPopAllScenes;
import com.gi.touchybooksmotor.actions.GIActionPopScene;
import com.gi.touchybooksmotor.actions.GIActionPropertyAction;
import com.gi.touchybooksmotor.actions.GIActionPushScene;
import com.gi.touchybooksmotor.actions.GIActionRemoveActor;
import com.gi.touchybooksmotor.actions.GIActionRepeat;
import com.gi.touchybooksmotor.actions.GIActionRepeatForever;
import com.gi.touchybooksmotor.actions.GIActionRotate;
import com.gi.touchybooksmotor.actions.GIActionScale;
import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionSpawn;
import com.gi.touchybooksmotor.actions.GIActionStopAllSounds;
import com.gi.touchybooksmotor.actions.GIActionStopAnimation;
import com.gi.touchybooksmotor.actions.GIActionStopSound;
import com.gi.touchybooksmotor.actions.GIActionVibrate;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actions.GIActionZIndexChange;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.loaders.GISceneLoader;

import java.util.HashMap;

/**
 * Factory building the actions of the Touchy Books Motor.
 */
public class GIActionFactory implements IGIActionFactory {

	/**
	 * Shared action factory
	 */
	private static GIActionFactory sharedActionFactory;

	/**
	 * Shared Factory
     * @return The shared action factory, created on first use
     */
	public static GIActionFactory sharedGIActionFactory() {

        // The instance is built only when the field is empty, so the first call creates it and
        // later calls reuse it; after end() clears the field, the next call creates a new factory.
        if (sharedActionFactory == null) {

            sharedActionFactory = new GIActionFactory();

        }

        // Every caller gets this same instance until end() is called.
        return sharedActionFactory;
	}

	/**************************
	 ** IGIActionFactory iface **
	 **************************/

	/**
	 * Get the action correspondent to the parameters
	 *
	 * @param name Name of the action
	 * @param rawAction Raw action, either its data or the name of a global animation import
	 * @param owner Owner
	 *
	 * @return Action, or null if the type is missing or unknown
	 */
	public GIActionWrapper actionWithName(String name, Object rawAction, GIActor owner) {

		// local var
		GIActionWrapper action = null;
		// Filled from one of two sources below: a String rawAction goes through the scene loader's
		// global animation imports, and any other value is cast straight to a HashMap with String
		// keys, so it must already have that shape.
		HashMap<String, Object> actionData = null;
		// Read from the "type" entry of actionData; if the entry is absent, type stays null, every
		// branch is skipped and the method returns null.
		String type;

		// find out the data correspondent to the action
		if (rawAction instanceof String) {

			// load it
			actionData = GISceneLoader.sharedGISceneLoader().dataForGlobalAnimationImport((String) rawAction);

		} else {

			// assign
			actionData = (HashMap<String, Object>) rawAction;

		}

		// check the type
		type = (String) actionData.get("type");

		// just continue with valid pointers
		if (type != null) {

			// Two kinds of test are mixed in this chain. startsWith tests are case-sensitive and
			// accept any suffix, so "CCMoveTo" and "CCMoveBy" both build GIActionMove.
			// equalsIgnoreCase tests need the whole name but ignore case, so "ccgotoscene" still
			// builds GIActionGoToScene.
			if (type.startsWith("CCMove")) {

				action = new GIActionMove(name, actionData, owner);

			} else if (type.startsWith("CCRotate")) {

				action = new GIActionRotate(name, actionData, owner);

			} else if (type.startsWith("CCScale")) {

				action = new GIActionScale(name, actionData, owner);

			} else if (type.startsWith("CCFade")) {

				action = new GIActionFade(name, actionData, owner);

			} else if (type.startsWith("CCDelayTime")) {

				action = new GIActionDelay(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCRepeat")) {

				// Matched exactly, so "CCRepeatForever" does not stop here and reaches the next
				// test; a prefix test at this point would send it to GIActionRepeat instead.
				action = new GIActionRepeat(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCRepeatForever")) {

				action = new GIActionRepeatForever(name, actionData, owner);

			} else if (type.startsWith("CCSequence")) {

				// Sequence and spawn types take any suffix after the prefix, so a type such as
				// "CCSequenceX" still builds GIActionSequence.
				action = new GIActionSequence(name, actionData, owner);

			} else if (type.startsWith("CCSpawn")) {

				action = new GIActionSpawn(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCAnimateActor")) {

				// Both animate types are exact matches, so their relative order does not change
				// the result.
				action = new GIActionAnimateActor(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCAnimate")) {

				action = new GIActionAnimate(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCEnableActor")) {

				action = new GIActionEnableActor(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCEaseElastic")) {

				// Order matters here: the exact elastic and rate tests run before the "CCEase"
				// prefix test. "CCEaseElastic" builds GIActionEaseElastic, while "CCEaseElasticIn"
				// fails the exact test and falls through to the prefix branch, building
				// GIActionEase. Moving the prefix test above these two would make both exact
				// branches unreachable.
				action = new GIActionEaseElastic(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCEaseRateAction")) {

				action = new GIActionEaseRate(name, actionData, owner);

			} else if (type.startsWith("CCEase")) {

				// The prefix test is case-sensitive, so a type written as "cceaseIn" matches none
				// of the ease branches and the method returns null.
				action = new GIActionEase(name, actionData, owner);

			} else if (type.startsWith("CCBezier")) {

				action = new GIActionBezier(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCGotoScene")) {

				// Scene navigation types (go to, next, previous, push, pop, pop all) are all exact
				// matches; "CCGotoScene" and "CCGoToNextScene" differ beyond case, so neither can
				// be mistaken for the other.
				action = new GIActionGoToScene(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCGoToNextScene")) {

				action = new GIActionGoToNextScene(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCGoToPrevScene")) {

				action = new GIActionGoToPrevScene(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCPushScene")) {

				action = new GIActionPushScene(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCPopScene")) {

				action = new GIActionPopScene(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCPopAllScenes")) {

				action = new GIActionPopAllScenes(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCEnableBGMusic")) {

				action = new GIActionEnableGBMusic(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCChangeBGMusic")) {

				action = new GIActionChangeBGMusic(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCStopSound")) {

				action = new GIActionStopSound(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCStopAllSounds")) {

				action = new GIActionStopAllSounds(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCStopAnimation")) {

				action = new GIActionStopAnimation(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCPropertyAction")) {

				// Property, particle, drop, highlight and z-index types are exact matches, so
				// variants with extra suffixes produce no action.
				action = new GIActionPropertyAction(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCParticleChange")) {

				action = new GIActionParticleChange(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCParticleStop")) {

				action = new GIActionParticleStop(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCParticleStart")) {

				action = new GIActionParticleStart(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCDropEnd")) {

				action = new GIActionDropEnd(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCHighLight")) {

				action = new GIActionHighlight(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCZIndexChange")) {

				action = new GIActionZIndexChange(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCVibrate")) {

				action = new GIActionVibrate(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCChangeState")) {

				action = new GIActionChangeState(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCChangeTexture")) {

				action = new GIActionChangeTexture(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCReadModeChange")) {

				action = new GIActionChangeReadMode(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCCustomAction")) {

				// Custom actions and call-func actions are only built from these exact names, with
				// the data map passed through for their own constructors to read.
				action = new GIActionCustom(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCCallFunc")) {

				action = new GIActionCallFunc(name, actionData, owner);

		    } else if (type.equalsIgnoreCase("CCVibrate")) {

				action = new GIActionVibrate(name, actionData, owner);

			} else if (type.equalsIgnoreCase("CCRemoveActor")) {

				action = new GIActionRemoveActor(name, actionData, owner);

			}

		}

		// Null for a missing type or a name no branch accepts, so callers must check the result
		// before using it.
		return action;
	}

	/**
	 * Clears the shared reference so that the next sharedGIActionFactory call builds a fresh
	 * instance; references already held by callers still point to the old object.
	 */
	public static void end() {
        sharedActionFactory = null;
	}

}
