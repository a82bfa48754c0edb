/*
 * Locates ebook resources in assets, external storage, expansion files or app resources, and
 * answers version compatibility questions, through one lazily created shared instance. Callers
 * first set the main folder and resource path for assets or external storage and register per-type
 * lists of subfolder prefixes. pathForResource then builds a candidate path from each prefix and
 * probes it with existFile until one fits. When no location is given, it comes from the TBMFacade
 * singleton. Compatibility checks compare the ebook version from TBMMetadataManager with fixed
 * thresholds. Static fields hold engine-wide state that the constructor resets and end() clears.
 */
package com.gi.touchybooksmotor.globals;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.ITBMFacade.LocationResources;
import com.gi.touchybooksmotor.facade.ITBMFacade.TBMFacadeReadMode;
import com.gi.touchybooksmotor.facade.ITBMFacade.TBMFacadeResourceType;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.managers.TBMActorFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSoundManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GIEbookModelLocator implements IGIEbookModelLocator {

	// constantes
	public static final String DEFAULT_PATH_ASSETS = "";
	/**
	 * Relative to the external storage root; getAbsoluteResourcePath prepends that root when paths
	 * are built.
	 */
	public static final String DEFAULT_PATH_EXTERNAL = ".TouchyBooks/";
	// variables
	private String resourcePathAssets, mainFolderAssets, resourcePathExternal, mainFolderExternal;
	/**
	 * Per-type lists of subdirectory prefixes, tried in order; a type stays null until
	 * setResourcesPaths is called for it, and lookups of that type then fall back to a plain path.
	 */
	private List<String> resourcePathsImages, resourcePathsSound, resourcePathsData;
	public static boolean gDebugMode;
	public static boolean showEbookDescriptionOnExit = false;
	public static TBMSceneManagerProtocol gSceneManager;
	/**
	 * Static and shared by the whole engine; every construction replaces both factory lists with
	 * new empty ones, and end() sets them to null.
	 */
	public static List<TBMActorFactoryManagerProtocol> gExternalActorFactories;
	public static List<TBMSceneFactoryManagerProtocol> gExternalSceneFactories;
	/**
	 * The initializer does not touch the sound manager; only setPlayMode switches voices on or
	 * off.
	 */
	private TBMFacadeReadMode playMode = TBMFacadeReadMode.TBMFacadeReadModeForMe;
	private boolean interactionHighlightEnabled = true;

	// constructor
	private GIEbookModelLocator() {
		this.mainFolderAssets = DEFAULT_PATH_ASSETS;
		this.mainFolderExternal = DEFAULT_PATH_EXTERNAL;
		this.resourcePathAssets = this.mainFolderAssets;
		this.resourcePathExternal = this.mainFolderExternal;		
		gExternalActorFactories = new ArrayList<TBMActorFactoryManagerProtocol>();
		gExternalSceneFactories = new ArrayList<TBMSceneFactoryManagerProtocol>();
	}

	// implementación de patrón singleton (genérico)
	private static GIEbookModelLocator sharedGIEbookModelLocator = null;
	/**
	 * Creates the instance on first call; after end() the next call builds a new one, which also
	 * recreates the static factory lists.
	 */
	public static GIEbookModelLocator sharedGIEbookModelLocator() {
		return (sharedGIEbookModelLocator == null ? sharedGIEbookModelLocator = new GIEbookModelLocator() : sharedGIEbookModelLocator);
	}	
	
	
	
	// METODOS PERSONALES ***********************************************************************************************************************************
	public static void end() {gSceneManager = null; gExternalActorFactories = null; gExternalSceneFactories = null; sharedGIEbookModelLocator = null;}
	/**
	 * Keeps everything before the last dot, so "a.b.png" with "jpg" gives "a.b.jpg"; file must
	 * contain a dot, because lastIndexOf returns -1 otherwise and substring then throws.
	 */
	public String replaceExtension(String file, String extension) {return file.substring(0, file.lastIndexOf("."))+"."+extension;}
	public String pathForResource(String file) {return this.pathForResource(file, "");}
	/**
	 * Uses the facade's current location and includes the main folder.
	 */
	public String pathForResource(String file, String subDirectory) {return this.pathForResource(file, subDirectory, TBMFacade.sharedTBMFacade().getLocationResources());}
	public String pathForResource(String file, String subDirectory, LocationResources location) {return this.pathForResource(file, subDirectory, location, true);}
	/**
	 * Only builds the string and never checks that the file exists. Assets use mainFolderAssets +
	 * subDirectory + file, or just subDirectory + file when includeMainFolder is false. External
	 * storage uses the absolute root + mainFolderExternal. Expansion files and resources use no
	 * prefix. Any other location gives null.
	 */
	public String pathForResource(String file, String subDirectory, LocationResources location, boolean includeMainFolder) {
		String path = null;
		switch (location) {
		case In_assets:
			path = ((includeMainFolder) ? this.mainFolderAssets + subDirectory + file : subDirectory + file);			
			break;
		case In_external_storage:
			// When external storage is not mounted read-write, getAbsoluteResourcePath returns an
			// empty string, so the result is only subDirectory + file, without mainFolderExternal.
			path = this.getAbsoluteResourcePath(this.mainFolderExternal) + subDirectory + file;
			break;
		case In_expansion_files:
			path = subDirectory + file;
			break;
		case In_resources:
			path = subDirectory + file;
				break;
		default:
			break;
		}
		return path;
	}
	/**
	 * Compares the ebook's comparable version with thresholds where "1.0" is 10000, "1.5" is 10500
	 * and "1.8" is 10800. An ebook at "1.2" (10200) gets false for every check, because
	 * ordered-by-name needs at most 10000 or at least 10500. At "1.11" (11100), ordered-by-name
	 * and highlight are true. Any other type gives false. The ebook version must be set, since
	 * current is unboxed for the comparisons.
	 */
	public boolean checkCompatibilityFor(TBMCompatibilityCheckType type) {
		boolean res = false;
		Float current = TBMMetadataManager.sharedMetadataManager().ebookComparableVersion();
		switch (type) {
		case TBMCompatibilityCheckInteractionBoxes1_0: {
			Float scale = TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion("1.0");
			res = current <= scale;
		}
		break;
		case TBMCompatibilityCheckAddActorsOrderedByName: {
			Float inf = TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion("1.0");
			Float sup = TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion("1.5");
			res = ((current <= inf) || (current>=sup));
		}
		break;
		case TBMCompatibilityCheckDispatchTouchByActorName: {
			Float scale = TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion("1.0");
			res = current <= scale;
		}
		break;
		case TBMCompatibilityCheckShowHighlight:{
			Float scale = TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion("1.8");
			res = current >= scale;
		}
		break;
		default:
			break;
		}
		return res;
	}
	public String pathForResource(String file, TBMFacadeResourceType type) {return this.pathForResource(file, type, TBMFacade.sharedTBMFacade().getLocationResources());}
	public String pathForResource(String file, TBMFacadeResourceType type, boolean expanded) {return this.pathForResource(file, type, TBMFacade.sharedTBMFacade().getLocationResources(), expanded);}
	public String pathForResource(String file, TBMFacadeResourceType type, LocationResources location) {return this.pathForResource(file, type, location, true);}
	/**
	 * Walks the type's prefix list in order. For assets or external storage, an existing candidate
	 * is returned at once when the configured resource path is null, empty or contains the prefix.
	 * Otherwise it is kept as a fallback and the walk goes on, so a later matching prefix wins; if
	 * none matches, the last hit is returned. Other locations return the first hit. Example:
	 * prefixes ["images/","common/"] with resourcePathAssets "book/images/", where only
	 * "book/common/a.png" exists: that candidate fails contains(), is kept and is returned.
	 */
	public String pathForResource(String file, TBMFacadeResourceType type, LocationResources location, boolean expanded) {
		List<String> resourcePaths = null;
		// The starting fallback, returned when nothing is found, is built for the facade's
		// location rather than the location argument; with expanded false it is null.
		String result=(expanded ?this.pathForResource(file) : null), aux=null;
		switch (type) {
		case TBMFacadeResourceTypeImage:
			resourcePaths = this.resourcePathsImages;
			break;
		case TBMFacadeResourceTypeSound:
			resourcePaths = this.resourcePathsSound;
			break;
		case TBMFacadeResourceTypeData:
			resourcePaths = this.resourcePathsData;
			break;
		default:
			break;
		}
		
		if (resourcePaths != null) {
			for (String path : resourcePaths) {
				aux = this.pathForResource(file, path, location);
				if (this.existFile(aux, location)) {
					switch (location) {
					case In_assets:
						if((this.resourcePathAssets==null) || this.resourcePathAssets.equals("") || this.resourcePathAssets.contains(path)) {
							return aux;
						} else {
							result = aux;
						}
						break;
					case In_external_storage:
						if((this.resourcePathExternal==null) || this.resourcePathExternal.equals("") || this.resourcePathExternal.contains(path)) {
							return aux;
						} else {
							result = aux;
						}
						break;
					default:					
						return aux;
					}
				} else if ((location==LocationResources.In_assets)) {
					aux = this.pathForResource(file, path, location, false);
					if (this.existFile(aux, location)) {
						if((this.resourcePathAssets==null) || this.resourcePathAssets.equals("") || this.resourcePathAssets.contains(path)) {
							return aux;
						} else {
							result = aux;
						}
					}
				}
			}
		} else {
			// With no list for the type, the plain path is returned even when expanded is false.
			result = this.pathForResource(file);
		}
		return aux = result;	
	}
	/**
	 * A null file gives false. In assets, the file exists if it opens through the book view's
	 * AssetManager, and any exception gives false. In external storage, File.exists is called on
	 * the path as given. For expansion files, it exists if ExpansionFileAccess returns a non-null
	 * stream. For resources, the part before the first dot is looked up as a drawable name, so
	 * "cat.png" checks drawable "cat".
	 */
	public boolean existFile(String file, LocationResources location) {		
		boolean res = false;
		if (file!=null) {
			switch (location) {
			case In_assets:
				InputStream filestream = null;
				try {
					filestream = TBMFacade.sharedTBMFacade().getTbookView().getContext().getAssets().open(file);
					if (filestream != null)
						res = true;
					filestream.close();
				} catch (Exception e) {
					if (filestream!=null) {
						try {
							filestream.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
							
				break;
			case In_external_storage:
				File file2 = new File(file);
				res = file2.exists();
				break;
			case In_expansion_files:
				try {
					InputStream probe = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), file);
					res = (probe!=null);
					if (probe != null) probe.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case In_resources:
				Context context = TBMFacade.sharedTBMFacade().getTbookView().getContext().getApplicationContext();
				int resourceID = context.getResources().getIdentifier(file.split("\\.")[0], "drawable", context.getPackageName());
				if (resourceID!=0) {
					res=true;
				}
				break;
			default:
				break;
			}
		}
		return res;		
	}
	/**
	 * In assets, the folder counts only if AssetManager.list returns at least one entry, so an
	 * empty folder and a missing one both give false, and errors are swallowed. Expansion files
	 * probe the folder name with a trailing separator. The other cases work as in existFile.
	 */
	public boolean existsFolder(String folder, LocationResources location) {
		boolean result = false;
		if (folder!=null) {
			switch (location) {
			case In_assets:
				try {
					AssetManager am = TBMFacade.sharedTBMFacade().getTbookView().getContext().getAssets();
					String[] files = am.list(folder);
					if ((files!=null) && (files.length>0)) {
						result = true;
					}
				} catch (Exception e) {
				}
				
				break;
			case In_external_storage:
				File file2 = new File(folder);
				result = file2.exists();
				break;
			case In_expansion_files:
				try {
					InputStream probe = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), folder+File.separator);
					result = (probe!=null);
					if (probe != null) probe.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case In_resources:
				Context context = TBMFacade.sharedTBMFacade().getTbookView().getContext().getApplicationContext();
				int resourceID = context.getResources().getIdentifier(folder.split("\\.")[0], "drawable", context.getPackageName());
				if (resourceID!=0) {
					result=true;
				}
				break;
			default:
				break;
			}
		}
		return result;		
	}
	/**
	 * resourcePaths must not be null, because equals is called on it. The list is stored by
	 * reference, so later changes by the caller affect lookups. Types not listed in the switch are
	 * ignored.
	 */
	public void setResourcesPaths(List<String> resourcePaths, TBMFacadeResourceType type) {
		switch (type) {
		case TBMFacadeResourceTypeImage:
			if (!resourcePaths.equals(this.resourcePathsImages)) {
				this.resourcePathsImages = resourcePaths;
			}
			break;
		case TBMFacadeResourceTypeSound:
			if (!resourcePaths.equals(this.resourcePathsSound)) {
				this.resourcePathsSound = resourcePaths;
			}
			break;
		case TBMFacadeResourceTypeData:
			if (!resourcePaths.equals(this.resourcePathsData)) {
				this.resourcePathsData = resourcePaths;
			}
			break;
		default:
			break;
		}		
	}
	public String completeFile(String file, String extension) {
		// A name with no dot gets the extension, so "cat" with "png" gives "cat.png"; a name with
		// any dot, such as "cat.jpg", is returned unchanged.
		return (file.split("\\.").length==1 ? file+"."+extension : file);
	}
	public void setMainFolderAndResourcePathAssets(String mainFolderAssets, String resourcePathAssets) {
		this.mainFolderAssets = (mainFolderAssets==null) ?  DEFAULT_PATH_ASSETS : mainFolderAssets;
		// Stored already prefixed with the main folder, e.g. "book/" and "images/" give
		// "book/images/", which is what pathForResource tests prefixes against; a null main folder
		// falls back to DEFAULT_PATH_ASSETS.
		this.resourcePathAssets = this.mainFolderAssets + resourcePathAssets;
	}
	public void setMainFolderAndResourcePathExternal(String mainFolderExternal, String resourcePathExternal) {
		this.mainFolderExternal = (mainFolderExternal==null) ?  DEFAULT_PATH_EXTERNAL : mainFolderExternal;
		// Same rule for external storage: a null main folder falls back to DEFAULT_PATH_EXTERNAL
		// before the resource path is prefixed with it.
		this.resourcePathExternal = this.mainFolderExternal + resourcePathExternal;
	}
	/**
	 * Returns root + "/" + relativePath only when storage is mounted read-write; the read-only and
	 * unmounted states are logged and give an empty string, which drops relativePath as well.
	 */
	private String getAbsoluteResourcePath(String relativePath) {
		String absoluteResourcePath = "";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			absoluteResourcePath = Environment.getExternalStorageDirectory() + "/" + relativePath;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			Log.e(GIEbookModelLocator.class.getSimpleName(), "Montado el external storage pero solo con modo lectura");
		} else {
			Log.e(GIEbookModelLocator.class.getSimpleName(), "No montado el external storage");
		}
		return absoluteResourcePath;
	}
	// GETTERS & SETTERS ************************************************************************************************************************************
	public String getResourcePathInternal() {return this.resourcePathAssets;}
	public String getMainFolderExternal() {return mainFolderExternal;}
	public String getResourcePathExternal() {return resourcePathExternal;}
	// Es mejor utilizar el metodo setMainFolderAndResourcePathAssets
	public void setResourcePathInternal(String resourcePathInternal) {this.setMainFolderAndResourcePathAssets(null, resourcePathInternal);}
	public String getMainFolderInternal() {return mainFolderAssets;}
	/**
	 * Changes only the main folder; resourcePathAssets keeps its old prefix until
	 * setMainFolderAndResourcePathAssets is called.
	 */
	public void setMainFolderInternal(String mainFolderInternal) {this.mainFolderAssets = mainFolderInternal;}
	public TBMFacadeReadMode getPlayMode() { return playMode;}
	/**
	 * Myself disables voices in the sound manager and any other non-null mode enables them; null
	 * is stored without touching the sound manager.
	 */
	public void setPlayMode(TBMFacadeReadMode playMode) { 
		if (playMode != null) {
			switch (playMode) {
				case TBMFacadeReadModeMyself:
					TBMSoundManager.sharedSoundManager().setVoicesEnabled(false);
					break;
				default:
					TBMSoundManager.sharedSoundManager().setVoicesEnabled(true);
					break;
				}
			}
		this.playMode = playMode; 
	}
	public boolean isInteractionHighlightEnabled() { return interactionHighlightEnabled; }
	public void setInteractionHighlightEnabled(boolean interactionHighlightEnabled) { this.interactionHighlightEnabled = interactionHighlightEnabled; }
}
