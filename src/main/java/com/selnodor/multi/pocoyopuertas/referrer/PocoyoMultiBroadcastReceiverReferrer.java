/*
 * Stores an install referrer received by broadcast: after the base receiver handles the intent, a
 * non-null pushId is written into the shared ReferrerManager.
 */
package com.selnodor.multi.pocoyopuertas.referrer;

import android.content.Context;
import android.content.Intent;

import com.gi.androidutilities.ads.BaseBroadcastReceiverReferrer;
import com.tb.touchybooksstandalone.referrer.ReferrerManager;

public class PocoyoMultiBroadcastReceiverReferrer extends BaseBroadcastReceiverReferrer {
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (pushId != null) {			
			// Loaded first, then updated, then saved, so the new referrer is written on top of the
			// stored state.
			ReferrerManager.getInstance().load(context);
			ReferrerManager.getInstance().setReferrer(pushId);
			ReferrerManager.getInstance().save(context);
		}
	}


}
