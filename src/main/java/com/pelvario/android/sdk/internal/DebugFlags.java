package com.pelvario.android.sdk.internal;

/**
 * Switches of the SDK.
 */
public class DebugFlags {

    /**
     * Log what the session and the queue do.
     */
    public static boolean debugLogs = false;

    /**
     * The player UUID comes from the companion app's broadcast to the declared receiver, so onResume
     * does not ask the app by itself.
     */
    public static boolean receiversEnabled = true;
}
