// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.particlesystem;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCBlendProtocol;
import org.cocos2d.protocols.CCTextureProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

/** A particle system as a holder of its properties (no particles are simulated or drawn). */
public class CCQuadParticleSystem extends CCNode implements CCTextureProtocol, CCBlendProtocol {
    private final int totalParticles;
    private final HashMap<String, Object> properties = new HashMap<String, Object>();
    private boolean active;
    private CCTexture2D texture;
    private ccBlendFunc blendFunc = new ccBlendFunc(0x0302, 0x0303);

    public CCQuadParticleSystem(int totalParticles) {
        this.totalParticles = totalParticles;
    }

    public int getTotalParticles() {
        return totalParticles;
    }

    public float getLife() {
        Object life = properties.get("life");
        return life == null ? 0 : (Float) life;
    }

    /**
     * Only the active flag is set here; the library's resetSystem also restarts emission from zero
     * elapsed time and clears live particles.
     */
    public void resetSystem() {
        active = true;
    }

    public void stopSystem() {
        active = false;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
    }

    public ccBlendFunc getBlendFunc() {
        return blendFunc;
    }

    public void setBlendFunc(ccBlendFunc blendFunc) {
        this.blendFunc = blendFunc;
    }

    public void setEmitterMode(int mode) {
        properties.put("emitterMode", mode);
    }

    public void setGravity(CGPoint p) {
        properties.put("gravity", CGPoint.make(p.x, p.y));
    }

    public void setPosVar(CGPoint p) {
        properties.put("posVar", CGPoint.make(p.x, p.y));
    }

    public void setStartColor(ccColor4F c) {
        properties.put("startColor", c);
    }

    public void setStartColorVar(ccColor4F c) {
        properties.put("startColorVar", c);
    }

    public void setEndColor(ccColor4F c) {
        properties.put("endColor", c);
    }

    public void setEndColorVar(ccColor4F c) {
        properties.put("endColorVar", c);
    }

    public void setAngle(float v) {
        properties.put("angle", v);
    }

    public void setAngleVar(float v) {
        properties.put("angleVar", v);
    }

    public void setDuration(float v) {
        properties.put("duration", v);
    }

    public void setEmissionRate(float v) {
        properties.put("emissionRate", v);
    }

    public void setLife(float v) {
        properties.put("life", v);
    }

    public void setLifeVar(float v) {
        properties.put("lifeVar", v);
    }

    public void setSpeed(float v) {
        properties.put("speed", v);
    }

    public void setSpeedVar(float v) {
        properties.put("speedVar", v);
    }

    public void setRadialAccel(float v) {
        properties.put("radialAccel", v);
    }

    public void setRadialAccelVar(float v) {
        properties.put("radialAccelVar", v);
    }

    public void setTangentialAccel(float v) {
        properties.put("tangentialAccel", v);
    }

    public void setTangentialAccelVar(float v) {
        properties.put("tangentialAccelVar", v);
    }

    public void setStartSize(float v) {
        properties.put("startSize", v);
    }

    public void setStartSizeVar(float v) {
        properties.put("startSizeVar", v);
    }

    public void setEndSize(float v) {
        properties.put("endSize", v);
    }

    public void setEndSizeVar(float v) {
        properties.put("endSizeVar", v);
    }

    public void setStartSpin(float v) {
        properties.put("startSpin", v);
    }

    public void setStartSpinVar(float v) {
        properties.put("startSpinVar", v);
    }

    public void setEndSpin(float v) {
        properties.put("endSpin", v);
    }

    public void setEndSpinVar(float v) {
        properties.put("endSpinVar", v);
    }

    public void setStartRadius(float v) {
        properties.put("startRadius", v);
    }

    public void setStartRadiusVar(float v) {
        properties.put("startRadiusVar", v);
    }

    public void setEndRadius(float v) {
        properties.put("endRadius", v);
    }

    public void setEndRadiusVar(float v) {
        properties.put("endRadiusVar", v);
    }

    public void setRotatePerSecond(float v) {
        properties.put("rotatePerSecond", v);
    }

    public void setRotatePerSecondVar(float v) {
        properties.put("rotatePerSecondVar", v);
    }
}
