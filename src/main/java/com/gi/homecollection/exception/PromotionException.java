/*
 * Checked exception that adds only a class-name tag and keeps the default constructor.
 */
package com.gi.homecollection.exception;

public class PromotionException extends Exception {
	
	private static final String TAG = PromotionException.class.getSimpleName();
}
