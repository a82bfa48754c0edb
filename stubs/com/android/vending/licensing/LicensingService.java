/*
 * Stand-in for the store app's licensing service, which only the store app serves. It refuses
 * every licence.
 */
package com.android.vending.licensing;

public class LicensingService {

	public static final int LICENSED = 0x0;
	public static final int NOT_LICENSED = 0x1;

	public static int checkLicense(String packageName, String itemId) {
		return NOT_LICENSED;
	}
}
