/*
 * Declares ebook metadata access: loading metadata from two kinds of map, listing games and their
 * modes, and reading engine and ebook versions as strings or comparable numbers.
 */
package com.gi.touchybooksmotor.globals;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface ITBMMetadataManager {
	public void setMetadata(HashMap<String, Object> ebookMetadata);
	public void setMetadataFromLoad(HashMap<String, Object> ebookMetadataFromLoad);
	public Set<String> availableGamesNames();
	public List<String> modesForGame(String encodedGameName);
	public Float engineComparableVersion();
	public Float ebookComparableVersion();
	public Float comparableVersionFromVersion(String version);
	public String engineVersion();
	public String ebookVersion();
}
