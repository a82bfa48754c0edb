/*
 * Keeps the current ebook's metadata in a lazily created shared instance: its name, engine
 * version, play-mode selection scene, feature flags and games table. setMetadata fills all of
 * these from the ebook metadata map. setMetadataFromLoad only refreshes the name and version, from
 * a map with different keys. comparableVersionFromVersion turns versions into single floats so
 * GIEbookModelLocator can compare them with thresholds. end() clears the games table and drops the
 * instance, so the next access starts from defaults.
 */
package com.gi.touchybooksmotor.globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@SuppressWarnings("unused")
public class TBMMetadataManager implements ITBMMetadataManager {
	
	// keys
	static TBMMetadataManager sharedMetadataManager = null;
	private static final String EBOOK_NAME_KEY = "ebookName";
	private static final String EBOOK_NAME_KEY_LOAD = "eBookName";
	private static final String EBOOK_ENGINE_VERSION_KEY = "ebookEngineVersion";
	private static final String PLAY_MODE_SELECTION_SCENE_KEY = "playModeSelectionScene";
	private static final String FEATURES_KEY = "features";
	private static final String HAS_AUTOPLAY_KEY = "hasAutoplay";
	private static final String HAS_GAMES_KEY = "hasGames";
	private static final String HAS_READ_BY_MYSELF_KEY = "hasReadByMyself";
	private static final String HAS_READ_FOR_ME_KEY = "hasReadForMe";
	private static final String GAMES_KEY = "games";
	private static final String EBOOK_ENGINE_VERSION_KEY_LOAD = "motorVersion";
	
	private String ebookName, playModeSelectionSceneName;
	private String ebookEngineVersion;
	private HashMap<String, Object> gamesData;
	/**
	 * These stay false until setMetadata reads the flags from the features map.
	 */
	private Boolean ebookHasMetadata = false, hasAutoplay=false, hasReadByMyself=false, hasGames=false;
	
	public static TBMMetadataManager sharedMetadataManager() {
		if (TBMMetadataManager.sharedMetadataManager == null) {
			TBMMetadataManager.sharedMetadataManager = new TBMMetadataManager();
		}
		return TBMMetadataManager.sharedMetadataManager;
	}
	@Override
	public void setMetadata(HashMap<String, Object> ebookMetadata) {
		if (ebookMetadata!=null) {
			ebookHasMetadata = true;			
			
			// ebookName
			ebookName = (String)ebookMetadata.get(EBOOK_NAME_KEY);
			assert (ebookName!=null): String.format("Property %s is mandatory", EBOOK_NAME_KEY);			
			
			// ebookEngineVersion = aaa.bbb.ccc (X.Y.Z)
			ebookEngineVersion = (String) ebookMetadata.get(EBOOK_ENGINE_VERSION_KEY);
			assert (ebookEngineVersion!=null): String.format("Property %s is mandatory", EBOOK_ENGINE_VERSION_KEY);
			List<String> versionItems = new ArrayList<String>(Arrays.asList(ebookEngineVersion.split("\\.")));
			
			//playModeSelectionScene			
			playModeSelectionSceneName = (String) ebookMetadata.get(PLAY_MODE_SELECTION_SCENE_KEY);
			assert (playModeSelectionSceneName!=null): String.format("Property %s is mandatory", PLAY_MODE_SELECTION_SCENE_KEY);
			
			// features dictionary
			HashMap<String, Object> features = (HashMap<String, Object>) ebookMetadata.get(FEATURES_KEY);
			assert (features!=null): String.format("Property %s is mandatory", FEATURES_KEY);
			
			// hasAutoplay
			Object hasAutoplay = features.get(HAS_AUTOPLAY_KEY);
			assert (hasAutoplay!=null): String.format("Property %s is mandatory", HAS_AUTOPLAY_KEY);
			// Each flag value must be a Boolean, or the cast throws ClassCastException.
			this.hasAutoplay = (Boolean) hasAutoplay;			
			
			// hasReadByMyself
			Object hasReadByMyself = features.get(HAS_READ_BY_MYSELF_KEY);
			assert (hasReadByMyself!=null): String.format("Property %s is mandatory", HAS_READ_BY_MYSELF_KEY);
			this.hasReadByMyself = (Boolean) hasReadByMyself;
			
			// hasGames
			Object hasGames = features.get(HAS_GAMES_KEY);
			assert (hasGames!=null): String.format("Property %s is mandatory", HAS_GAMES_KEY);
			this.hasGames = (Boolean) hasGames;			
			
			// games
			if (this.hasGames) {
				HashMap<String, Object> gamesData = (HashMap<String, Object>) ebookMetadata.get(GAMES_KEY); // En la clave "games" del diccionario "metadata" se almacena en cada elemento un array con el diccionario que representa el juego
				assert (gamesData!=null): String.format("Property %s is mandatory", GAMES_KEY);
				Set<String> keysas = gamesData.keySet();
				assert (keysas.size()>0): "No games found";
				Set<String> availableGames = availableGamesNames();
				assert (availableGames.containsAll(keysas)): "Unknow games"+((char) 160)+" in games list";
				for (String gameType : keysas) {
					// Each game type maps to a list, which modesForGame later returns for that
					// type.
					ArrayList<Object> gameObj = (ArrayList<Object>) gamesData.get(gameType);
					assert(gameObj.size()>0): String.format("No games found for game type %s", gameType);
				}
				this.gamesData = gamesData;
			}			
		}
	}
	@Override
	public void setMetadataFromLoad(HashMap<String, Object> ebookMetadataFromLoad) {
		if (ebookMetadataFromLoad!=null) {
			ebookName = (String) ebookMetadataFromLoad.get(EBOOK_NAME_KEY_LOAD);
			ebookEngineVersion = (String) ebookMetadataFromLoad.get(EBOOK_ENGINE_VERSION_KEY_LOAD);
		}
	}
	@Override
	public Set<String> availableGamesNames() {
		// Returns a sorted copy of the game type names, or null when no games table is stored.
		return (this.gamesData!=null) ? new TreeSet<String> (this.gamesData.keySet()) : null;
	}
	@Override
	public List<String> modesForGame(String encodedGameName) {
		// Gives null when there is no table or the name is not a key.
		return (this.gamesData!=null) ? (ArrayList<String>) this.gamesData.get(encodedGameName) : null;
	}
	@Override
	public Float engineComparableVersion() {
		return comparableVersionFromVersion(GITBMacros.GITB_ENGINE_VERSION);
	}
	@Override
	public Float ebookComparableVersion() {
		return comparableVersionFromVersion(this.ebookEngineVersion);
	}
	@Override
	public Float comparableVersionFromVersion(String version) {
		Float returnValue = null;
		if (version!=null) {
			List<String> tempVersion = new ArrayList<String>(Arrays.asList(version.split("\\.")));
			while (tempVersion.size()<3) {
				tempVersion.add("0");
			}
			Float[] scale = {10000f, 100f, 1f}; // Con este vector escalaremos los N.N.N a un numero unico y permitir comparar versiones
			
			// Escalado similar a V=C1*(10^X)+C2*(10^Y)+C3*(10^Z) pero en este caso tendremos V=C1*10000+C2*100+C3*1
			Float[] comparable = {Float.parseFloat(tempVersion.get(0)), Float.parseFloat(tempVersion.get(1)), Float.parseFloat(tempVersion.get(2))};
			returnValue = (scale[0]*comparable[0] + scale[1]*comparable[1]) + scale[2]*comparable[2];
		}
		return returnValue;
	}
	@Override
	public String engineVersion() {
		return GITBMacros.GITB_ENGINE_VERSION;
	}
	@Override
	public String ebookVersion() {
		return this.ebookEngineVersion;
	}
	
