/*
 * Stand-in for the store app's in-app billing service interface (billing v2, served by the store app
 * over a binder; no registry has it). No store app runs here: whatever binder the host hands over,
 * the requests go to MarketBillingService, the stand-in store in this process.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IMarketBillingService {

	Bundle sendBillingRequest(Bundle request) throws RemoteException;

	abstract class Stub {
		public static IMarketBillingService asInterface(IBinder binder) {
			return new MarketBillingService();
		}
	}
}
