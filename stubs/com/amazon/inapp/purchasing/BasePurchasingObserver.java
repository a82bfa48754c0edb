/*
 * Stand-in for the Amazon in-app purchasing SDK's observer base class; no registry has the SDK.
 */
package com.amazon.inapp.purchasing;

import java.util.Set;

public abstract class BasePurchasingObserver {

	public void onSdkAvailable(boolean isSandboxMode) {
	}

	public void onPurchaseUpdatesResponse(Set<z> receipts) {
	}
}
