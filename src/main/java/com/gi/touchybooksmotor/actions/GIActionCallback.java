/*
 * Holds one callbackData object and implements operations that CCCallFunc actions invoke by method
 * name. The shape of the data depends on the operation. It is a list whose element 0 names a
 * target and element 1 holds an argument, or a map keyed by sceneName, sceneTransition and
 * sceneTransitionDuration for navigation, or a bare string for sounds and read mode. Actor
 * operations resolve their target through instanceFromCallbackData against the global scene
 * manager's current scene. Navigation reaches the scene manager only when it implements the
 * navigation protocol; sounds go to the shared sound manager, and custom actions go to the facade
 * delegate.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIActorParticle;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.managers.TBMSceneManagerNavigationProtocol;
import com.gi.touchybooksmotor.managers.TBMSoundManager;
import com.gi.touchybooksmotor.tools.ConversionCasting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Clase que contiene todas las acciones posibles que sólo se pueden utilizar como 
 * callbacks de los actores.</p>
 */
public class GIActionCallback
implements IGIActionCallback
{
	/**
	 * Matched ignoring case against element 0 of list data to target the scene manager itself.
	 */
	public static final String SCENE_MANAGER_KEYWORD = "SceneManager";
	/**
	 * Matched ignoring case; it is replaced by the current scene's name before the child lookup.
	 */
	public static final String CURRENT_SCENE_KEYWORD = "CurrentScene";
	public static final String CALLBACK_DATA_SCENE_NAME = "sceneName";
	public static final String CALLBACK_DATA_SCENE_TRANSITION = "sceneTransition";
	public static final String CALLBACK_DATA_SCENE_TRANSITION_DURATION = "sceneTransitionDuration";
	
	
	/**
	 * Leaves callbackData null, so only operations that never read it or that null-check it
	 * (nextScene, prevScene, popScene) can run.
	 */
	public GIActionCallback()
	{
		
	}
	
	public GIActionCallback(Object callbackData)
	{
		this.callbackData = callbackData;
	}
	
	@Override
	public void enableActor()
	{
		List<Object> args = (List<Object>)this.callbackData;
		// Element 0 names the actor; element 1 is turned into the active flag by
		// ConversionCasting.getBoolean.
		instanceFromCallbackData().setActive(ConversionCasting.getBoolean(args.get(1)));
	}
	
	@Override
	public void animateActor()
	{
		List<String> args = (List<String>)callbackData;
		GIActor target = instanceFromCallbackData();
		// The null check skips the call when no actor was resolved for element 0.
		if (target != null)
		{
			target.runActionNamed(args.get(1));
		}
	}
	
	@Override
	public void stopActorAnimation()
	{
		GIActor instanceFromCallbackData = instanceFromCallbackData();
		List<String> args = (List<String>)callbackData;
		if (instanceFromCallbackData != null)
		{
			instanceFromCallbackData.stopActionNamed(args.get(1));
		}
	}
	
	@Override
	public void changeScene()
	{
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		String sceneName = (String)params.get(CALLBACK_DATA_SCENE_NAME);
		String sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
		// -1 stands for "no duration given" when the map has no duration key.
		float duration = -1f;
		Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		if (durationObject != null)
		{
			duration = (float)durationObject;
		}
		// If the scene manager does not implement the navigation protocol, the request is dropped
		// silently.
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).goToSceneNamed(sceneName,sceneTransition,duration);
		}
	}
	
	/**
	 * Opera con TBMSceneManagerNavigationProtocol.
	 */
	@Override
	public void nextScene()
	{
		String sceneTransition = null;
		float duration = -1f;
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		// Data may be null here; the call then goes out with a null transition and duration -1.
		if (params != null)
		{
			sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
			Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
			if (durationObject != null)
			{
				duration = (float)durationObject;
			}
		}
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).goToNextSceneWithTransition(sceneTransition, duration);
		}
	}
	
	@Override
	public void prevScene()
	{
		String sceneTransition = null;
		float duration = -1f;
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		if (params != null)
		{
			sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
			Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
			if (durationObject != null)
			{
				duration = (float)durationObject;
			}
		}
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).goToPrevSceneWithTransition(sceneTransition, duration);
		}
	}
	
	@Override
	public void pushScene()
	{
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		// Unlike popScene, this needs a non-null map.
		String sceneName = (String)params.get(CALLBACK_DATA_SCENE_NAME);
		String sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
		float duration = -1f;
		Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		if (durationObject != null)
		{
			duration = (float)durationObject;
		}
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).pushSceneNamed(sceneName,sceneTransition,duration);
		}
	}
	
	@Override
	public void popScene()
	{
		String sceneTransition = null;
		float duration = -1f;
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		if (params != null)
		{
			sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
			Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
			if (durationObject != null)
			{
				duration = (float)durationObject;
			}
		}
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).popSceneWithTransition(sceneTransition, duration);
		}
	}

	@Override
	public void popAllScenes() {
		HashMap<String,Object> params = (HashMap<String,Object>)callbackData;
		String sceneTransition = (String)params.get(CALLBACK_DATA_SCENE_TRANSITION);
		float duration = -1f;
		Float durationObject = (Float)params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		if (durationObject != null)
		{
			duration = (float)durationObject;
		}
		if (GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol)
		{
			((TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager).popAllScenesWithTransition(sceneTransition,duration);
		}
	}
	
	@Override
	public void removeActor()
	{
		List<Object> args = (List<Object>)callbackData;
		GIActor instanceFromCallbackData = instanceFromCallbackData();
		Object param = args.get(1);
		// A null element 1 means the actor is not removed at all.
		if (param != null)
		{
			instanceFromCallbackData.removeFromParentCleaningFromCache((Boolean)param);
		}
	}
	
	/**
	 * Actúa sobre el SoundManager, por lo que no requiere una instancia de GIActor.
	 */
	@Override
	public void enableBGMusic()
	{
		boolean play = false;
		
		List<Object> parameters = (List<Object>)callbackData;
		// Element 0 must be a Boolean, and it alone decides whether background music is enabled.
		play = (Boolean)parameters.get(0);
		Float vol = 0f;
		
		if (parameters.size() > 1)
		{
			vol = (Float)parameters.get(1);
		}
		
		if (play)
		{
			TBMSoundManager.sharedSoundManager().setBgMusicEnabled(true);
		}
		else
		{
			TBMSoundManager.sharedSoundManager().setBgMusicEnabled(false);
		}
	}
	
	@Override
	public void changeBGMusic()
	{
		GIEbookModelLocator gem = GIEbookModelLocator.sharedGIEbookModelLocator();
		String path = null;
		ArrayList<Object> parameters = (ArrayList<Object>)callbackData;
		path = (String)parameters.get(0);
		float volume = .5f;
		if (parameters.size() > 1)
		{
			volume = (Float)parameters.get(1);
		}
		// Element 0 is resolved as a sound resource and then completed with "mp3"; element 1, if
		// present, must be a Float.
		path = gem.pathForResource(path,ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound);
		path = gem.completeFile(path,"mp3");
		TBMSoundManager.sharedSoundManager().changeBgMusic(path);
	}

	@Override
	public void playSound()
	{
		String path = null;
		path = (String)callbackData;
		
		// The name goes through changeSoundsAac before path resolution, so the resolved file is
		// the one that call returns.
		String tmpPath = TBMSoundManager.sharedSoundManager().changeSoundsAac(path);
		path = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(tmpPath,ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound,false);
		
		TBMSoundManager.sharedSoundManager().playSound(path);
	}
	
	@Override
	public void stopSound()
	{		
		String path = null;
		path = (String)callbackData;
		
		String tmpPath = TBMSoundManager.sharedSoundManager().changeSoundsAac(path);
		path = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(tmpPath,ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound);
		
		TBMSoundManager.sharedSoundManager().stopSound(path);
	}
	
	@Override
	public void stopAllSounds()
	{
		TBMSoundManager.sharedSoundManager().stopAllSounds();
	}
	
	/**
	 * Actualiza los parametros de la particula. Tanto requiere el identificador del actor al que pertenece la acción
	 * como el objeto correspondiente.
	 */
	@Override
	public void particleChange()
	{
		
		//args: {nombre de la particula, parametros nuevos en HashMap}
		
		List<Object> args = (List<Object>)callbackData;
		GIActor owner = instanceFromCallbackData();
		// Asserts run only when enabled; otherwise a non-particle actor fails at the cast with
		// ClassCastException.
		assert owner instanceof GIActorParticle : String.format("Actor %s is not particle kind",(String)args.get(0));
		((GIActorParticle)owner).changePropierties((HashMap<String,Object>)args.get(1));
	}
	
	@Override
	public void particleStop()
	{
		GIActor owner = instanceFromCallbackData();
		List<String> args = (List<String>)callbackData;
		assert owner instanceof GIActorParticle : String.format("Actor %s is not particle kind",args.get(0));
		((GIActorParticle)owner).stopSystem();
	}
	
	@Override
	public void particleStart()
	{
		GIActor owner = instanceFromCallbackData();
		List<String> args = (List<String>)callbackData;
		assert owner instanceof GIActorParticle : String.format("Actor %s is not particle kind",args.get(0));
		((GIActorParticle)owner).resetSystem();
	}
	
	@Override
	public void dropEnd()
	{
		GIActor gIUserTmp = instanceFromCallbackData();
		// Element 1 is a list of maps handed to the actor with the event name "dropEnd".
		ArrayList<HashMap<String, Object>> params = (ArrayList<HashMap<String, Object>>)((List<Object>)callbackData).get(1);
		gIUserTmp.searchTargetAndRunAction(params, "dropEnd");
	}
	
	/**
	 * Destaca un icono.
	 */
	@Override
	public void highlight()
	{
		GIActor gIUserTmp = instanceFromCallbackData();
		ArrayList<HashMap<String, Object>> params = (ArrayList<HashMap<String, Object>>)((List<Object>)callbackData).get(1);
		gIUserTmp.searchTargetAndRunAction(params, "dragging");
	}
	
	/**
	 * Modifica el ZIndex del actor. Si el valor es el establecido como máximo en ConstantAndroid, el sprite se lleva hasta el máximo nivel
	 * de la capa dentro de la escena, de lo contrario, se le pasa como valor para el ZIndex
	 * @see ConstantAndroid#ZMAX
	 */
	@Override
	public void zIndexChange()
	{
		List<Object> args = (List<Object>)callbackData;
		GIActor owner = instanceFromCallbackData();
		// Element 1 equal to ConstantAndroid.ZMAX sends the actor to Integer.MAX_VALUE; any other
		// value must be an integer string, for example "5" gives 5.
		if (args.get(1).equals(ConstantAndroid.ZMAX))
		{
			owner.sendAtZIndex(Integer.MAX_VALUE);
		}
		else
		{
			owner.sendAtZIndex(Integer.parseInt((String)args.get(1)));
		}
	}
	
	/**
	 * Modifica el estado del actor. Comprueba la validez del actor y ejecuta el estado correspondiente
	 * 
	 */
	@Override
	public void changeState()
	{
		List<String> args = (List<String>)callbackData;
		GIActor owner = instanceFromCallbackData();
		String state = args.get(1);
		if (owner != null)
		{
			owner.setState(state);
			owner.getState();
		}
	}
	
	@Override
	public void changeTexture()
	{
		List<String> args = (List<String>)callbackData;
		// The path is the last element: ["hero", "tex.png"] gives "tex.png", and a one-element
		// list would use the actor name itself.
		String pathTexture = args.get(args.size()-1);
		GIActor owner = instanceFromCallbackData();
		owner.changeTexture(pathTexture);
	}
	
	@Override
	public void readModeChange()
	{
		boolean valid = false;
		String readMode = (String)callbackData;
		if (readMode.equalsIgnoreCase(GITBMacros.GITB_READ_IT_FOR_ME))
		{
			GIEbookModelLocator.sharedGIEbookModelLocator().setPlayMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeForMe);
			valid = true;
		}
		else if (readMode.equalsIgnoreCase(GITBMacros.GITB_READ_IT_MYSELF))
		{
			GIEbookModelLocator.sharedGIEbookModelLocator().setPlayMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself);
			valid = true;
		}
		else if (readMode.equalsIgnoreCase(GITBMacros.GITB_READ_AUTOPLAY))
		{
			GIEbookModelLocator.sharedGIEbookModelLocator().setPlayMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay);
			valid = true;
		}
		else
		{
			// An unknown mode sets nothing and, since valid stays false, sends no custom action.
			assert false : String.format("Read mode %s not valid",readMode);
		}
		
		if (valid)
		{
			// callbackData is replaced by [readMode], so performCustomAction receives the mode as
			// its tag with no extra parameters.
			List params = new ArrayList<String>();
			params.add(readMode);
			callbackData = params;
			performCustomAction();
		}
	}
	
	@Override
	public void vibrate()
	{
		
	}
	
	@Override
	public void performCustomAction()
	{
		List params = (List)callbackData;
		// Element 0 is the tag and the rest is a subList view: ["share", "a", "b"] gives tag
		// "share" and ["a", "b"]; a single element gives null.
		String tag = (String)params.get(0);
		List parameters = null;
		Integer size = params.size();
		if (size > 1)
		{
			parameters = params.subList(1, size);
		}
		
		TBMFacade.sharedTBMFacade().getFacadeDelegate().performCustomCommand(tag, parameters);
	}
	
	@Override
	public void performCallback()
	{
		List<Object> args = (List<Object>)callbackData;
		Integer numArgs = args.size();
		assert numArgs >= 2 : "GIActionCallFunc requires at least 2 parameters";
		
		String selectorName = (String)args.get(1);
		// The target is the scene manager for the SceneManager keyword, and otherwise the actor
		// resolved from element 0.
		Object owner = SCENE_MANAGER_KEYWORD.equalsIgnoreCase((String)args.get(0)) ? GIEbookModelLocator.gSceneManager : instanceFromCallbackData();
		try
		{
			// Arguments start at element 2 and each type is the argument's runtime class.
			// getMethod therefore needs a public method declared with exactly those classes:
			// ["hero", "jump", "3"] looks up hero.jump(String), and a Float argument will not
			// match a float parameter.
			Class types[] = new Class[numArgs-2];
			Object parameters[] = new Object[numArgs-2];
			if (numArgs > 2)
			{
				for(int i = 0 ; i < parameters.length ; i++)
				{
					Object p = args.get(i+2);
					types[i] = p.getClass();
					parameters[i] = p;
				}
			}
			// Reflection failures are printed and swallowed, so a wrong name or signature does
			// nothing.
			Method f = owner.getClass().getMethod(selectorName,types);
			f.invoke(owner,parameters);
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolution runs as follows: SceneManager casts the global scene manager to GIActor;
	 * otherwise CurrentScene is swapped for the current scene's name, and the name is then looked
	 * up among the current scene's children.
	 */
	private GIActor instanceFromCallbackData()
	{
		String identifier = (String)((List<Object>)callbackData).get(0);
		GIActor owner = null;
		if (identifier.equalsIgnoreCase(SCENE_MANAGER_KEYWORD))
		{
			owner = (GIActor)GIEbookModelLocator.gSceneManager;
		}
		else
		{
			if (identifier.equalsIgnoreCase(CURRENT_SCENE_KEYWORD))
			{
				identifier = GIEbookModelLocator.gSceneManager.currentSceneName();
			}
			owner = GIEbookModelLocator.gSceneManager.currentScene().childByName(identifier);
		}
		return owner;
	}
	
	private Object callbackData;
}
