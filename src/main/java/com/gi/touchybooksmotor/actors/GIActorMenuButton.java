/*
 * A menu button actor that reacts only to taps inside its node's interaction box. A tap switches
 * its texture to the selected image and tells its delegate. unselect restores the normal image,
 * and highlighting is turned off.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.actors.delegate.IGIActorMenuButtonDelegate;
import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public class GIActorMenuButton extends GIActor implements IGIActorMenuButton
{
	public static final String TBM_ACTOR_MENU_BTN_CONFIG_KEY_DEFAULT_IMAGE = "image";
	public static final String TBM_ACTOR_MENU_BTN_CONFIG_KEY_SELECTED_IMAGE = "selectedImage";
	private String normalImage;
	private String selectedImage;
	
	private IGIActorMenuButtonDelegate delegate;
	
	@Deprecated
	public GIActorMenuButton(String name, GINodeWrapper aNode)
	{
		super(name, aNode);
	}

	/**
	 * Relies on the base constructor having created a node. It turns off automatic positioning and
	 * forces touchable whatever the config says, then stores the image names used by select and
	 * unselect.
	 */
	public GIActorMenuButton(String name, HashMap <String, Object> config)
	{
		super(name, config);
		
		node.setAutomaticPosition(false);
		this.setTouchable(true);
		
		if (config != null)
		{
			normalImage = (String) config.get(TBM_ACTOR_MENU_BTN_CONFIG_KEY_DEFAULT_IMAGE);
			selectedImage = (String) config.get(TBM_ACTOR_MENU_BTN_CONFIG_KEY_SELECTED_IMAGE);
		}
	}
	
	/**
	 * Always false, so highlight does nothing for menu buttons.
	 */
	public boolean shouldPerformHighlight()	
	{
		return false;
	}

	public void select()
	{
		this.changeTexture(selectedImage);
	}	
	
	public void unselect()
	{
		this.changeTexture(normalImage);
	}	

	/**
	 * Replaces the base handling completely: children get no input, no named actions run, and a
	 * delegate must be set before a tap lands.
	 */
	public void onInputReceived(GIInput input)
	{
		if (!input.getHandled())
		{
			if (this.active)
			{
				// Checks touch begin
				if (input.getInputType() == GIInput.GI_INPUT_TYPE_TAP)
				{
					// Checks collision with the interaction box
					if (node.interactionBoxContainsPoint(input.originPoint()))
					{
						this.select();
						delegate.actorMenuTouched(this);
						input.setHandled(true);
					}
				}
			}
		}
	}

	public IGIActorMenuButtonDelegate getDelegate()
	{
		return delegate;
	}

	public void setDelegate(IGIActorMenuButtonDelegate delegate)
	{
		this.delegate = delegate;
	}
}
