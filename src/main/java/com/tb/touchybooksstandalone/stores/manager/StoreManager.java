package com.tb.touchybooksstandalone.stores.manager;

/**
 * Keeps the store the app is published in, set once by the book player when it starts.
 */
public class StoreManager {

	public enum StoreType { GOOGLE, AMAZON, SAMSUNG, NOOK }

	private static StoreManager instance;

	private StoreType store;

	public static StoreManager getInstance() {
		if (instance == null) {
			instance = new StoreManager();
		}
		return instance;
	}

	public void setStore(StoreType store) {
		this.store = store;
	}
}