	/**
	 * Pads both versions to three parts but compares only the first two, in order, and returns
	 * false at the first part where dad's is smaller: "1.5" against "1.8" gives false, "1.8"
	 * against "1.5" gives true.
	 */
	private static Boolean compareVersion(String dad, String son) {
		Boolean result = true; // El padre es mayor igual que el hijo
		List<String> dad_items = new ArrayList<String>(Arrays.asList(dad.split("\\.")));
		List<String> son_items = new ArrayList<String>(Arrays.asList(son.split("\\.")));
		while (dad_items.size()<3) {
			dad_items.add("0");
		}
		while (son_items.size()<3) {
			son_items.add("0");
		}
		Integer aux1;
		Integer aux2;
		for (int i = 0; i < 2; i++) {
			aux1 = Integer.parseInt(dad_items.get(i));
			aux2 = Integer.parseInt(son_items.get(i));
			if (aux1 < aux2) {
				result = false;
				break;
			}
		}
		return result;
	}
	// destructores
	public static void end() {		
		// Goes through sharedMetadataManager(), which creates an instance if none exists, before
		// the instance is dropped.
		if (TBMMetadataManager.sharedMetadataManager().gamesData!=null) {
			TBMMetadataManager.sharedMetadataManager().gamesData.clear();
			TBMMetadataManager.sharedMetadataManager().gamesData = null;
		}
		TBMMetadataManager.sharedMetadataManager = null;
	}

	public String getEbookName() {
		return ebookName;
	}
	public void setEbookName(String ebookName) {
		this.ebookName = ebookName;
	}
	public HashMap<String, Object> getGamesData() {
		return gamesData;
	}
	public void setGamesData(HashMap<String, Object> gamesData) {
		this.gamesData = gamesData;
	}
	public Boolean hasAutoplay() {
		return hasAutoplay;
	}
	public Boolean hasReadByMyself() {
		return hasReadByMyself;
	}
	public Boolean hasGames() {
		return hasGames;
	}	
}
