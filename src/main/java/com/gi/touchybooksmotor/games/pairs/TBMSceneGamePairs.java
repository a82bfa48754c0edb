package com.gi.touchybooksmotor.games.pairs;

import com.gi.touchybooksmotor.games.base.TBMSceneGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents the game we play when we are working with the Pairs
 * type of games. Pairs games are the memory type of games in which you have to
 * flip two equals cards. Any couple of equals cards flipped are kept in game.
 * Otherwise are flipped back and you still should recall where their pair was.
 * You win when all the pairs have been found.
 * 
 */
public class TBMSceneGamePairs extends TBMSceneGame implements
		ITBMSceneGamePairs {

	/**
	 * This variable contains a reference to the selected card.
	 */
	private TBMActorGamePairsCard selectedCard;

	/**
	 * This variable contains a reference of all the cards in the game.
	 */
	private List<TBMActorGamePairsCard> cards;

	/**
	 * Once we have selected the first card of a pair we cannot select a second
	 * card until cards are flipped.
	 */
	private Boolean canSelectMoreCards;

	/**
	 * This value indicates how many pairs are in to play.
	 */
	private Integer numPairs;

	/**
	 * Contruct a new Pairs game. Invokes the superclass constructor.
	 * 
	 * @param plist
	 *            contains all actor definitions, including info for nodes. If
	 *            no plist is available, an empty hash may be passed.
	 */
	public TBMSceneGamePairs(String name, HashMap<String, Object> plist) {
		// call superclass constructor
		super(name, plist);
		this.selectedCard = null;
		this.cards = new ArrayList<TBMActorGamePairsCard>();
		this.canSelectMoreCards = true;
	}

	@Override
	public Boolean checkGamePreconditions() {

		// Passes only for a non-empty, even-sized set where every front image appears exactly
		// twice. With fronts A,A,B,B,C,C it passes; A,A,A,A fails even though its size is even.
		boolean gamePreconditions = super.checkGamePreconditions();

		gamePreconditions &= !this.cards.isEmpty();

		// We need the quantity of cards to be even, because we need to have
		// a pair.
		gamePreconditions &= ((this.cards.size() % 2) == 0);

		// Each card should have a pair
		HashMap<String, Integer> numTypeCards = new HashMap<String, Integer>();

		for (TBMActorGamePairsCard card : this.cards) {
			// Once a check has failed, counting stops; the result is already false whatever the
			// map holds.
			if (!gamePreconditions) {
				break;
			}

			Integer times = numTypeCards.get(card.getFrontImage());

			if (times == null) {
				numTypeCards.put(card.getFrontImage(), 1);
			} else {
				numTypeCards.put(card.getFrontImage(), times + 1);
			}
		}

		for (Integer i : numTypeCards.values()) {
			gamePreconditions &= (i == 2);
			if (!gamePreconditions) {
				break;
			}
		}

		return gamePreconditions;
	}

	@Override
	public void configureGame() {

		// We know the number of pairs we need to assign.
		this.numPairs = this.cards.size() / 2;

		// Fronts and backs are copied before any card is changed, so reassigning a card never
		// alters a later source value.
		List<String> cardTypes = new ArrayList<String>();
		List<String> cardTypesBacks = new ArrayList<String>();
		List<Integer> cardLocations = new ArrayList<Integer>();
		Integer location, num;

		// We get the types.
		for (int i = 0; i < this.cards.size(); i++) {
			cardLocations.add(new Integer(i));
			cardTypes.add(this.cards.get(i).getFrontImage());
			cardTypesBacks.add(this.cards.get(i).getBackImage());
		}

		// And assign them.
		for (int i = 0; i < this.cards.size(); i++) {
			// getRandom(size - 1) returns 0..size-1, always a valid index into the remaining
			// locations.
			num = getRandom(cardLocations.size() - 1);
			location = cardLocations.get(num);
			this.cards.get(location).setFrontImage(cardTypes.get(i));
			this.cards.get(location).setBackImage(cardTypesBacks.get(i), true);
			// location is an Integer, so this removes that value and not the element at that
			// index. Each location is used once, e.g. 4 cards give 4 distinct targets.
			cardLocations.remove(location);
		}
	}

	/**
	 * This will register a card to be configured in the game.
	 * 
	 * @param card
	 *            the card to be registered.
	 */
	@Override
	public void registerCard(TBMActorGamePairsCard card) {
		this.cards.add(card);
	}

	/**
	 * This will be invoked from a card, and will be the one that will control
	 * the logic for this game.
	 * 
	 * @param card
	 *            the selected card.
	 */
	public void cardSelected(TBMActorGamePairsCard card) {

		if (this.selectedCard != null) {
			// The second card blocks selection until the success or fail sequence calls
			// setCanSelectMoreCards(true). selectedCard is cleared on both branches.
			this.canSelectMoreCards = false;
			if (this.selectedCard.isPairOf(card)) {
				// They are a pair
				selectedCard.onSuccess();
				card.onSuccess();
				this.numPairs--;
				// numPairs comes from configureGame, e.g. 8 cards give 4, and onWin fires when the
				// fourth match brings it to 0.
				if (this.numPairs == 0) {
					this.onWin();
				}
			} else {
				// They are not a pair
				selectedCard.onFail();
				card.onFail();
			}
			// we de-select the card
			this.selectedCard = null;
		} else {
			this.selectedCard = card;
		}
	}

	/**
	 * This method returns a random number from 0 to top
	 * 
	 * @param top
	 *            the highest value we expect to receive
	 * @return a random integer between 0 and top
	 */
	public int getRandom(int top) {
		// The result runs from 0 to top inclusive; top 0 always gives 0.
		double d = Math.random() * (top + 1);
		return (int) Math.floor(d);
	}

	public Boolean getCanSelectMoreCards() {
		return canSelectMoreCards;
	}

	public void setCanSelectMoreCards(Boolean canSelectMoreCards) {
		this.canSelectMoreCards = canSelectMoreCards;
	}

	public List<TBMActorGamePairsCard> getCards() {
		return cards;
	}

	public void setCards(List<TBMActorGamePairsCard> cards) {
		this.cards = cards;
	}

	public TBMActorGamePairsCard getSelectedCard() {
		return selectedCard;
	}

	public void setSelectedCard(TBMActorGamePairsCard selectedCard) {
		this.selectedCard = selectedCard;
	}

	public Integer getNumPairs() {
		return numPairs;
	}

	public void setNumPairs(Integer numPairs) {
		this.numPairs = numPairs;
	}

}
