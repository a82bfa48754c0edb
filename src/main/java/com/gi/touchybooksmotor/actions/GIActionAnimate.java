/*
 * Builds a cocos2d frame animation for the owner actor from its action parameters: parameter 0 is
 * the frame count, 1 the animation name, an optional 2 says whether to restore the original frame,
 * and an optional 3 lists explicit frame names. It first looks for the first frame in the shared
 * sprite frame cache. On a miss it loads the animation's plist and sprite sheet into that cache,
 * from assets, external storage or expansion files according to the facade's resource location. It
 * then collects each frame from the cache by name and wraps them in an AnimateAction stored in
 * cc2dAction.
 */
package com.gi.touchybooksmotor.actions;

import android.graphics.Bitmap;
import android.util.Log;

import com.gi.cocos2dgenera.actions.interval.AnimateAction;
import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.PlistParser;

public class GIActionAnimate extends GIActionWrapper
{
	/**
	 * Constructor de la clase.
	 * 
	 * @param action El tipo de acción
	 * @param parameters Los parámetros de la acción
	 * @param owner El actor propietario
	 */
	public GIActionAnimate(String action, HashMap<String,Object> parameters,GIActor owner)
	{
		super(action,parameters,owner);
	}
	
	@Override
	public void configureActionNode()
	{
		// Stays 0 when parameter 0 is not an integer string; the error is only logged, and the
		// frame loop then adds nothing unless a custom name list supplies the count.
		Integer frames = 0;
		try
		{
			frames = Integer.parseInt((String)actionParameters.get(0));
		}
		catch(NumberFormatException e)
		{
			Log.e(GIActionAnimate.class.getSimpleName(),e.getMessage());
		}
		
		String animationName = (String)actionParameters.get(1);
		
		// For a GISprite the director's png pixel format is set to the node's format here, before
		// any sheet texture is loaded below.
		if(owner.getNode().getCc2dNode() instanceof GISprite)
		{
			final Bitmap.Config p = owner.getNode().pixelFormat();
	        GIDirector.sharedGIDirector().setTexturePixelFormat(p,"*.png");
		}
		
		Boolean restoreOriginalFrame = true;
		
		if(actionParameters.size() > 2)
		{
			// Parameter 2 may arrive as a Boolean or as a String; the cast is tried first and on
			// failure the string is parsed, so "TRUE" gives true and any other text gives false.
			try
			{
				restoreOriginalFrame = (Boolean)actionParameters.get(2);
			}
			catch(ClassCastException e)
			{
				restoreOriginalFrame = Boolean.parseBoolean((String)actionParameters.get(2));
			}
		}
		
		ArrayList<String> customFrameNames = null;
		
		// A custom name list overrides parameter 0: a list of 4 names makes frames 4 whatever the
		// declared count was.
		if(actionParameters.size() > 3)
		{
			customFrameNames = (ArrayList<String>)actionParameters.get(3);
			frames = customFrameNames.size();
		}
		
		//First try the sprite frame cache; if the first frame is not there, load the frames from the plist

		String firstSpriteName = null;
		// An empty custom list falls back to the generated name, but frames is then 0, so no frame
		// is added.
		if(customFrameNames != null && !customFrameNames.isEmpty())
		{
			firstSpriteName = customFrameNames.get(0);
		}
		else
		{
			// For animation "walk" this gives "walk-frame-0.png".
			firstSpriteName = String.format("%s-frame-0.png",animationName);
		}
		
		CCSpriteFrame spriteFrame = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(firstSpriteName);
		// Only the first frame is checked; if it is cached, the whole sheet is taken as already
		// loaded and no plist is read.
		if( spriteFrame == null)
		{
			//Load the plist
			String plistResourcePathInPlatform = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(String.format("%s.plist",animationName),ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeData);
			switch(TBMFacade.sharedTBMFacade().getLocationResources())
			{
				case In_assets:
					// From assets the cache is given the plist path and loads it itself.
					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(plistResourcePathInPlatform);
				break;
				case In_external_storage:
					try
					{
						
						// The sheet texture is looked up at the plist's path with its extension
						// replaced by png.
						String sheetResourcePathInPlatform = GIEbookModelLocator.sharedGIEbookModelLocator().replaceExtension(plistResourcePathInPlatform,"png");
						CCTexture2D texture = TBMImageUtils.getTextureFromExternalPath(sheetResourcePathInPlatform);
						File f = new File(plistResourcePathInPlatform);
						FileInputStream reader = new FileInputStream(f);
						
						HashMap<String, Object> map;
						try
						{
							// The finally block closes the stream even when parsing throws.
							map = PlistParser.parse(reader);
						}
						finally
						{
							reader.close();
						}
						CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(map,texture);
						
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				case In_expansion_files:
					
					try
					{
						String sheetResourcePathInPlatform = GIEbookModelLocator.sharedGIEbookModelLocator().replaceExtension(plistResourcePathInPlatform,"png");
						CCTexture2D texture = TBMImageUtils.getTextureFromExpansionFile(sheetResourcePathInPlatform);
						InputStream reader = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), plistResourcePathInPlatform);
						
						HashMap<String, Object> map;
						try
						{
							map = PlistParser.parse(reader);
						}
						finally
						{
							reader.close();
						}
						CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(map,texture);
						
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					break;
				default:
					break;
			}
			
		}
		
		CCAnimation animationBase = CCAnimation.animation(animationName);
		// Without custom names, frames = 3 for "walk" asks the cache for "walk-frame-0.png",
		// "walk-frame-1.png" and "walk-frame-2.png", in that order.
		for(int currentFrame = 0; currentFrame < frames; currentFrame++)
		{
			String spriteFrameName = null;
			if(customFrameNames != null)
			{
				spriteFrameName = customFrameNames.get(currentFrame);
			}
			else
			{
				spriteFrameName = String.format("%s-frame-%d.png",animationName,currentFrame);
			}
			animationBase.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(spriteFrameName));
		}
		
		// The duration comes from the wrapper, and the restore flag is passed through as parsed
		// above.
		cc2dAction = AnimateAction.action(actionDuration,animationBase,restoreOriginalFrame);
	}
}
