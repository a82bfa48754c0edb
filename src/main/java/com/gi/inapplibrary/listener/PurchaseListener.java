package com.gi.inapplibrary.listener;

/**
 * Hears the outcome of a purchase or an offer; the billing screen keeps one of each.
 */
public interface PurchaseListener {
}
