package com.gi.touchybooksmotor.inputs;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One pointer of a MotionEvent, the way the engine tracks a finger: its id, its view position and
 * the time of the event.
 */
public class UITouch {

	private final int id;
	private final float x;
	private final float y;
	private final long timestamp;

	public UITouch(int id, float x, float y, long timestamp) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.timestamp = timestamp;
	}

	/**
	 * The touches an event reports: every pointer for a move, otherwise the pointer that went down
	 * or up.
	 */
	public static List<UITouch> getTouches(MotionEvent event) {
		List<UITouch> touches = new ArrayList<UITouch>();
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				touches.add(new UITouch(event.getPointerId(i), event.getX(i), event.getY(i), event.getEventTime()));
			}
		} else {
			int i = event.getActionIndex();
			touches.add(new UITouch(event.getPointerId(i), event.getX(i), event.getY(i), event.getEventTime()));
		}
		return touches;
	}

	public int getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
