/*
 * Control surface for a particle-system node: restart or stop emission, and set emitter
 * parameters. These include angle, duration, emission rate, gravity, life, speed, radial
 * acceleration, spin, start size and start and end colors. Many parameters have a matching Var
 * setter next to the base setter.
 */
package com.gi.touchybooksmotor.nodes;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public interface IGINodeWrapperParticle {

	public void resetSystem();

	public void setAngle(float angle);

	public void setAngleVar(float angleVar);

	public void setDuration(float duration);

	public void setEmissionRate(float emissionRate);

	public void setEndColor(ccColor4F endColor);

	public void setEndColorVar(ccColor4F endColorVar);

	public void setEndSpin(float endSpin);

	public void setEndSpinVar(float endSpinVar);

	public void setGravity(CGPoint g);

	public void setLife(float life);

	public void setLifeVar(float lifeVar);

	public void setRadialAccel(float t);

	public void setRadialAccelVar(float t);

	public void setSpeed(float speed);

	public void setSpeedVar(float speedVar);

	public void setStartColor(ccColor4F startColor);

	public void setStartColorVar(ccColor4F startColorVar);

	public void setStartSizeVar(float startSizeVar);

	public void setStartSpin(float startSpin);

	public void setStartSpinVar(float startSpinVar);

	public void stopSystem();

}
