package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GIcc2dParticleNode;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * Particle 2D node wrapper behavior.
 */
public class GINodeWrapperParticle extends GINodeWrapper implements IGINodeWrapperParticle{
	
	/**
	 * This is set only by setCc2dNode, and every forwarding method below needs that call first.
	 */
	private GIcc2dParticleNode cc2dParticleNode;
	
	public GINodeWrapperParticle(HashMap<String, Object> _nodeAttributes) 
	{
		super(_nodeAttributes);
	}
	
	// Lifecycle --------------------------------------------------------------------------------------------------------------------------------- 
	
	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> _nodeAttributes)
	{
		String imageName = (String) _nodeAttributes.get("image");
		
		assert (imageName != null) : "Particle nodes must have a texture file";
		
		// The particle definition is the image name plus ".plist"; for example, "snow" resolves
		// "snow.plist".
		String file = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(imageName + ".plist", ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		
		// Force the texture pixel format if one is configured.
		Object pixelFormat = _nodeAttributes.get("texturePixelFormat");
		// This is set before the node is built so the format applies to the png loaded with it.
		// The previous format is not restored here.
		if(pixelFormat != null)
		{
			GIDirector.sharedGIDirector().setTexturePixelFormatFromString((String)pixelFormat, "*.png");
		}
		
		return GIcc2dParticleNode.particleWithFileMine(file);
	}
	
	@Override
	public void setCc2dNode(CCNode _node) 
	{
		assert(_node instanceof GIcc2dParticleNode): "Invalid node";
		super.setCc2dNode(_node);
		
		// This cast throws ClassCastException even when assertions are off.
		cc2dParticleNode = (GIcc2dParticleNode) _node;
	}
	
	// Node modification actions --------------------------------------------------------------------------------------------------------------------------------- 
	
	@Override
	public void resetSystem()
	{
		cc2dParticleNode.resetSystem();
	}
	
	@Override
	public void stopSystem()
	{
		cc2dParticleNode.stopSystem();
	}
	
	// Getters and setters --------------------------------------------------------------------------------------------------------------------------------- 
	
	/** 
	 * sets the speedVar of the particles
	 */ 
	@Override
	public void setSpeedVar(float var){
		cc2dParticleNode.setSpeedVar(var);
	}
	
	/** 
	 * sets the speed of the particles
	 */ 
	@Override
	public void setSpeed(float var){
		cc2dParticleNode.setSpeed(var);
	}
	
	/** 
	 * sets the duration of the particle system
	 */ 
	@Override
	public void setDuration(float var){
		cc2dParticleNode.setDuration(var);
	}
	
	/** 
	sets the gravity of the particles
	*/ 
	@Override
	public void setGravity(CGPoint var){
		cc2dParticleNode.setGravity(var);
	}
	
	/** sets the start size of the particles */
	public void setStartSize(float var){
		cc2dParticleNode.setStartSize(var);
	}
	
	/** sets the angle of the particles
	*/
	@Override
	public void setAngle(float var){
		cc2dParticleNode.setAngle(var);
	}
	
	/** sets the angle variance of the particles
	*/
	@Override
	public void setAngleVar(float var){
		cc2dParticleNode.setAngleVar(var);
	}
	
	/** 
	sets the radial acceleration of the particles
	*/ 
	@Override
	public void setRadialAccel(float var){
		cc2dParticleNode.setRadialAccel(var);
	}

	/** 
	sets the radial acceleration variance of the particles
	*/ 
	@Override
	public void setRadialAccelVar(float var){
		cc2dParticleNode.setRadialAccelVar(var);
	}

	/**
	 * sets the life of the particles
	 */
	@Override
	public void setLife(float var){
		cc2dParticleNode.setLife(var);
	}
	
	/** 
	sets the life variance of the particles
	*/ 
	@Override
	public void setLifeVar(float var){
		cc2dParticleNode.setLifeVar(var);
	}

	/** 
	sets the start spin of the particles
	*/ 
	@Override
	public void setStartSpin(float var){
		cc2dParticleNode.setStartSpin(var);
	}

	/** 
	sets the start spin variance of the particles
	*/ 
	@Override
	public void setStartSpinVar(float var){
		cc2dParticleNode.setStartSpinVar(var);
	}

	/** 
	sets the end spin of the particles
	*/ 
	@Override
	public void setEndSpin(float var){
		cc2dParticleNode.setEndSpin(var);
	}

	/** 
	sets the end spin variance of the particles
	*/ 
	@Override
	public void setEndSpinVar(float var){
		cc2dParticleNode.setEndSpinVar(var);
	}

	/** 
	sets the start size variance of the particles
	*/ 
	@Override
	public void setStartSizeVar(float var){
		cc2dParticleNode.setStartSizeVar(var);		
	}

	/** 
	sets the emission rate of the particles
	*/ 
	@Override
	public void setEmissionRate(float var){
		cc2dParticleNode.setEmissionRate(var);
	}

	/**
	 * The color setters pass the value straight to the particle node without checks.
	 */
	@Override
	public void setStartColor(ccColor4F var) {
		cc2dParticleNode.setStartColor(var);
		
	}
	
	@Override
	public void setStartColorVar(ccColor4F var) {
		cc2dParticleNode.setStartColorVar(var);
		
	}
	
	@Override
	public void setEndColor(ccColor4F var) {
		cc2dParticleNode.setEndColor(var);
		
	}
	
	@Override
	public void setEndColorVar(ccColor4F var) {
		cc2dParticleNode.setEndColorVar(var);
		
	}
}
