/*
 * Base listener in which each callback does nothing until overridden. It covers lifecycle events
 * (start, stop, pause, resume, end, reset, restart, skip, finish, cancel), each paired with a
 * message variant that takes a string, plus single and batched Metadata delivery, errors and
 * warnings.
 */
package com.pelvario.android.sdk;

import java.util.List;

/**
 * Callbacks with empty default bodies; subclasses override the ones they need.
 */
public class EventListener {

    public void onStart() {};

    public void onStartMessage(String str) {};

    public void onStopMessage(String str) {};

    public void onStop() {};

    public void onPause2() {};

    public void onPauseMessage(String str) {};

    public void onItem(Metadata o) {};

    public void onResumeMessage(String str) {};

    /**
     * Batched counterpart to onItem; the default ignores the whole list.
     */
    public void onItems(List<Metadata> items) {};

    public void onEndMessage(String str) {};

    public void onResume2() {};

    public void onResetMessage(String str) {};

    public void onEnd() {};

    public void onRestartMessage(String str) {};

    public void onReset() {};

    public void onSkipMessage(String str) {};

    public void onRestart() {};

    public void onFinishMessage(String str) {};

    public void onSkip() {};

    public void onCancelMessage(String str) {};

    public void onFinish() {};

    public void onError(String str) {};

    public void onCancel() {};

    public void onWarning(String str) {};


}
