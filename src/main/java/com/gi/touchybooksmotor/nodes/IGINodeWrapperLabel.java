/*
 * Label contract: replace the displayed text and read it back.
 */
package com.gi.touchybooksmotor.nodes;

public interface IGINodeWrapperLabel {
	
	public void setText(String text);
	public String text();

}
