/*
 * Holds the state of one sound channel: engine id, sound name, current volume, fade start and
 * target volumes, fade ratio and an optional delegate. chanelStatus works out stopped, playing,
 * fade-in or fade-out by comparing the target volume with the current one. setCurrentVolume
 * forwards a change to SimpleAudioEngine under the channel's id, and only when the value actually
 * changes. The constructor writes the start volume straight into the field, so building a channel
 * sends nothing to the audio engine.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.utils.sound.SimpleAudioEngine;

public class TBMSoundChannelInfo implements ITBMSoundChannelInfo {
    /**
     * The key under which SimpleAudioEngine.setEffectVolume addresses this channel.
     */
    private String soundId;
    private String soundName;
    private float currentVolume;
    private float startVolume;
    private float targetVolume;
    private float fadeRatio;
    private TBMSoundManagerSoundProtocol delegate;
    
    public TBMSoundChannelInfo(String soundId,
            String soundName,
            float startVolume, 
            float targetVolume, 
            float fadeRatio) {

        this.soundId = soundId;
        this.soundName = soundName;
        // A placeholder only, overwritten with startVolume two lines below through the field, not
        // through the setter.
        this.currentVolume = 1f;
        this.delegate = null ;

        // The float arguments are boxed to Float for this call.
        this.updateWithVolume(startVolume,targetVolume, fadeRatio);
        this.currentVolume = startVolume;

    }

	@Override
	public void updateWithVolume(Float startVolume, Float targetVolume,
			Float fadeRatio) {
		// The Float parameters are unboxed into float fields, so a null argument throws
		// NullPointerException.
		this.startVolume = startVolume;
		this.targetVolume = targetVolume;
		this.fadeRatio = fadeRatio;
	}
	
	public TBMSoundManager.TBMSoundStatus chanelStatus () {
		// Status depends only on target and current volume; startVolume and fadeRatio are not
		// read. Example: current 0.5 and target 0 give -0.5, FadeOut; current 0 and target 0 give
		// Stopped; current 0.3 and target 0.3 give Playing.
		Float targetMinusCurrent = this.targetVolume - this.currentVolume;
		if ( targetMinusCurrent == 0 ) {
			if ( this.currentVolume == 0 ) {
				return TBMSoundManager.TBMSoundStatus.TBMSoundStatusStopped;
			}
		
			return TBMSoundManager.TBMSoundStatus.TBMSoundStatusPlaying;
		}
		if (targetMinusCurrent > 0) {
			return TBMSoundManager.TBMSoundStatus.TBMSoundStatusFadeIn;
		}
			
		return TBMSoundManager.TBMSoundStatus.TBMSoundStatusFadeOut;
	}
	
	public void setCurrentVolume(float currentVolume) {
	
		// Exact float comparison: an unchanged value makes no engine call.
		if ( currentVolume != this.currentVolume ) {
	
			this.currentVolume = currentVolume;
		
			// The same volume is passed for both volume arguments.
			SimpleAudioEngine.sharedEngine().setEffectVolume( this.soundId , currentVolume , currentVolume );
			
		}
	}

	/**
	 * @return the soundId
	 */
	public String getSoundId() {
		return soundId;
	}

	/**
	 * @param soundId the soundId to set
	 */
	public void setSoundId(String soundId) {
		this.soundId = soundId;
	}

	/**
	 * @return the soundName
	 */
	public String getSoundName() {
		return soundName;
	}

	/**
	 * @param soundName the soundName to set
	 */
	public void setSoundName(String soundName) {
		this.soundName = soundName;
	}

	/**
	 * @return the startVolume
	 */
	public float getStartVolume() {
		return startVolume;
	}

	/**
	 * @param startVolume the startVolume to set
	 */
	public void setStartVolume(float startVolume) {
		this.startVolume = startVolume;
	}

	/**
	 * @return the targetVolume
	 */
	public float getTargetVolume() {
		return targetVolume;
	}

	/**
	 * @param targetVolume the targetVolume to set
	 */
	public void setTargetVolume(float targetVolume) {
		this.targetVolume = targetVolume;
	}

	/**
	 * @return the fadeRatio
	 */
	public float getFadeRatio() {
		return fadeRatio;
	}

	/**
	 * @param fadeRatio the fadeRatio to set
	 */
	public void setFadeRatio(float fadeRatio) {
		this.fadeRatio = fadeRatio;
	}

	/**
	 * @return the delegate
	 */
	public TBMSoundManagerSoundProtocol getDelegate() {
		return delegate;
	}

	/**
	 * @param delegate the delegate to set
	 */
	public void setDelegate(TBMSoundManagerSoundProtocol delegate) {
		this.delegate = delegate;
	}

	public float getCurrentVolume() {
		return currentVolume;
	}		

}
