/*
 * Wraps a particle-system node as a scene actor, keeping a typed reference beside the node the
 * base actor holds so particle calls need no casts. A node comes in through setNode, which narrows
 * it to the particle wrapper. resetSystem and stopSystem forward to that wrapper, and
 * changePropierties maps a key-to-value table onto its setters. Scalar keys expect Float objects,
 * while position, gravity and the color keys expect comma-separated strings that are parsed here.
 * Unrecognized keys are logged and skipped rather than failing.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.GINodeWrapperParticle;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class GIActorParticle extends GIActor implements IGIActorParticle{

	/**
	 * Keys accepted by changePropierties, matched ignoring case; position, gravity and the four
	 * color keys take comma-separated strings, and all others take Float values.
	 */
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_SPEED_VAR 			= "speedVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_SPEED	 			= "speed";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_POSITION 			= "position";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_DURATION 			= "duration";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_GRAVITY 				= "gravity";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_ANGLE				= "angle";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_ANGLE_VAR 			= "angleVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_RADIAL_ACCEL 		= "radialAccel";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_RADIAL_ACCEL_VAR 	= "radialAccelVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_LIFE					="life";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_LIFE_VAR				="lifeVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_SPIN			="startSpin";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_SPIN_VAR		="startSpinVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_END_SPIN				="endSpin";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_END_SPIN_VAR			="endSpinVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_SIZE			="startSize";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_SIZE_VAR		="startSizeVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_EMISSION_RATE		="emissionRate";	
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_COLOR			= "startColor";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_START_COLOR_VAR		= "startColorVar";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_END_COLOR			= "endColor";
	public static final String TBM_ACTOR_PARTICLE_PROPERTY_END_COLOR_VAR		= "endColorVar";
	
	
	/**
	 * Same object as the base actor's node, narrowed to the particle wrapper; it is assigned only
	 * in setNode, so resetSystem, stopSystem and changePropierties need setNode to have run first.
	 */
	private GINodeWrapperParticle particleNode;

	@Deprecated
	public GIActorParticle(String p_name,GINodeWrapper p_node) 
	{
		super(p_name,p_node);
	}

	public GIActorParticle(String p_name,HashMap<String, Object> p_properties) 
	{
		super(p_name,p_properties);
	}
	
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> p_properties) 
	{
		// Requests a particle-type node from the shared factory, passing the properties through
		// unchanged.
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeParticle, p_properties);
	}
	
	@Override
	public void setNode(GINodeWrapper p_particleNode)
	{
		// The base class receives the node before the type check, so with assertions disabled a
		// wrong node type is still stored there before the cast below throws ClassCastException.
		super.setNode(p_particleNode);
		
		assert(p_particleNode instanceof GINodeWrapperParticle):"Invalid node";
		
		this.particleNode = (GINodeWrapperParticle) p_particleNode;
	}

	@Override
	public void resetSystem()
	{
		this.particleNode.resetSystem();
	}
	
	@Override
	public void stopSystem()
	{
		this.particleNode.stopSystem();
	}
	
	@Override
	public void changePropierties(HashMap<String,Object> p_properties)
	{
		// HashMap iteration order is unspecified; each key is applied independently, but if two
		// keys differ only in case, both match the same branch and whichever comes last wins.
		for(String _key:p_properties.keySet())
		{
			Object _value = p_properties.get(_key);
			// Only checked when assertions are enabled at runtime.
			assert _value != null :"Empty value";
			
			String[] _vector;
			CGPoint _point;
			ccColor4F _color;
			
			if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_SPEED_VAR))
			{
				// The cast needs a Float instance; a Double or String value throws
				// ClassCastException and stops the loop, leaving keys processed earlier already
				// applied.
				this.particleNode.setSpeedVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_SPEED))
			{
				this.particleNode.setSpeed((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_POSITION))
			{
				// Expects "x,y": "10,20" becomes ccp(10, 20); components beyond the second are
				// ignored, and a single component throws ArrayIndexOutOfBoundsException.
				_vector = ((String) _value).split(",");
				_point  = CGPoint.ccp(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]));
				this.particleNode.setPosition(_point);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_DURATION))
			{
				this.particleNode.setDuration((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_GRAVITY))
			{
				_vector = ((String) _value).split(",");
				_point  = CGPoint.ccp(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]));
				this.particleNode.setGravity(_point);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_ANGLE))
			{
				this.particleNode.setAngle((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_ANGLE_VAR))
			{
				this.particleNode.setAngleVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_RADIAL_ACCEL))
			{
				this.particleNode.setRadialAccel((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_RADIAL_ACCEL_VAR))
			{
				this.particleNode.setRadialAccelVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_LIFE))
			{
				this.particleNode.setLife((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_LIFE_VAR))
			{
				this.particleNode.setLifeVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_SPIN))
			{
				this.particleNode.setStartSpin((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_SPIN_VAR))
			{
				this.particleNode.setStartSpinVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_END_SPIN))
			{
				this.particleNode.setEndSpin((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_END_SPIN_VAR))
			{
				this.particleNode.setEndSpinVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_SIZE))
			{
				this.particleNode.setStartSize((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_SIZE_VAR))
			{
				this.particleNode.setStartSizeVar((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_EMISSION_RATE))
			{
				this.particleNode.setEmissionRate((Float) _value);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_COLOR))
			{
				_vector = ((String) _value).split(",");
				// Expects four components in r,g,b,a order: "1,0.5,0,1" gives r=1, g=0.5, b=0,
				// a=1; fewer than four throws, and extras are ignored.
				_color  = new ccColor4F(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]),Float.parseFloat(_vector[2]),Float.parseFloat(_vector[3]));
				this.particleNode.setStartColor(_color);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_START_COLOR_VAR))
			{
				_vector = ((String) _value).split(",");
				_color  = new ccColor4F(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]),Float.parseFloat(_vector[2]),Float.parseFloat(_vector[3]));
				this.particleNode.setStartColorVar(_color);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_END_COLOR))
			{
				_vector = ((String) _value).split(",");
				_color  = new ccColor4F(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]),Float.parseFloat(_vector[2]),Float.parseFloat(_vector[3]));
				this.particleNode.setEndColor(_color);
			}
			else if(_key.equalsIgnoreCase(TBM_ACTOR_PARTICLE_PROPERTY_END_COLOR_VAR))
			{
				_vector = ((String) _value).split(",");
				_color  = new ccColor4F(Float.parseFloat(_vector[0]),Float.parseFloat(_vector[1]),Float.parseFloat(_vector[2]),Float.parseFloat(_vector[3]));
				this.particleNode.setEndColorVar(_color);
			}
			else 
			{	
				// Unknown keys are logged and skipped, so one misspelled key does not block the
				// rest of the map.
				Log.e(GIActorParticle.class.getSimpleName(),"Propierty "+_key+" not found in particle node");
			}	
		}
		
	}
}
