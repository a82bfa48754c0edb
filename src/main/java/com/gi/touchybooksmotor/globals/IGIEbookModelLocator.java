/*
 * Declares the resource lookup and compatibility contract that GIEbookModelLocator implements. It
 * covers typed path lookup with an optional location and expansion flag, prefix lists per resource
 * type, and adding an extension to file names.
 */
package com.gi.touchybooksmotor.globals;

import com.gi.touchybooksmotor.facade.ITBMFacade.LocationResources;
import com.gi.touchybooksmotor.facade.ITBMFacade.TBMFacadeResourceType;

import java.util.List;

public interface IGIEbookModelLocator {
	
	/**
	 * Each constant selects fixed version thresholds in checkCompatibilityFor.
	 */
	public enum TBMCompatibilityCheckType {TBMCompatibilityCheckInteractionBoxes1_0, TBMCompatibilityCheckAddActorsOrderedByName, TBMCompatibilityCheckDispatchTouchByActorName, TBMCompatibilityCheckShowHighlight};
	
	public String pathForResource(String file, TBMFacadeResourceType type);
	public String pathForResource(String file, TBMFacadeResourceType type, boolean expanded);
	public String pathForResource(String file, TBMFacadeResourceType type, LocationResources location);
	public String pathForResource(String file, TBMFacadeResourceType type, LocationResources location, boolean expanded);
	/** Prepara una lista de prefijos de directorios donde se va a buscar el fichero especificado. */
	public void setResourcesPaths(List<String> resourcePaths, TBMFacadeResourceType type);
	
	public String completeFile(String file, String extension);	
	boolean checkCompatibilityFor(TBMCompatibilityCheckType type);	
}
