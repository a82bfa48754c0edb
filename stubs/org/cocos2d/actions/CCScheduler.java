// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Ticked once a frame: steps the action manager, then calls update(float) on the targets of
 * scheduleUpdate (lowest priority first), then the named timers.
 */
public class CCScheduler {
    private static CCScheduler shared;

    private static class Timer {
        Object target;
        Method method;
        float interval, elapsed;
        boolean paused;
    }

    private static class Update {
        Object target;
        int priority;
        boolean paused;
    }

    private final ArrayList<Timer> timers = new ArrayList<Timer>();
    private final ArrayList<Update> updates = new ArrayList<Update>();

    public static synchronized CCScheduler sharedScheduler() {
        if (shared == null) {
            shared = new CCScheduler();
        }
        return shared;
    }

    public static synchronized void purgeSharedScheduler() {
        shared = null;
    }

    /** Calls target.selector(float dt) every interval seconds, the first time after one interval. */
    public void schedule(String selector, Object target, float interval, boolean paused) {
        Timer timer = timer(selector, target);
        if (timer == null) {
            timer = new Timer();
            timer.target = target;
            try {
                timer.method = target.getClass().getMethod(selector, float.class);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(e);
            }
            timers.add(timer);
        }
        timer.interval = interval;
        timer.paused = paused;
    }

    /** Unscheduling "update" also stops a scheduleUpdate of the target. */
    public void unschedule(String selector, Object target) {
        timers.remove(timer(selector, target));
        if ("update".equals(selector)) {
            unscheduleUpdate(target);
        }
    }

    public void unscheduleAllSelectors(Object target) {
        for (Timer t : new ArrayList<Timer>(timers)) {
            if (t.target == target) {
                timers.remove(t);
            }
        }
        unscheduleUpdate(target);
    }

    public void scheduleUpdate(Object target, int priority, boolean paused) {
        unscheduleUpdate(target);
        Update u = new Update();
        u.target = target;
        u.priority = priority;
        u.paused = paused;
        int i = updates.size();
        while (i > 0 && updates.get(i - 1).priority > priority) {
            i--;
        }
        updates.add(i, u);
    }

    public void unscheduleUpdate(Object target) {
        for (Update u : new ArrayList<Update>(updates)) {
            if (u.target == target) {
                updates.remove(u);
            }
        }
    }

    public void tick(float dt) {
        // The action manager is stepped here, ahead of every update target whatever its priority.
        // In cocos2d the action manager is itself an update target of priority 0, so targets with
        // a negative priority run before it.
        CCActionManager.sharedManager().update(dt);
        for (Update u : new ArrayList<Update>(updates)) {
            if (!u.paused && updates.contains(u)) {
                call(u.target, "update", dt);
            }
        }
        for (Timer t : new ArrayList<Timer>(timers)) {
            if (t.paused || !timers.contains(t)) {
                continue;
            }
            t.elapsed += dt;
            if (t.elapsed >= t.interval) {
                float elapsed = t.elapsed;
                t.elapsed = 0;
                invoke(t.method, t.target, elapsed);
            }
        }
    }

    private static void call(Object target, String name, float dt) {
        try {
            invoke(target.getClass().getMethod(name, float.class), target, dt);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void invoke(Method method, Object target, float dt) {
        try {
            method.invoke(target, dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Timer timer(String selector, Object target) {
        for (Timer t : timers) {
            if (t.target == target && t.method.getName().equals(selector)) {
                return t;
            }
        }
        return null;
    }
}
