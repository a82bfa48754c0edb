package com.gi.androidutilitiesretro.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class NotificationHelper {

    /**
     * The notification opens toClass on top of the parent chain declared for it. The vibrate
     * pattern alternates off and on durations: 0 ms wait, 100 ms on, 200 ms off, 300 ms on.
     */
    public static void showNotification(Context context, Class<?> toClass, int icon, long when, String title, String body) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(body).setVibrate(new long[]{0L, 100L, 200L, 300L});
        builder.setWhen(when);

        Intent intent = new Intent(context, toClass);

        // The stack builder object will contain an artificial back stack for the started Activity. This ensures that navigating backward from the Activity leads
        // out your application's Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(toClass);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);

        // Request code 0 with FLAG_UPDATE_CURRENT: every call reuses one PendingIntent and updates
        // it with the latest intent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        // The fixed id 1 makes each new notification replace the previous one.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.getNotification());
    }
}
