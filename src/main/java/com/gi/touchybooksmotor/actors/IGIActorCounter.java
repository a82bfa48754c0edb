package com.gi.touchybooksmotor.actors;

/**
 * Contract for a count bounded by a minimum and a maximum. Reset returns it to its initial value,
 * which need not be the minimum.
 */
public interface IGIActorCounter {

	/**
	 * Update the actual count with the next value
	 * 
	 * @param count
	 *            The next count
	 */
	public void updateCount(Integer count);

	/**
	 * Reset the count to its initial value
	 */
	public void reset();

	/**
	 * Checks if actual count is the minimum value
	 * 
	 * @return True if actual count is the minimum value False otherwise
	 */
	public boolean minCountReached();

	/**
	 * Checks if actual count is the maximum value
	 * @return True if actual count is the maximum value False otherwise
	 */
	public boolean maxCountReached();

	/**
	 * Increment the count to its next value
	 */
	public void incrementCount();

	/**
	 * Decrement the count to its next value
	 */
	public void decrementCount();
}
