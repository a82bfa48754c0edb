/*
 * Builds a GIcc2dParticleNode from a particle plist dictionary, which is read either by file name
 * or from a stream. makeFX reads each setting by key and assigns it to the node, then works out
 * the emission rate. Last, it loads the texture through the facade's configured resource location.
 * Numeric values go through toString and Float.valueOf, so an Integer, a Double or a numeric
 * string in the plist all parse the same way.
 */
package com.gi.touchybooksmotor.tools;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.nodes.cc2d.GIcc2dParticleNode;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;
import org.cocos2d.utils.PlistParser;

public class ParticleSystemTouchy {

	/**
	 * Parses the plist by name, as the assets case needs, and hands the dictionary to makeFX.
	 */
	public static GIcc2dParticleNode makeCCQuadParticleSystem(String filename) {
		HashMap<String, Object> pngDicMemory = PlistParser.parse(filename);

		GIcc2dParticleNode fx = null;
		if(fx == null) {
			fx = makeFX(pngDicMemory);
		}

		return fx;
	}

	/**
	 * The stream is left open here; callers close it.
	 */
	public static GIcc2dParticleNode makeCCQuadParticleSystem(InputStream is) {
		HashMap<String, Object> pngDicMemory = PlistParser.parse(is);

		GIcc2dParticleNode fx = null;
		if(fx == null) {
			fx = makeFX(pngDicMemory);
		}

		return fx;
	}

