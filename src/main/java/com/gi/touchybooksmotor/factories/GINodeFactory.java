/*
 * Builds the GINodeWrapper subclass that matches a node type enum value, passing the config map
 * straight to its constructor. A lazily created shared instance is handed out by
 * sharedGINodeFactory and dropped by end(); nodeWithType keeps no state between calls.
 */
package com.gi.touchybooksmotor.factories;

import android.util.Log;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.GINodeWrapperBitmapLabel;
import com.gi.touchybooksmotor.nodes.GINodeWrapperCanvas;
import com.gi.touchybooksmotor.nodes.GINodeWrapperParticle;
import com.gi.touchybooksmotor.nodes.GINodeWrapperRenderTexture;
import com.gi.touchybooksmotor.nodes.GINodeWrapperScene;
import com.gi.touchybooksmotor.nodes.GINodeWrapperSprite;
import com.gi.touchybooksmotor.nodes.GINodeWrapperSpriteSheet;
import com.gi.touchybooksmotor.nodes.GINodeWrapperTextLabel;

import java.util.HashMap;

/**
 * Factory class that returns instances of the different node types represented by GINodeWrapper objects.
 */
public class GINodeFactory implements IGINodeFactory {

	/**
	 * Created on the first sharedGINodeFactory call and reset to null by end(), after which the
	 * next call creates a new instance.
	 */
	private static GINodeFactory sharedGINodeFactory = null;

	/**
	 * Supported internal engine node types
	 *
	 */
	public static enum TBMNodeFactorytNodeType{
		/**
		 * nodeWithType has a dedicated case for each of these eight values.
		 */
		TBMNodeFactorytNodeTypeScene,
		TBMNodeFactorytNodeTypeSpriteSheet,
		TBMNodeFactorytNodeTypeSprite,
		TBMNodeFactorytNodeTypeParticle,
		TBMNodeFactorytNodeTypeTextLabel,
		TBMNodeFactorytNodeTypeBitMapLabel,
		TBMNodeFactorytNodeTypeRenderTexture,
		TBMNodeFactorytNodeTypeCanvas
	};
	
	/**
	 * @deprecated
	 * */
	@Deprecated
	public static enum contentNodeType{
		TBMNodeFactorytNodeTypeScene,
		TBMNodeFactorytNodeTypeSpriteSheet,
		TBMNodeFactorytNodeTypeSprite,
		TBMNodeFactorytNodeTypeParticle,
		TBMNodeFactorytNodeTypeTextLabel,
		TBMNodeFactorytNodeTypeRenderTexture,
		TBMNodeFactorytNodeTypeCanvas
	};

	/** Scene node content */
	public static final int CONTENT_NODE_SCENE = 0;
	/** Sprite Sheet node content */
	public static final int CONTENT_NODE_SPRITE_SHEET = 1;
	/** Sprite node content */
	public static final int CONTENT_NODE_SPRITE = 2;
	/** Particle node content */
	public static final int CONTENT_NODE_PARTICLE = 3;
	/** Text node content */
	public static final int CONTENT_NODE_TEXT = 4;
	
	/** 
	 * 
	 * @return the shared node factory
	 */
	public static GINodeFactory sharedGINodeFactory(){
		if(sharedGINodeFactory == null){
			sharedGINodeFactory = new GINodeFactory();
		}
		return sharedGINodeFactory;
	}
	
	/* (non-Javadoc)
	 * @see com.gi.touchybooksmotor.factories.IGINodeFactory#nodeWithType(com.gi.touchybooksmotor.factories.GINodeFactory.TBMNodeFactorytNodeType, java.util.HashMap)
	 */
	public GINodeWrapper nodeWithType(TBMNodeFactorytNodeType nodeType,
			HashMap<String, Object> config) {
		GINodeWrapper node = null;
		
		// nodeType must be non-null: switching on a null enum reference throws
		// NullPointerException before any case runs.
		switch (nodeType) {
		case TBMNodeFactorytNodeTypeScene: {
			node = new GINodeWrapperScene(config);
			break;
		}
		case TBMNodeFactorytNodeTypeSprite: {
			node = new GINodeWrapperSprite(config);
			break;
		}
		case TBMNodeFactorytNodeTypeSpriteSheet: {
			node = new GINodeWrapperSpriteSheet(config);
			break;
		}
		case TBMNodeFactorytNodeTypeParticle: {
			node = new GINodeWrapperParticle(config);
			break;
		}
		case TBMNodeFactorytNodeTypeRenderTexture: {
			node = new GINodeWrapperRenderTexture(config);
			break;
		}
		case TBMNodeFactorytNodeTypeTextLabel: {
			node = new GINodeWrapperTextLabel(config);
			break;
		}
		case TBMNodeFactorytNodeTypeCanvas: {
			node = new GINodeWrapperCanvas(config);
			break;
		}
		case TBMNodeFactorytNodeTypeBitMapLabel: {
			node = new GINodeWrapperBitmapLabel(config);
			break;
		}
		// Falls back to the base GINodeWrapper for any enum value without its own case, so a
		// constant added to the enum without a matching case yields a plain wrapper rather than an
		// error.
		default:
			node = new GINodeWrapper(config);
			break;
		}
		// Logs under this class's simple name when no node was produced; the caller still receives
		// the null.
		if(node == null) {
			Log.e(getClass().getSimpleName(), "Error creating node");
		}
		
		return node;
	}
	
	public static void end(){
		sharedGINodeFactory = null;
	}
	
	
}
