package com.gi.expansionfileslibrary.model;

/**
 * An expansion file of the app: main or patch, its version and size, and the hash it was verified
 * with.
 */
public class ExpansionFileInfo {

	public boolean mainFile;
	public int fileVersion;
	public long fileSize;
	private String hash;

	public ExpansionFileInfo(boolean mainFile, int fileVersion, long fileSize) {
		this.mainFile = mainFile;
		this.fileVersion = fileVersion;
		this.fileSize = fileSize;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}
