package com.gi.touchybooksmotor.managers;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.facade.TBMFacade;

import java.util.HashMap;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Singleton that keeps named coordinate system sizes and the width and height factors between two
 * of them. It also sizes the cocos2d layer so the chosen system keeps its aspect ratio on the
 * device.
 */
public class GICoordinateScaler implements IGICoordinateScaler {

	
	/**
	 * Created on the first call to sharedGICoordinateScaler() and dropped by end().
	 */
	static GICoordinateScaler sharedGICoordinateScaler=null;
	private static CGSize coordinateSystemSize;
	
	private static String nameSystem;
	private static String nameCoordinateScaler;
	
	protected float widthScale;
	protected float heightScale;
	
	/**
	 * Written only by createLayoutParams and read by transformCCLayerInCCSceneWithBands; both are
	 * 0 until createLayoutParams runs.
	 */
	private static float widthCCLayer;
	private static float heightCCLayer;
	/**
	 * Stays 1 until a non-full-screen, unequal-ratio branch of createLayoutParams sets it; other
	 * branches keep the previous value.
	 */
	private static float scaleCCScene=1;
	
	
	protected HashMap<String, CGSize> systemsSize;
	
	public static GICoordinateScaler sharedGICoordinateScaler(){
        if(sharedGICoordinateScaler==null) {
            sharedGICoordinateScaler = new GICoordinateScaler();
        }
        return sharedGICoordinateScaler;
	}
	
	private GICoordinateScaler(){
		Logger.log(getClass().toString(), "Inicializando la instancia única");
		systemsSize = new HashMap<String,CGSize>(2);
		// With both factors at 1, point, size and rect return unscaled copies until
		// updateConversionScale is called.
		widthScale = 1;
		heightScale = 1;
		// Registered systems: "iPhone" 480x320, "iPad" 1024x768 and "fromBuilder" 427x320.
		CGSize size = CGSize.make(480, 320);
        systemsSize.put("iPhone", size);
        size = CGSize.make(1024, 768);
        systemsSize.put("iPad", size);
        size = CGSize.make(427, 320);
        systemsSize.put("fromBuilder", size);
        size = CGSize.make(427, 320);
        systemsSize.put("fromBuilder", size);
	}
	
	
	/**
	 * Factors convert from the second system into the first. For example, ("iPad", "iPhone") gives
	 * widthScale 1024/480 ≈ 2.133 and heightScale 768/320 = 2.4. An unregistered name yields null
	 * and a NullPointerException. The names are kept in static fields.
	 */
	public void updateConversionScale (String nameSystem, String nameCoordinateScaler){
		this.nameSystem = nameSystem;
		this.nameCoordinateScaler = nameCoordinateScaler;
		CGSize screenSize1	= systemsSize.get(nameSystem);
		CGSize screenSize2	= systemsSize.get(nameCoordinateScaler);
		
		widthScale  = screenSize1.width/screenSize2.width;
		heightScale = screenSize1.height/screenSize2.height;
	}


	/**
	 * Returns a new point and leaves the argument unchanged. A null point throws.
	 */
	public CGPoint point(CGPoint point) {
		CGPoint returnPoint = new CGPoint();
		
		returnPoint.x = point.x * widthScale;
		returnPoint.y = point.y * heightScale;
		
		return returnPoint;
	}


	/**
	 * A null rect gives a zero rect at the origin instead of throwing.
	 */
	public CGRect rect(CGRect rect) {
		CGRect returnRect = CGRect.make(new CGPoint(), CGSize.zero());
		
		if(rect!=null){
			returnRect.origin = point(rect.origin);
			returnRect.size   = size(rect.size);
		}
		
		return returnRect;
		
	}


	/**
	 * A null size throws. Otherwise it returns a new size.
	 */
	public CGSize size(CGSize size) {
		CGSize returnSize = CGSize.zero();
		
		returnSize.width  = size.width  * widthScale;
		returnSize.height = size.height * heightScale;
		
		return returnSize;
	}






	
	/**
	 * Reusing a name replaces its size. The current factors keep their values until
	 * updateConversionScale is called again.
	 */
	public void addSystemSize(String sys, CGSize size){
		systemsSize.put(sys, size);
	}
	
	
	/**
	 * Calcula las dimensiones de la Layer de cocos2d a partir del tamaño del sistema de coordenadas
	 * y de las dimensiones disponibles, manteniendo la relación de aspecto del sistema.
	 */
	
