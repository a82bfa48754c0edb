package com.gi.androidmarket.billing.exceptions;

/**
 * A restored or purchased item that cannot be used.
 */
public class BillingException extends Exception {

	private static final long serialVersionUID = 1L;

	public BillingException(String message) {
		super(message);
	}
}
