package com.google.android.gsf;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * Stand-in for the push service (C2DM) of the store's services framework: it answers a REGISTER
 * request by broadcasting REGISTRATION to the app that asked, with a registration id of its own for
 * that app and sender, or with an error when no sender is given.
 */
public class C2dmRegistrationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String app = ((PendingIntent) intent.getParcelableExtra("app")).getCreatorPackage();
        String sender = intent.getStringExtra("sender");
        Intent answer = new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app).addCategory(app);
        if (sender == null || sender.isEmpty()) {
            answer.putExtra("error", "MISSING_SENDER");
        } else {
            answer.putExtra("registration_id", UUID.nameUUIDFromBytes((app + "/" + sender).getBytes()).toString());
        }
        sendBroadcast(answer);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
