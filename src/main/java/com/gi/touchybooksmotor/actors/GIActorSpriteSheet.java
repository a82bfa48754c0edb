package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

/**
 * Actor represented by a sprite sheet node.
 * 
 * @see GINodeWrapper 
 * @see GIActor
 */
public class GIActorSpriteSheet extends GIActor implements IGIActorSpriteSheet
{
	/**
	 * Instantiates a new gI actor sprite sheet.
	 *
	 * @param p_name the actor name
	 * @param p_node the node of the actor
	 */
	@Deprecated
	public GIActorSpriteSheet(String p_name,GINodeWrapper p_node) 
	{
		
		// Wraps an existing node instead of building one from properties.
		super(p_name,p_node);
	}
	
	/**
	 * Instantiates a new gI actor sprite sheet.
	 *
	 * @param p_name the actor name
	 * @param p_properties the properties of the node
	 */
	public GIActorSpriteSheet(String p_name,HashMap<String, Object> p_properties) 
	{
		super(p_name,p_properties);
	}
	
	/* (non-Javadoc)
	 * @see com.gi.touchybooksmotor.actors.IGIActorSpriteSheet#createNodeFromData(java.util.HashMap)
	 */
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> p_properties) 
	{
		// Replaces the sprite default so this actor gets a sprite sheet node built from the same
		// properties.
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSpriteSheet, p_properties);
	}
}
