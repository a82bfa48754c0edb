package com.pelvario.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvario.android.sdk.internal.DebugFlags;

/**
 * Receives the player UUID broadcast by the app and stores it in the Pelvario session.
 */
public class ReceivePlayer extends BroadcastReceiver {

    //This constructor does not need anything.
    public ReceivePlayer() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        String pelvarioUUID = intent.getStringExtra("PlayerPelvario");
        if (pelvarioUUID!=null && !pelvarioUUID.isEmpty() && !pelvarioUUID.equalsIgnoreCase("null")) {
            SdkSession session = SdkSession.getInstance(context);
            if (DebugFlags.debugLogs) Log.i("PelvarioReceiver", "PlayerUUID received from the App: "+pelvarioUUID);
            session.setPlayerUuid(pelvarioUUID);
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioReceiver", "Invalid playerUUID received from the App: "+pelvarioUUID);
        }
    }
}
