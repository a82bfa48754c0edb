/*
 * Loads book images as cocos2d sprites and textures, and reads image sizes, from one of four
 * places: app assets, external storage, expansion files or Android drawable resources. The
 * facade's configured resource location picks the place to try first. readGISpriteFromPath then
 * falls back through the other places in a fixed order per case. Expansion-file and drawable
 * images are decoded to a Bitmap and registered in the shared texture cache under a derived key.
 * External files go to the cache by path, and asset paths go straight to the sprite constructor.
 */
package com.gi.touchybooksmotor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.views.TBMTBookView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class TBMImageUtils {
	/**
	 * Reads only the header, so the pixels are never allocated. Returns null when the stream
	 * cannot be opened (IOException) or the input is null; the caller must handle a null size.
	 */
	public static CGSize getCGSizeFromImage(String file)
	{
		CGSize sizeFromImage = null;
		InputStream input;
		try {
			if (TBMFacade.sharedTBMFacade().getLocationResources() == ITBMFacade.LocationResources.In_assets)
			{
				input = TBMFacade.sharedTBMFacade().getTbookView().getContext().getAssets().open(file);
			}
			else if (TBMFacade.sharedTBMFacade().getLocationResources() == ITBMFacade.LocationResources.In_expansion_files)
			{
				input = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), file);
			}
			else
			{
				// Every location other than assets and expansion files, resources included, is
				// opened as a plain file path.
				input = new FileInputStream(file);
			}
			
			if (input != null)
			{
				// Only the image bounds are decoded, not the pixels
				BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(input, null, options);
				input.close();
				sizeFromImage = CGSize.make(options.outWidth, options.outHeight);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			
		}
		
		return sizeFromImage;
	}
	
	
	// Looks in the configured resource location first, then falls back to the other locations
	public static GISprite readGISpriteFromPath(String path) 
	{
		GISprite sprite = null;
		GIEbookModelLocator modelLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
		// Holds the path from the two-argument lookup; each case below overwrites it, and the last
		// value tried is what the not-found log reports.
		String pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		try 
		{
			// A null location makes this switch throw NullPointerException, which the catch below
			// turns into an empty sprite.
			switch (TBMFacade.sharedTBMFacade().getLocationResources())
			{
				// Order here is assets, external storage, expansion files, then drawable
				// resources.
				case In_assets:
					pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_assets);
					if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_assets))
					{
						sprite = readGISpriteFromAsset(pathChecked);
					}
					else
					{
						pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_external_storage);
						if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_external_storage))
						{
							sprite = readGISpriteFromExternalPath(pathChecked);
						}
						else
						{
							pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_expansion_files);
							if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_expansion_files))
							{
								sprite = readGISpriteFromExpansionFiles(pathChecked);
							}
							else
							{
								pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_resources);
								// The resource test uses the raw path, not pathChecked, and loads
								// the name returned by getImageCheckingSystem, so an iPad build
								// gets the "_hd" drawable.
								if (modelLocator.existFile(path, ITBMFacade.LocationResources.In_resources))
								{
									sprite = readGISpriteFromResource(getImageCheckingSystem(path));
								}
							}
						}
					}
					
				break;
				// Order here is external storage, assets, expansion files, then drawable
				// resources.
				case In_external_storage:
					pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_external_storage);
					if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_external_storage))
					{
						sprite = readGISpriteFromExternalPath(pathChecked);
					}
					else
					{
						pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_assets);
						if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_assets))
						{
							sprite = readGISpriteFromAsset(pathChecked);
						}
						else
						{
							pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_expansion_files);
							if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_expansion_files))
							{
								sprite = readGISpriteFromExpansionFiles(pathChecked);
							}
							else
							{
								pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_resources);
								if (modelLocator.existFile(path, ITBMFacade.LocationResources.In_resources))
								{
									sprite = readGISpriteFromResource(getImageCheckingSystem(path));
								}
							}
						}
					}
				break;
				// Order here is expansion files, assets, external storage, then drawable
				// resources.
				case In_expansion_files:
					pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_expansion_files);
					if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_expansion_files))
					{
						sprite = readGISpriteFromExpansionFiles(pathChecked);
					}
					else
					{
						pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_assets);
						if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_assets))
						{
							sprite = readGISpriteFromAsset(pathChecked);
						}
						else
						{
							pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_external_storage);
							if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_external_storage))
							{
								sprite = readGISpriteFromExternalPath(pathChecked);
							}
							else
							{
								pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_resources);
								if (modelLocator.existFile(path, ITBMFacade.LocationResources.In_resources))
								{
									sprite = readGISpriteFromResource(getImageCheckingSystem(path));
								}
							}
						}
					}
				break;
				// Order here is drawable resources, assets, external storage, then expansion
				// files.
				case In_resources:
					pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_resources);
					if (modelLocator.existFile(path, ITBMFacade.LocationResources.In_resources))
					{
						sprite = readGISpriteFromResource(getImageCheckingSystem(path));
					}
					else
					{
						pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_assets);
						if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_assets))
						{
							sprite = readGISpriteFromAsset(pathChecked);
						}
						else
						{
							pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_external_storage);
							if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_external_storage))
							{
								sprite = readGISpriteFromExternalPath(pathChecked);
							}
							else
							{
								pathChecked = modelLocator.pathForResource(modelLocator.completeFile(path, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage, ITBMFacade.LocationResources.In_expansion_files);
								if (modelLocator.existFile(pathChecked, ITBMFacade.LocationResources.In_expansion_files))
								{
									sprite = readGISpriteFromExpansionFiles(pathChecked);
								}
							}
						}
					}
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sprite = null;
			
		}
		
		// Reached when no location held the file, when readGISpriteFromResource returned null, or
		// when any step threw. The method therefore never returns null: callers get an empty
		// GISprite instead.
		if (sprite == null)
		{
			sprite = new GISprite();
			Log.e(GINodeFactory.class.getSimpleName(), "Texture " + pathChecked + " not found in this scene");
		}
		
		return sprite;
	}
	
	private static GISprite readGISpriteFromExternalPath(String path) throws Exception
	{
		return new GISprite(getTextureFromExternalPath(path));
	}
	
	private static GISprite readGISpriteFromExpansionFiles(String path) throws Exception
	{
		return new GISprite(getTextureFromExpansionFile(path));
	}
	
	private static GISprite readGISpriteFromAsset(String path) throws Exception
	{
		return new GISprite(path);
	}
	
	/**
	 * Returns null when there is no book view or no drawable of that name; readGISpriteFromPath
	 * replaces that null with an empty sprite.
	 */
	private static GISprite readGISpriteFromResource(String resource) throws Exception
	{
		GISprite sprite = null;
		TBMTBookView view = TBMFacade.sharedTBMFacade().getTbookView();
		if (view != null)
		{
			Context context = view.getContext().getApplicationContext();
			
			// Drawables are looked up by name without extension, so everything from the first dot
			// on is dropped: "cover_hd.png" becomes "cover_hd". A resId of 0 means no such
			// drawable.
			int resId = context.getResources().getIdentifier(resource.split("\\.")[0], "drawable", context.getPackageName());
			if (resId != 0)
			{
				sprite = new GISprite(getTextureFromResources(context, resId, resource));
			}
		}
		
		return sprite;
	}
	
	
	/**
	 * Adds "_hd" before the extension on the "iPad" system (case-insensitive). For example,
	 * "cover.png" becomes "cover_hd.png" there, and stays "cover.png" elsewhere. Only the first
	 * two dot-separated parts are kept, so "a.b.png" becomes "a.b". Null input gives null.
	 */
	public static String getImageCheckingSystem(String image) {
		String finalImage = null;
		if (image != null)
		{
			String system = TBMFacade.sharedTBMFacade().getTbookSystem();
			String[] split = image.split("\\.");
			finalImage = split[0];
			if (system.equalsIgnoreCase("iPad"))
			{
				finalImage += "_hd";
			}
			if (split.length > 1)
			{
				finalImage += "." + split[1];
			}
		}
		return finalImage;
	}
	
	public static CCTexture2D getTextureFromExternalPath(String path)
	{
		CCTexture2D texture = new CCTexture2D();
		
		
		// The placeholder texture made above is replaced by whatever the cache returns for this
		// file path.
		texture = CCTextureCache.sharedTextureCache().addImageExternal(path);
		
		return texture;
	}
	
	
	/**
	 * Returns an empty CCTexture2D, never null, when the stream is missing or anything fails. If
	 * decoding yields no bitmap, generateTextureFromBitmap throws NullPointerException, which is
	 * caught here.
	 */
	public static CCTexture2D getTextureFromExpansionFile(String path)
	{
		CCTexture2D texture = new CCTexture2D();
		InputStream input;
		try {
			// Expansion files are opened through the activity, not the book view's context.
			Context context = TBMFacade.sharedTBMFacade().getActivity();
			input = ExpansionFileAccess.INSTANCE.getInputStream(context, path);
		
		
			if (input != null)
			{
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDensity = metrics.densityDpi;
				
				Bitmap originalBitmap = BitmapFactory.decodeStream(input, null, options);
				input.close();
				
				texture = generateTextureFromBitmap(originalBitmap, path);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return texture;
	}
	
	private static CCTexture2D getTextureFromResources(Context context, int resId, String originalPath)
	{
		CCTexture2D texture = new CCTexture2D();
		
		try
		{
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// decodeResource would otherwise take the density of the drawable folder. With
			// inDensity equal to the screen density, which it also uses as the target, the bitmap
			// keeps its stored pixel size.
			options.inDensity = metrics.densityDpi;
			
			Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
			
			// A null decode result makes generateTextureFromBitmap throw; the catch then returns
			// the empty texture made above.
			texture = generateTextureFromBitmap(originalBitmap, originalPath);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return texture;
	}

	/**
	 * Caller must pass a non-null bitmap. The cache key is the path plus "_new", e.g. "page1.png"
	 * is stored as "page1.png_new".
	 */
	private static CCTexture2D generateTextureFromBitmap(Bitmap originalBitmap, String originalPath) {
		CCTexture2D texture = new CCTexture2D();
		Bitmap.Config config = originalBitmap.getConfig();
		// getConfig can return null for some decoded formats, and copy needs a concrete config, so
		// ARGB_8888 is used then.
		if (config == null)
		{
			config = Bitmap.Config.ARGB_8888;
		}
		
		Bitmap originalBitmapMutable = originalBitmap.copy(config, true);

		
		if (originalBitmapMutable != null)
		{
			   texture = CCTextureCache.sharedTextureCache().addImage(originalBitmapMutable, originalPath + "_new");
			   
			   // Only the mutable copy is recycled, right after addImage returns; the decoded
			   // original is left to the garbage collector.
			   if (originalBitmapMutable != null && !originalBitmapMutable.isRecycled())
			   {
				   originalBitmapMutable.recycle();
				   originalBitmapMutable = null;
			   }
		}
		return texture;
	}
}
