package com.gi.pushlibrary.core;

/**
 * The store the app was installed from; the push server keeps it with the registration.
 */
public enum PushStore {
	GOOGLE, AMAZON
}