	public FrameLayout.LayoutParams createLayoutParams(String systemName, float widthCCLayer, float heightCCLayer){
		FrameLayout.LayoutParams returnFrame;
		
		// An unknown systemName leaves this null and the next line throws. The director works in
		// the system's own units from here on.
		coordinateSystemSize = systemsSize.get(systemName);
		CCDirector.sharedDirector().setScreenSize(coordinateSystemSize.getWidth(), coordinateSystemSize.getHeight());
		
		// Example: "iPad" on an 800x480 area gives movieRatio ≈ 1.333 and phoneRatio ≈ 1.667.
		// Without full screen that yields a 640x480 frame and scaleCCScene 640/1024 = 0.625.
		float movieRatio = coordinateSystemSize.getWidth()/coordinateSystemSize.getHeight();
		float phoneRatio = widthCCLayer/heightCCLayer;
		
		boolean fullScreen = TBMFacade.sharedTBMFacade().isFullScreen();
		
		// creo la relacion de aspecto teorica y la relacion de aspecto real del dispositivo 
		if(phoneRatio < movieRatio) {
			// In full screen the static layer size keeps the whole area, while the returned frame
			// still has the system's ratio; scaleCCScene is not touched.
			if (fullScreen) {
			// se pone mayor height
			// si es fullScreen se cogen los tamaños originales
				GICoordinateScaler.widthCCLayer  = widthCCLayer;
				GICoordinateScaler.heightCCLayer = heightCCLayer;
				// se recrea acotando la nueva altura para que entre en la pantalla manteniendo los margenes superior e inferior
				float arHeight = heightCCLayer;							 // la altura a la que hay que acotarla
				float arWidth  = arHeight * movieRatio;
				returnFrame = new FrameLayout.LayoutParams((int)arWidth, (int)arHeight);
			} else {
				// Narrower area: width is kept and height is derived. For example, "iPad" on
				// 1000x1000 gives height round(1000/1.333) = 750 and scaleCCScene 1000/1024 ≈
				// 0.977.
				GICoordinateScaler.widthCCLayer  = widthCCLayer;
				GICoordinateScaler.heightCCLayer = Math.round(widthCCLayer/movieRatio);
				scaleCCScene = GICoordinateScaler.widthCCLayer / coordinateSystemSize.getWidth();
				returnFrame = new FrameLayout.LayoutParams((int)GICoordinateScaler.widthCCLayer, (int)GICoordinateScaler.heightCCLayer);
			}
		} else if(phoneRatio > movieRatio){
			if (fullScreen) {
			// se pone mayor width
			// si es fullScreen se cogen los tamaños originales
				GICoordinateScaler.widthCCLayer  = widthCCLayer;
				GICoordinateScaler.heightCCLayer = heightCCLayer;
				// se recrea calculando la nueva altura a partir de la anchura disponible
				float arWidth  = widthCCLayer; 							// la anchura a la que hay que acotarla
				float arHeight = arWidth / movieRatio;
				returnFrame = new FrameLayout.LayoutParams((int)arWidth, (int)arHeight);
			} else {
				// Wider area: height is kept and width is derived from the ratio.
				GICoordinateScaler.widthCCLayer  = Math.round(heightCCLayer * movieRatio);
				GICoordinateScaler.heightCCLayer = heightCCLayer;
				scaleCCScene = GICoordinateScaler.widthCCLayer / coordinateSystemSize.getWidth();
				returnFrame = new FrameLayout.LayoutParams((int)GICoordinateScaler.widthCCLayer, (int)GICoordinateScaler.heightCCLayer);
			}
		} else {
			// Reached only on exact float equality of the ratios; scaleCCScene keeps its previous
			// value.
			GICoordinateScaler.widthCCLayer  = widthCCLayer;
			GICoordinateScaler.heightCCLayer = heightCCLayer;
			returnFrame = new FrameLayout.LayoutParams((int)GICoordinateScaler.widthCCLayer, (int)GICoordinateScaler.heightCCLayer);
		}
			
		// Centering splits the leftover space into equal bands on both sides.
		returnFrame.gravity = Gravity.CENTER;
		return returnFrame;
	}

	
	
	
	/**
	 * Only the instance is dropped; static sizes, names and scaleCCScene keep their values.
	 */
	public static void end(){
		sharedGICoordinateScaler=null;
	}
	
	
	
	/**
	 * Crea una escena de cocos que contiene el nodo dado, con las dimensiones calculadas en createLayoutParams.
	 */
	public static CCScene transformCCLayerInCCSceneWithBands(CCNode layer) {
		// se ajusta el nodo a las dimensiones calculadas de la Layer
		layer.setContentSize(widthCCLayer, heightCCLayer);
		CCScene returnValue = CCScene.node();
		// Anchoring at 0,0 places the scene from its lower-left corner.
		returnValue.setAnchorPoint(0, 0);
		returnValue.addChild(layer);
		return returnValue;
	}
	

	
	// getters & setters
	public static CGSize getCoordinateSystemSize() {
		return coordinateSystemSize;
	}	
	
	public static void setCoordinateSystemSize(CGSize coordinateSystemSize) {
		GICoordinateScaler.coordinateSystemSize = coordinateSystemSize;
	}


	public static String getNameSystem() {
		return nameSystem;
	}


	public static String getNameCoordinateScaler() {
		return nameCoordinateScaler;
	}


	public float getWidthScale() {
		return widthScale;
	}


	public float getHeightScale() {
		return heightScale;
	}

	/**
	 * Returns 1 until createLayoutParams has taken a non-full-screen, unequal-ratio branch.
	 */
	public static float getScaleCCScene() {
		return scaleCCScene;
	}
	
	
}
