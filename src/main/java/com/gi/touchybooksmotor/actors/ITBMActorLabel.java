/*
 * Contract for an actor whose shown text can be set and read back.
 */
package com.gi.touchybooksmotor.actors;

public interface ITBMActorLabel {

	void setText(String a_data);

	String getText();
}
