package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.modules.SRTReader;

/**
 * Subtitle actor driven by SRTReader items; showing and hiding each take a duration, and textures
 * and names are looked up by subtitle index.
 */
public interface ITBMActorSubtitle {

	/**
	 * Show a subtitle for a given duration
	 * 
	 * @param a_srtItem
	 * @param a_duration
	 */
	void showSubtitle(SRTReader.SRTReaderItem a_srtItem, Integer a_duration);

	/**
	 * Hide a subtitle for a given duration
	 * 
	 * @param a_srtItem
	 * @param a_duration
	 */
	void hideSubtitle(SRTReader.SRTReaderItem a_srtItem, Integer a_duration);

	/**
	 * Play the subtitle node
	 */
	void play();

	/**
	 * Reset the location of the subtitle node to its initial position
	 */
	void reset();

	/**
	 * 
	 * @param a_srtItem
	 * @param a_subtitleIndex
	 */
	String textureForSubtitle(SRTReader.SRTReaderItem a_srtItem, Integer a_subtitleIndex);

	String nameForSubtitleAtIndex(Integer a_index);

}
