package com.tb.touchybooksstandalone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.gi.androidutilities.utils.image.SaveImageTask;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.managers.TBMSceneManager;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.lang.reflect.Constructor;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ShareUtils {

	/**
	 * Every save task gets JPEG and the extension "jpg".
	 */
	protected static final Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG; 
	
	public static void openUrl(Activity act, String url){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		act.startActivity(i);
	}
	
	/**
	 * An unknown action or store opens nothing.
	 */
	public static void openStoreLink(Activity act, String action, String store){
		String url = null;
		if (action.equals("go_to_google")){
			if (store.equals("gold")) {
				url = "https://play.google.com/store/apps/details?id=com.gi.selnodor.gold";
			}
			else if (store.equals("classic")) {
				url = "https://play.google.com/store/apps/details?id=com.gi.touchyBooks.phone";
			}
		}
		else if (action.equals("go_to_amazon")){
			if (store.equals("gold")) {
				url = "http://www.amazon.com/gp/mas/dl/android?asin=B00AWN1Y6E";
			}
			else if (store.equals("classic")) {
				url = "http://www.amazon.com/gp/mas/dl/android?asin=B008LSE1KS";
			}
		}
		if(url!=null){
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			act.startActivity(i);
		}
	}
	
	/**
	 * <p>Wrapper de {@link #shareActorImageDefault(Activity, String, String, String, String) shareActorImageDefault}
	 * que usa el nodo "canvas"</p>
	 */
	public static void shareActorImage(Activity activity, String fileName, String actorName, String folderName){
		shareActorImageDefault(activity, fileName, actorName, "canvas", folderName);
	}

	/**
	 * <p>Wrapper de {@link #captureAndShareNode(Activity, String, String, String, String, String) captureAndShareNode}
	 * sin clase generadora propia</p>
	 */
	public static void shareActorImageDefault(Activity activity, String fileName, String actorName, String nodeName, String folderName){
		captureAndShareNode(activity, fileName, actorName, nodeName, folderName, null);
	}

	/**
	 * <p>Wrapper de {@link #captureAndShareNode(Activity, String, String, String, String, String) captureAndShareNode}
	 * que usa el nodo "canvas" y la clase generadora indicada</p>
	 */
	public static void shareActorImageWithCanvas(Activity activity, String fileName, String actorName, String folderName, String generator){
		captureAndShareNode(activity, fileName, actorName, "canvas", folderName, generator);
	}

	/**
	 * <p>Captura la zona de pantalla que ocupa el nodo del {@link GIActor} {@code nodeName}, situado respecto al
	 * {@link GIActor} {@code actorName}, y la guarda en el directorio {@code SDCARD+folderName} con el instante
	 * actual como nombre de archivo.</p>
	 * 
	 * <p>Se tiene en cuenta el escalado del nodo y de la escena.</p>
	 * 
	 * @param activity Actividad que recibe el resultado de la operación para su compartición
	 * @param fileName No se utiliza
	 * @param actorName Nombre del actor en cuyo espacio está el nodo
	 * @param nodeName Nombre del actor cuyo nodo se captura
	 * @param folderName Ruta, relativa al almacenamiento externo, de la carpeta donde se guarda la imagen
	 * @param generator Nombre de la clase que guarda la imagen, o {@code null} para la clase por defecto
	 */
	public static void captureAndShareNode(final Activity activity, String fileName, String actorName, String nodeName, String folderName, final String generator){
		
		// Without a director or GL context nothing can be read, so the method returns silently.
		if (GIDirector.sharedGIDirector().getDirector() == null || CCDirector.gl == null)
			return;
		GIScene currentScene;
		if ((currentScene = TBMSceneManager.sharedTBMSceneManager().currentScene()) == null) //Verificación de escena
			return;
		
		// The capture is in screen pixels, so the scene scale is applied to both position and
		// size.
		float scaleFactorScene = GICoordinateScaler.getScaleCCScene();
		
		Bitmap capturedBitmap = null;

		GIActor actor; //Actor
		if ((actor = currentScene.childByName(actorName)) == null)
			return;
		GIActor nodeActor; //Nodo
		if ((nodeActor = currentScene.childByName(nodeName)) == null)
			return;
		
		//Determinar los datos necesarios a partir de nodeActor
		GINodeWrapper cocos2dNode = nodeActor.getNode(); //Obtenemos el nodeActor de cocos
		// The size includes the node's own scale.
		CGSize nodeContentSize = CGSize.make(cocos2dNode.contentSize().width * cocos2dNode.scaleX(),
				cocos2dNode.contentSize().height * cocos2dNode.scaleY()); //Tamaño
		// The node position is relative to actor, so it is converted to world space.
		CGPoint nodePos = actor.getNode().convertToWorldSpace(cocos2dNode.position()); //Posición
		
		//Determinar los datos de acuerdo al escalado de la escena
		CGPoint scaledNodePosition = CGPoint.make(nodePos.x * scaleFactorScene, nodePos.y * scaleFactorScene);
		CGSize scaledNodeContentSize = CGSize.make(nodeContentSize.width * scaleFactorScene, nodeContentSize.height * scaleFactorScene);
		
		//Determinar la posición
		float left = scaledNodePosition.x  - (cocos2dNode.anchorPoint().x * scaledNodeContentSize.width);
		// The origin is bottom-left, as glReadPixels expects, so "top" is really the lower edge.
		// E.g. x=400, anchor 0.5 and width 200 give left=300.
		float top = scaledNodePosition.y  - (cocos2dNode.anchorPoint().y * scaledNodeContentSize.height);
		float width = scaledNodeContentSize.width;
		float height = scaledNodeContentSize.height;
				
		//Obtener imagen del nodo
		capturedBitmap = readPixelsToBitmap(Math.round(left), Math.round(top), Math.round(width), Math.round(height), CCDirector.gl);
		
		final SaveImageTask saveScreens;
		
		final String absFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+folderName;
		// The current time in milliseconds names the file, and the fileName parameter is ignored.
		final String absFileName = String.valueOf(System.currentTimeMillis());
		
		if (generator == null) {
			saveScreens = new SaveImageTask(activity, capturedBitmap, absFolder, absFileName, "jpg", imageFormat);
		}
		else {

			// The generator must be a SaveImageTask with a public (Context, Bitmap, String,
			// String, String, CompressFormat) constructor. On any failure the trace is printed and
			// nothing is saved.
			@SuppressWarnings({ "rawtypes" })
			final Class clase;
			
			SaveImageTask instancia = null;
			
			try {
				clase = Class.forName(generator);
				@SuppressWarnings({ "unchecked", "rawtypes" })
				final Constructor constructor = clase.getConstructor(Context.class, Bitmap.class, String.class, String.class, String.class, Bitmap.CompressFormat.class);
				
				instancia = (SaveImageTask) constructor.newInstance(activity, capturedBitmap, absFolder, absFileName, "jpg", imageFormat);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			saveScreens = instancia;
		}
		
		if (saveScreens != null) {
			// The save task is started from the UI thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {

					saveScreens.execute(new Intent[]{});
				}
			});
		}

	}
	
	private static Bitmap readPixelsToBitmap(int left, int top, int width, int height, GL10 gl) {

		// Both arrays hold width*height pixels, and the read must run on the thread owning the GL
		// context.
		int[] pixelVector = new int[width * height];
		int[] pixelToBitmapVector = new int[width * height];

		IntBuffer pixelBuffer = IntBuffer.wrap(pixelVector);
		pixelBuffer.position(0);
		
		/*
		 * left, top, width, height
		 * formato de pixel (GL10.GL_RGBA)
		 * tipo de dato (GL10.GL_UNSIGNED_BYTE) -> 0 ... 255
		 * pixelBuffer
		 */
		gl.glReadPixels(left, top, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
		
		//Permutación de los canales R y B, e inversión vertical
		for (int i = 0; i < height; i++) {
			
			for (int j = 0; j < width; j++) {
				// GL returns rows bottom-up, so row i is written to row height-i-1.
				int pixel = pixelVector[i * width + j];
				
				// RGBA bytes read as an int show as 0xAABBGGRR on little-endian devices. Swapping
				// R and B gives the 0xAARRGGBB that Bitmap takes, e.g. opaque red 0xFF0000FF
				// becomes 0xFFFF0000.
				int rCanal = (pixel << 16) & 0x00FF0000;
				int bCanal = (pixel >> 16) & 0X000000FF;
				//G queda en su lugar
				int gCanal = pixel & 0xFF00FF00; 
				
				pixel = gCanal | rCanal | bCanal;
				pixelToBitmapVector[((height - i - 1) * width + j)] = pixel;
			}
		}
		
		// RGB_565 drops alpha and reduces colour to 16 bits.
		Bitmap capturedBitmap = Bitmap.createBitmap(pixelToBitmapVector, width, height, Bitmap.Config.RGB_565);
		
		return capturedBitmap;
	}

}