	/**
	 * Every key read below must be present, because a missing key makes get return null and
	 * toString throw; the gravity keys and radius keys are needed only for the matching emitter
	 * type.
	 */
	public static GIcc2dParticleNode makeFX(HashMap<String, Object> pngDicMemory) {
		// Capacity is maxParticles truncated to an int, so "50.0" and 50 both give 50 particles.
		GIcc2dParticleNode fx = new GIcc2dParticleNode((int)Float.valueOf(pngDicMemory.get("maxParticles").toString()).floatValue());

		fx.setAngle(Float.valueOf(pngDicMemory.get("angle").toString()));
		fx.setAngleVar(Float.valueOf(pngDicMemory.get("angleVariance").toString()));

		fx.setDuration(Float.valueOf(pngDicMemory.get("duration").toString()));

		Integer srcValue;
		Integer dstValue;
		// Integer values are used as they are; a value of another type, such as a string, makes
		// the cast fail and is parsed from its text instead.
		try {
			srcValue = (Integer) pngDicMemory.get("blendFuncSource");
			dstValue = (Integer) pngDicMemory.get("blendFuncDestination");
		} catch(ClassCastException e) {
			srcValue = Integer.parseInt(pngDicMemory.get("blendFuncSource").toString());
			dstValue = Integer.parseInt(pngDicMemory.get("blendFuncDestination").toString());
		}

		int src, dst;
		src = srcValue;
		dst = dstValue;


		fx.setBlendFunc(new ccBlendFunc(src, dst));

		// Colour components go to ccColor4F exactly as read, with no rescaling.
		float srcRed =  Float.valueOf(pngDicMemory.get("startColorRed").toString());
		float srcGreen = Float.valueOf(pngDicMemory.get("startColorGreen").toString());
		float srcBlue = Float.valueOf(pngDicMemory.get("startColorBlue").toString());
		float srcAlpha = Float.valueOf(pngDicMemory.get("startColorAlpha").toString());
		fx.setStartColor(new ccColor4F(srcRed, srcGreen, srcBlue, srcAlpha));

		srcRed =  Float.valueOf(pngDicMemory.get("startColorVarianceRed").toString());
		srcGreen = Float.valueOf(pngDicMemory.get("startColorVarianceGreen").toString());
		srcBlue = Float.valueOf(pngDicMemory.get("startColorVarianceBlue").toString());
		srcAlpha = Float.valueOf(pngDicMemory.get("startColorVarianceAlpha").toString());
		fx.setStartColorVar(new ccColor4F(srcRed, srcGreen, srcBlue, srcAlpha));

		float dstRed =  Float.valueOf(pngDicMemory.get("finishColorRed").toString());
		float dstGreen = Float.valueOf(pngDicMemory.get("finishColorGreen").toString());
		float dstBlue = Float.valueOf(pngDicMemory.get("finishColorBlue").toString());
		float dstAlpha = Float.valueOf(pngDicMemory.get("finishColorAlpha").toString());
		fx.setEndColor(new ccColor4F(dstRed, dstGreen, dstBlue, dstAlpha));

		dstRed =  Float.valueOf(pngDicMemory.get("finishColorVarianceRed").toString());
		dstGreen = Float.valueOf(pngDicMemory.get("finishColorVarianceGreen").toString());
		dstBlue = Float.valueOf(pngDicMemory.get("finishColorVarianceBlue").toString());
		dstAlpha = Float.valueOf(pngDicMemory.get("finishColorVarianceAlpha").toString());
		fx.setEndColorVar(new ccColor4F(dstRed, dstGreen, dstBlue, dstAlpha));

		fx.setStartSize(Float.valueOf(pngDicMemory.get("startParticleSize").toString()));
		fx.setStartSizeVar(Float.valueOf(pngDicMemory.get("startParticleSizeVariance").toString()));
		fx.setEndSize(Float.valueOf(pngDicMemory.get("finishParticleSize").toString()));
		fx.setEndSizeVar(Float.valueOf(pngDicMemory.get("finishParticleSizeVariance").toString()));

		fx.setPosition(Float.valueOf(pngDicMemory.get("sourcePositionx").toString()).floatValue(), Float.valueOf(pngDicMemory.get("sourcePositiony").toString()).floatValue());
		fx.setPosVar( CGPoint.make(Float.valueOf(pngDicMemory.get("sourcePositionVariancex").toString()), Float.valueOf(pngDicMemory.get("sourcePositionVariancey").toString())));

		// The emitter type is truncated like maxParticles and picks which block of keys is read: 0
		// reads gravity, speed and accelerations, and 1 reads radius and rotation. Any other value
		// reads neither block.
		int emitterType = (int)Float.valueOf(pngDicMemory.get("emitterType").toString()).floatValue();
		fx.setEmitterMode(emitterType);
		if(emitterType == 0) {
			
			Float sourcePositionx = Float.valueOf(pngDicMemory.get("gravityx").toString());
			Float sourcePositiony = Float.valueOf(pngDicMemory.get("gravityy").toString());
			fx.setGravity(CGPoint.ccp(sourcePositionx, sourcePositiony));

			fx.setSpeed(Float.valueOf(pngDicMemory.get("speed").toString()));
			fx.setSpeedVar(Float.valueOf(pngDicMemory.get("speedVariance").toString()));

			fx.setRadialAccel(Float.valueOf(pngDicMemory.get("radialAcceleration").toString()));
			fx.setRadialAccelVar(Float.valueOf(pngDicMemory.get("radialAccelVariance").toString()));

			fx.setTangentialAccel(Float.valueOf(pngDicMemory.get("tangentialAcceleration").toString()));
			fx.setTangentialAccelVar(Float.valueOf(pngDicMemory.get("tangentialAccelVariance").toString()));
		} else if(emitterType == 1) {
			// maxRadius becomes the start radius and minRadius becomes the end radius; the end
			// radius variance is fixed at 0.
			float startRadius =  Float.valueOf(pngDicMemory.get("maxRadius").toString());
			float startRadiusVar = Float.valueOf(pngDicMemory.get("maxRadiusVariance").toString());
			float endRadius = Float.valueOf(pngDicMemory.get("minRadius").toString());
			float endRadiusVar = 0.0f;
			fx.setStartRadius(Float.valueOf(startRadius));
			fx.setStartRadiusVar(Float.valueOf(startRadiusVar));
			fx.setEndRadius(Float.valueOf(endRadius));
			fx.setEndRadiusVar(Float.valueOf(endRadiusVar));

			fx.setRotatePerSecond(Float.valueOf(pngDicMemory.get("rotatePerSecond").toString()));
			fx.setRotatePerSecondVar(Float.valueOf(pngDicMemory.get("rotatePerSecondVariance").toString()));
		}

		fx.setLife(Float.valueOf(pngDicMemory.get("particleLifespan").toString()));
		fx.setLifeVar(Float.valueOf(pngDicMemory.get("particleLifespanVariance").toString()));

		// Spreads the whole capacity over one lifespan: 100 particles with a life of 2 give 50 per
		// second, and a life of 0 gives an infinite rate from float division.
		float emissionRate = fx.getTotalParticles() / fx.getLife();
		fx.setEmissionRate(emissionRate);

		String textureFileName = (String) pngDicMemory.get("textureFileName");
		// A name ending in "tiff" is changed to "png" before the path is resolved as an image
		// resource, so "spark.tiff" becomes "spark.png".
		textureFileName = onlyPNG(textureFileName);

		textureFileName = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(textureFileName, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);

		// The texture loader matches the resource location: expansion files, the shared cache for
		// assets, or the shared cache's external loader.
		switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
		case In_expansion_files:
			fx.setTexture(TBMImageUtils.getTextureFromExpansionFile(textureFileName));
			break;

		case In_assets:
			fx.setTexture(CCTextureCache.sharedTextureCache().addImage(textureFileName));
			break;

		case In_external_storage:
			fx.setTexture(CCTextureCache.sharedTextureCache().addImageExternal(textureFileName));
			break;
		}

		return fx;
	}

	/**
	 * Only the exact suffix "tiff" is replaced; other names, including ones ending in "tif", pass
	 * through unchanged.
	 */
	private static String onlyPNG(String textureFileName) {
		String newTextureFileName = textureFileName;

		if(newTextureFileName.endsWith("tiff")) {
			newTextureFileName = newTextureFileName.substring(0, newTextureFileName.length() - "tiff".length()) + "png";
		}

		return newTextureFileName;
	}

}
