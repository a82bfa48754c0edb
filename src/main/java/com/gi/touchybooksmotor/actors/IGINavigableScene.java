package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

import org.cocos2d.types.CGSize;

/**
 * Contract a scene offers its navigation buttons: it builds button and label config as HashMaps in
 * the shape the node factory reads, shows or hides a button by tag, and reports a button to the
 * native side.
 */
public interface IGINavigableScene {
	/**
	 * This method is intended to be called in a scene.
	 * 
	 * @param a_tag
	 *            : The tag of the calling node
	 * @return A Hash with a butotn dictionnary for the navigation buttons (normal, selected, left, right, etc...)
	 */
	HashMap<String, Object> dataForButton(String a_tag, String a_buttonImage);

	/**
	 * 
	 * @param a_normalButton
	 *            NSString the name in the parameter file of the button as it should be used in an actual navigation context
	 * @return The selected image NSString of the navigation button to show if it occurs
	 */
	String selectedImageFromDefaultImage(String a_normalButton);

	/**
	 * Build the titles layers for the previous/next navigation button.
	 * 
	 * @param a_labelNode
	 *            GINode containing the title of the next/previous pages to put when the cover is closing.
	 * @param a_buttonSize
	 *            CGSize the size of the button in which you want to display the label, the image will be centered at X in it
	 * @return A HashMap dictionary containing the image specifications to be put in the config NSDictionnary of one of GINodeFactory node maker
	 *         methods.Particularly the position.x is set in this method asa result of calculations based on a_buttonSize
	 */
	HashMap<String, Object> dataForButtonLayerWithNode(GINodeWrapper a_labelNode, CGSize a_buttonSize);

	/**
	 * Send the button to the native support in a GINotification
	 * 
	 * @param a_actor
	 *            the button which whom we want to get data from the parameter file
	 */
	void informToDelegate(GIActorMenuButton a_actor);

	/**
	 * Show or hide the button as specified in the parameter file in the nav dictionnary.
	 * 
	 * @param a_hidden
	 *            YES to hide the button in case it is not hidden and vice versa
	 * @param a_tag
	 *            The tag of the button (i.e / 101 for exemple
	 *            Button_Page_3
	 */
	GIActorMenuButton setButtonHidden(boolean a_hidden, String a_tag);
}
