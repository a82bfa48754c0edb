package com.gi.cocos2dgenera.actions.interval;

import java.util.List;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/**
 * Shows the frames of an animation one after another over the duration, on a sprite. Missing
 * (null) frames are skipped; the frame shown before can come back at the end.
 */
public class AnimateAction extends CCIntervalAction {

	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame originalFrame;

	protected AnimateAction(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		super(duration);
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static AnimateAction action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new AnimateAction(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		originalFrame = ((CCSprite) node).displayedFrame();
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = animation.frames();
		if (frames.isEmpty()) {
			return;
		}
		CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
		if (frame != null) {
			((CCSprite) target).setDisplayFrame(frame);
		}
	}

	@Override
	public void stop() {
		if (restoreOriginalFrame && originalFrame != null) {
			((CCSprite) target).setDisplayFrame(originalFrame);
		}
		super.stop();
	}
}
