/*
 * Builds a multi-line text node from configuration: font name, integer font size, paragraphs,
 * field size and alignment. Paragraphs may arrive as a String array or an ArrayList, and
 * TBMParserUtils joins them into one string. When automatic positioning is on, the shared
 * coordinate scaler may rescale the field size. The created GITextNode is kept in textNode, which
 * setText and text read and write, so those calls require createCC2DNodeFromData or setTextNode to
 * have run first.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.nodes.cc2d.GITextNode;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class GINodeWrapperTextLabel extends GINodeWrapper implements IGINodeWrapperLabel {
	
	/**
	 * Config keys
	 */
	
	public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_NAME = "fontName";
	public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_SIZE = "fontSize";
	public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_PARAGRAPHS = "paragraphs";
	public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FIELD_SIZE = "fieldSize";
	public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT = "fontAlignment";
    public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT_CENTER = "center";
    public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT_LEFT = "left";
    public static final String TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT_RIGHT = "right";
	
	private GITextNode textNode;
	
	public GINodeWrapperTextLabel(HashMap<String, Object> configuration) {
		super(configuration);
	}

	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> configuration) {
		
		String fontName = (String) configuration.get(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_NAME);
		assert fontName != null : "Text node must have a font name";
		String fontSize = (String) configuration.get(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_SIZE);
		assert fontSize != null : "Text node must have a font size";
		Object paragraphs = configuration.get(TBM_NODE_TEXT_LABEL_CONFIG_KEY_PARAGRAPHS);
		String[] paragraphsArray = null;
		if (paragraphs != null) {
			// The array cast is tried first. On ClassCastException the value is treated as an
			// ArrayList and copied into a new String array, and any other type makes that second
			// cast throw.
			try {
				paragraphsArray = (String[]) paragraphs;
			} catch (ClassCastException e) {
				paragraphsArray = (String[]) ((ArrayList)paragraphs).toArray(new String[((ArrayList)paragraphs).size()]);
			}
		}
		
		String fieldSizeString = (String) configuration.get(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FIELD_SIZE);
		assert fieldSizeString != null : "Text node must have a fieldSize";
		CGSize fieldSize = TBMParserUtils.sizeFromString(fieldSizeString);
        Object automaticPosition = configuration.get("automaticPosition");
        // Only an explicit Boolean true triggers scaling; a missing key leaves the parsed size as
        // it is.
        if (automaticPosition != null && (Boolean)automaticPosition == true) {
            fieldSize = GICoordinateScaler.sharedGICoordinateScaler().size(fieldSize);
        }
		String fontAlignmentString = (String) configuration.get(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT);
		// LEFT is the default. "right" and "center" are matched case-insensitively, so "Center"
		// gives CENTER, while "left", null or any other value stays LEFT.
		CCLabel.TextAlignment textAlignment = CCLabel.TextAlignment.LEFT;
		if (fontAlignmentString != null && fontAlignmentString.equalsIgnoreCase(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT_RIGHT)) {
			textAlignment = CCLabel.TextAlignment.RIGHT;
		} else if (fontAlignmentString != null && fontAlignmentString.equalsIgnoreCase(TBM_NODE_TEXT_LABEL_CONFIG_KEY_FONT_ALIGNMENT_CENTER)) {
			textAlignment = CCLabel.TextAlignment.CENTER;
		}
		String formattedString = TBMParserUtils.stringFromParagraphs(paragraphsArray);
		CCNode node;
		// fontSize must be an integer string: "12" works, while "12.5" makes Integer.parseInt
		// throw NumberFormatException.
		node = new GITextNode(formattedString, fieldSize, textAlignment, fontName, Integer.parseInt(fontSize));
		textNode = (GITextNode) node;
		return node;
	}

	@Override
	public void setText(String text) {
		textNode.setString(text);
	}

	@Override
	public String text() {
		return textNode._string;
	}
	
	public GITextNode getTextNode() {
        return textNode;
    }

    public void setTextNode(GITextNode textNode) {
        this.textNode = textNode;
    }
	
}
