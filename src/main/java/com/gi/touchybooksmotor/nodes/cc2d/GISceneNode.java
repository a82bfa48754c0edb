/*
 * Color layer that feeds touch events into the shared GIInputRecognizer and passes recognized
 * inputs to its container's owner. onEnter makes this node the recognizer's shake and inputs
 * delegate, switches the container to listening and clears any pending touch. Each touch callback
 * passes the event's touches to the recognizer's matching tracking call, and the recognizer later
 * calls inputRecognizer back. onEnter and every touch callback dereference the container, so one
 * must be set before the layer enters.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import android.view.MotionEvent;

import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.inputs.GIInputRecognizer;
import com.gi.touchybooksmotor.inputs.UITouch;
import com.gi.touchybooksmotor.inputs.delegate.IGIInputRecognizerDelegate;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.ccColor4B;

public class GISceneNode extends CCColorLayer implements IGIInputRecognizerDelegate, IGISceneNode, IGIcc2dNode
{
	
	
    private CCNodeTBMExtensions ccNodeTBMExtensions = new CCNodeTBMExtensions();


    public GISceneNode(final ccColor4B color)
    {
        super(color);
    }

    /**
     * Default layer colour is opaque white.
     */
    protected GISceneNode()
    {
        super(ccColor4B.ccc4(255, 255, 255, 255));
    }

    public GISceneNode(final ccColor4B color, final float width, final float height)
    {
        super(color, width, height);
    }
    
    @Override
    public GINodeWrapper getContainer()
    {
        return ccNodeTBMExtensions.container();
    }
    @Override
    public void setContainer(GINodeWrapper container)
    {
        ccNodeTBMExtensions.setContainer(container);
    }
    /**
     * Only the disable case acts, by removing the recognizer's inputs delegate; true does nothing
     * here, and onEnter registers the delegate again.
     */
    @Override
    public void setListenToInputsEnabled(Boolean inputsEnabled)
    {
        if (!inputsEnabled)
        {
            GIInputRecognizer.sharedInputRecognizer().setInputsDelegate(null);
        }
    }

    
   
    public void onEnter()
    {
        // Order: superclass enter, then the container's onEnter, then delegate registration.
        // clearTouch comes last so touches tracked before this scene entered are dropped.
        super.onEnter();
        ccNodeTBMExtensions.onEnterExtended();
        
        GIInputRecognizer.sharedInputRecognizer().setShakeDelegate(this);
        GIInputRecognizer.sharedInputRecognizer().setInputsDelegate(this);
        ccNodeTBMExtensions.container().setListenToInputs(true);
        GIInputRecognizer.sharedInputRecognizer().clearTouch();
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
        // The loop stops at the first touch seen while the container is not listening, skipping
        // the rest of that event; the method returns true either way.
        for ( 	UITouch touch	: 
        		UITouch
        			.getTouches(event))
        {
	        if (!getContainer().isListenToInputs())
	        {
	            break;
	        }
	        GIInputRecognizer.sharedInputRecognizer().beginTrackingTouch(touch);
        }
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event)
    {
        for (UITouch touch : UITouch.getTouches(event))
        {

	        if (!getContainer().isListenToInputs())
	        {
	            break;
	        }
	        
	        GIInputRecognizer.sharedInputRecognizer().trackTouchMovement(touch);
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {
        for (UITouch touch : UITouch.getTouches(event))
        {
	        if (!getContainer().isListenToInputs())
	        {
	            break;
	        }
	        GIInputRecognizer.sharedInputRecognizer().endTrackingTouch(touch);
        }
        return true;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event)
    {
        for (UITouch touch : UITouch.getTouches(event))
        {
	        if (!getContainer().isListenToInputs())
	        {
	            break;
	        }
	        GIInputRecognizer.sharedInputRecognizer().cancelTrackingTouch(touch);
        }
        return true;
    }

	/**
	 * Always false; the shared extension's highlight flag is not consulted for this node.
	 */
	public Boolean needsHighlight() {
		return false;
	}
    
    @Override
    public void inputRecognizer(GIInputRecognizer recognizer, GIInput input)
    {
        // Recognized inputs reach the owner only while the container is listening.
        if (ccNodeTBMExtensions.container().isListenToInputs())
        {
            ccNodeTBMExtensions.container().getOwner().onInputReceived(input);
        }
    }

}
