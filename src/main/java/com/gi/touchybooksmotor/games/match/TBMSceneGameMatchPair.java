package com.gi.touchybooksmotor.games.match;

import com.gi.touchybooksmotor.games.base.TBMSceneGame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * This class represents the game we play when we are working with the Match Pair type of games.
 * Each actor names the actor it matches under "selectPair" (naming it on one of the two is
 * enough). The player touches two actors: if they match, both are kept out of the game and run
 * "success"; otherwise both run "fail". You win when all the pairs have been matched.
 */
public class TBMSceneGameMatchPair extends TBMSceneGame {

	/**
	 * The first actor of the pair being chosen.
	 */
	private TBMActorGameMatchPair selectedActor;

	/**
	 * All the actors of the game.
	 */
	private List<TBMActorGameMatchPair> matchActors;

	/**
	 * Once a second actor is chosen no other can be chosen until its "success" or "fail" ends.
	 */
	private Boolean canSelectMorePairs;

	/**
	 * Pairs still to be matched.
	 */
	private Integer numPairs;

	public TBMSceneGameMatchPair(String name, HashMap<String, Object> plist) {
		super(name, plist);
		this.selectedActor = null;
		this.matchActors = new ArrayList<TBMActorGameMatchPair>();
		this.canSelectMorePairs = true;
	}

	@Override
	public Boolean checkGamePreconditions() {
		boolean gamePreconditions = super.checkGamePreconditions() && !this.matchActors.isEmpty();

		// Every actor named as a pair must be an actor of this game.
		for (TBMActorGameMatchPair actor : this.matchActors) {
			if (actor.getSelectPair() != null) {
				gamePreconditions &= (this.childByName(actor.getSelectPair()) instanceof TBMActorGameMatchPair);
			}
		}
		return gamePreconditions;
	}

	@Override
	public void configureGame() {
		// A pair counts once, whether one or both of its actors name the other.
		Set<String> pairs = new HashSet<String>();
		for (TBMActorGameMatchPair actor : this.matchActors) {
			String name = actor.getName(), pairName = actor.getSelectPair();
			if (pairName != null) {
				pairs.add((name.compareTo(pairName) < 0) ? name + "|" + pairName : pairName + "|" + name);
			}
		}
		this.numPairs = pairs.size();
	}

	public void registerMatchActor(TBMActorGameMatchPair actor) {
		this.matchActors.add(actor);
	}

	/**
	 * Invoked from an actor when it is touched; holds the logic of the game.
	 */
	public void pairSelected(TBMActorGameMatchPair actor) {
		if (this.selectedActor != null) {
			// Blocked until the "success" or "fail" action calls setCanSelectMorePairs(true).
			this.canSelectMorePairs = false;
			if (this.selectedActor.isPairOf(actor)) {
				// Matched actors take no more touches
				this.selectedActor.setActive(false);
				actor.setActive(false);
				this.selectedActor.onSuccess();
				actor.onSuccess();
				this.numPairs--;
				if (this.numPairs == 0) {
					this.onWin();
				}
			} else {
				this.selectedActor.onFail();
				actor.onFail();
			}
			this.selectedActor = null;
		} else {
			this.selectedActor = actor;
		}
	}

	public Boolean getCanSelectMorePairs() {
		return canSelectMorePairs;
	}

	public void setCanSelectMorePairs(Boolean canSelectMorePairs) {
		this.canSelectMorePairs = canSelectMorePairs;
	}

	public Integer getNumPairs() {
		return numPairs;
	}
}
