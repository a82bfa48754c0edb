// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs the scenes. Frames are ticked from the main Looper every animation interval: the scheduler
 * (unless paused), then a pending scene change, then a visit of the running scene with a GL whose
 * calls do nothing.
 */
public class CCDirector {
    public static Activity theApp;
    public static GL10 gl;
    private static CCDirector shared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Frames are driven by a main-thread Handler here; the library draws each frame from the GL
     * view's renderer thread.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            drawing = true;
            try {
                drawScene();
            } finally {
                drawing = false;
            }
            handler.postDelayed(this, Math.max(1, (long) (animationInterval * 1000)));
        }
    };
    private double animationInterval = 1 / 60.0;
    private boolean drawing, paused, nextDeltaTimeZero;
    private long lastTime;
    private View openGLView;
    private CGSize winSize = CGSize.zero();
    private CCScene runningScene, nextScene;

    public static synchronized CCDirector sharedDirector() {
        if (shared == null) {
            shared = new CCDirector();
        }
        return shared;
    }

    public static synchronized void destroy() {
        if (shared != null) {
            shared.handler.removeCallbacks(shared.frame);
            shared = null;
        }
    }

    public Activity getActivity() {
        return theApp;
    }

    public float getContentScaleFactor() {
        return 1;
    }

    public void setAnimationInterval(double interval) {
        animationInterval = interval;
    }

    /**
     * Ignored: no frame-rate counter is ever shown, unlike the library.
     */
    public void setDisplayFPS(boolean display) {
    }

    /**
     * Ignored here, unlike the library, which applies the requested orientation.
     */
    public void setDeviceOrientation(int orientation) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        nextDeltaTimeZero = true;
    }

    public void setNextDeltaTimeZero(boolean zero) {
        nextDeltaTimeZero = zero;
    }

    public void attachInView(View view) {
        openGLView = view;
        // Every GL call on this proxy does nothing and returns zero, false or null, so nothing is
        // rendered; the library draws through a real GL context.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getDeclaringClass() == Object.class) {
                            return m.invoke(this, args);
                        }
                        Class<?> type = m.getReturnType();
                        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                });
        startLoop();
    }

    public CCGLSurfaceView getOpenGLView() {
        return (CCGLSurfaceView) openGLView;
    }

    /** The size of the coordinate system scenes are laid out in. */
    public void setScreenSize(float w, float h) {
        winSize = CGSize.make(w, h);
    }

    public CGSize winSize() {
        return CGSize.make(winSize.width, winSize.height);
    }

    /** A point of the view (origin top left) in scene coordinates (origin bottom left). */
    public CGPoint convertToGL(CGPoint p) {
        float viewW = openGLView == null || openGLView.getWidth() == 0 ? winSize.width : openGLView.getWidth();
        float viewH = openGLView == null || openGLView.getHeight() == 0 ? winSize.height : openGLView.getHeight();
        return CGPoint.make(p.x * winSize.width / viewW, winSize.height - p.y * winSize.height / viewH);
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
        startLoop();
    }

    /** The scene changes at the next frame. */
    public void replaceScene(CCScene scene) {
        nextScene = scene;
        startLoop();
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    private void startLoop() {
        if (!drawing && !handler.hasCallbacks(frame)) {
            nextDeltaTimeZero = true;
            handler.post(frame);
        }
    }

    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = nextDeltaTimeZero ? 0 : (now - lastTime) / 1000f;
        nextDeltaTimeZero = false;
        lastTime = now;
        if (!paused) {
            CCScheduler.sharedScheduler().tick(dt);
        }
        if (nextScene != null) {
            setNextScene();
        }
        if (runningScene != null) {
            runningScene.visit(gl);
        }
    }

    /** A transition keeps the outgoing scene until it ends; its incoming scene has already entered. */
    private void setNextScene() {
        CCScene old = runningScene, next = nextScene;
        nextScene = null;
        boolean endOfTransition = old instanceof CCTransitionScene && ((CCTransitionScene) old).getInScene() == next;
        if (old != null && !endOfTransition && (!(next instanceof CCTransitionScene) || old instanceof CCTransitionScene)) {
            old.onExit();
            old.cleanup();
        }
        runningScene = next;
        if (!endOfTransition) {
            next.onEnter();
        }
    }
}
