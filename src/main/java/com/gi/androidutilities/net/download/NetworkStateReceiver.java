package com.gi.androidutilities.net.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gi.androidutilities.network.ConnectivityChecker;
import com.gi.androidutilities.utils.log.Logger;

/**
 * BroadcastReceiver que registra en el log la acción recibida y si hay
 * conexión a Internet
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Only logs the received action and whether ConnectivityChecker reports a connection. It
     * changes no state and starts no work.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

		Logger.log("AndroidUtilities",NetworkStateReceiver.class.getSimpleName(), "action: " + intent.getAction() + " hay conexion -> " + ConnectivityChecker.isConnected(context));
    }
}
