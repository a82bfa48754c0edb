/*
 * Plays and fades three kinds of sound: one background music track, sound effects, and voices,
 * where a file counts as a voice when its name after the last separator contains
 * GITB_VOICE_PREFIX. The shared instance registers with the cocos2d scheduler when it is created,
 * and update(delta) then advances each category every frame unless that category is paused. On
 * each tick, volumes step toward each channel's target, and channels that are Stopped or no longer
 * playing in the engine are freed and their delegates told. While any voice plays, the effect and
 * music maximums drop to 0.2. A music change is queued in nextBgMusic and applied only once the
 * old track's channel reports Stopped, and while SoundPlayer is active, effects and voices go
 * through it and are not tracked here.
 */
package com.gi.touchybooksmotor.managers;

import android.util.Log;

import com.gi.androidutilities.sound.SoundPlayer;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.utils.sound.SimpleAudioEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCScheduler;

public class TBMSoundManager implements ITBMSoundManager {

	private static final String TAG = TBMSoundManager.class.getSimpleName();
	/**
	 * The DISABLED values are what the max-volume getters return when a category is off, and the
	 * WHEN_VOICE values are the ducked maximums that updateVoices applies while a voice plays.
	 * Fade ratios are volume units per second, so a ratio of 1.0 takes a channel from 1.0 to 0 in
	 * about one second of update ticks.
	 */
	public static final float DISABLED_BG_MUSIC_VOLUME = 0.0001f;
	public static final float DEFAULT_BG_MUSIC_VOLUME = 1.0f;
	public static final float DEFAULT_BG_MUSIC_FADE_DURATION = 1.0f;
	public static final float DEFAULT_BG_MUSIC_FADE_RATIO = 1.0f;
	public static final float DEFAULT_BG_MUSIC_VOLUME_WHEN_VOICE = 0.2f;
	public static final float DEFAULT_FX_FADE_DURATION = 1.0f;
	public static final float DEFAULT_FX_FADE_RATIO = 1.0f;
	public static final float DEFAULT_FX_VOLUME_WHEN_VOICE = 0.2f;
	public static final float DISABLED_FX_VOLUME = 0.0001f;
	public static final float DEFAULT_FX_VOLUME = 1.0f;
	public static final float DISABLED_VOICES_VOLUME = 0.0001f ;
	public static final float DEFAULT_VOICES_VOLUME = 1.0f;
	public static final float DEFAULT_VOICES_FADE_DURATION = 1.0f;
	public static final float DEFAULT_VOICES_FADE_RATIO = 1.0f;
	
	/**
	 * Read from a channel through chanelStatus(). Each update method steps the volume in the two
	 * fade states, asks the engine about Playing channels, and frees Stopped ones.
	 */
	public enum TBMSoundStatus {
		TBMSoundStatusPlaying,
		TBMSoundStatusStopped,
		TBMSoundStatusFadeOut,
		TBMSoundStatusFadeIn
	}
	
	/**
	 * When a switch is off, the matching max-volume getter returns its DISABLED value and
	 * playSound drops new sounds of that kind.
	 */
	private boolean bgMusicEnabled = true;
	private boolean fxsEnabled = true;
	private boolean voicesEnabled = true;
	
	/**
	 * Maximums without the enabled check. The ducking in updateVoices rewrites the effect and
	 * music ones on every frame in which voices are not paused.
	 */
	private float bgMusicMaxVolume = DEFAULT_BG_MUSIC_VOLUME;
	private float fxsMaxVolume = DEFAULT_FX_VOLUME;
	private float voicesMaxVolume = DEFAULT_VOICES_VOLUME;
	
	/**
	 * Set by pause() and cleared by resume(). update() skips a paused category entirely, so its
	 * fades and end detection freeze.
	 */
	private boolean bgMusicPaused = false;
	private boolean fxsPaused = false;
	private boolean voicesPaused = false;
	
	/**
	 * Live channels per category. playSound fills them, the update loops empty them through
	 * freeSoundWithChannelInfo, and end() sets both to null.
	 */
	private List<TBMSoundChannelInfo> fxsChannelsInfo;
	private List<TBMSoundChannelInfo> voicesChannelsInfo;
	
	/**
	 * The single music channel, replaced on every track change in changeBgMusic. nextBgMusic holds
	 * a track waiting for the current one to reach Stopped.
	 */
	private TBMSoundChannelInfo bgMusicChannelInfo;
	private String nextBgMusic;
	private String currentBgMusic;
	
	
	public TBMSoundManager()
	{
		// Leave the engine "ready to play" muting bg music
		SimpleAudioEngine.sharedEngine().setbackgroundMusicVolume(0f, 0f);
		
		// Compute max volume
		setBgMusicMaxVolume(bgMusicVolume());
		setFxsMaxVolume(fxsVolume());
		setVoicesMaxVolume(voicesVolume());
			
		// Initiate lists
		fxsChannelsInfo = new ArrayList<>();
		// The max-volume setters above check for null lists, because at that point the lists do
		// not exist yet.
		voicesChannelsInfo = new ArrayList<>();
		nextBgMusic = null;
		currentBgMusic = null;
		
		// Priority 0 and not paused, so from here on update(float) is called every frame until
		// end() unschedules it.
		CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
	}
	
	static private TBMSoundManager sharedSoundManager = null;
	
	/**
	 * Creates the shared instance lazily on the first call. After end() has cleared it, the next
	 * call builds and schedules a fresh one.
	 */
	public static TBMSoundManager sharedSoundManager() {
		if (sharedSoundManager == null) {
			sharedSoundManager = new TBMSoundManager();
		}
		
		return sharedSoundManager;
	}
	
	/**
	 * Devuelve si el sonido referenciado por 'sound' es una voz o no. Se basa en que el nombre del archivo contenga el prefijo estatico GITB_VOICE_PREFIX 
	 * @param sound
	 * @return
	 */
	@Override
	public boolean isVoice(String sound)
	{
		boolean ret = false;
		
		if (sound != null) {
			// Only the text after the last File.separator is searched for the prefix. Without
			// a separator the whole name is checked, and null counts as not a voice.
			String split[] = sound.split(File.separator);
			ret = split[split.length - 1].contains(GITBMacros.GITB_VOICE_PREFIX);
		}
		
		return ret;
	}
	
	
	/**
	 * Fixes the volume of a sound on 'currentVolume'. It stops any fade
	 * @param volume
	 * @param sound
	 */
	@Override
	public void setVolume(float volume, String sound)
	{
		// Every channel with exactly this name gets the new current volume. The name is not
		// rewritten from .aac to .ogg here, unlike in pauseSound, resumeSound and stopSound, so
		// callers must pass the stored name.
		List<TBMSoundChannelInfo> storage = storageForSoundFile(sound);
		if (storage != null) {
			for (TBMSoundChannelInfo channelInfo : storage) {
				if (sound.equals(channelInfo.getSoundName())) {
					channelInfo.setCurrentVolume(volume);
				}
			}
		}
	}

	/**
	 * Adds the channel to the voice or effect list chosen by its name. A null channel, or one
	 * without a name, is ignored.
	 */
	@Override
	public void storeSoundWithChannelInfo(TBMSoundChannelInfo channelInfo)
	{
		if ( (channelInfo != null) && (channelInfo.getSoundName() != null) ) {
			List<TBMSoundChannelInfo> storage = storageForSoundFile(channelInfo.getSoundName());
			if (storage != null) {
				storage.add(channelInfo);
			}
		}
	}
	
	/**
	 * Stops the engine effect when the channel has an id, then removes the channel from its list.
	 * The update loops call this only after they have finished iterating.
	 */
	@Override
	public void freeSoundWithChannelInfo(TBMSoundChannelInfo channelInfo)
	{
		if (channelInfo != null) {
			if (channelInfo.getSoundId() != null) {
				SimpleAudioEngine.sharedEngine().stopEffect(channelInfo.getSoundId());
			}
			
			List<TBMSoundChannelInfo> storage = storageForSoundFile(channelInfo.getSoundName());
			if (storage != null) {
				storage.remove(channelInfo);
			}
		}
	}
	
	/**
	 * Returns the list of voices or of fxs, depending on the kind of sound.
	 * @param sound
	 */
	@Override
	public List<TBMSoundChannelInfo> storageForSoundFile(String sound)
	{
		// A null name is not a voice, so it maps to the effect list. The result is null only after
		// end() has cleared the lists.
		boolean fadeEffect = isVoice(sound);
		return fadeEffect ? voicesChannelsInfo : fxsChannelsInfo;
	}
	
	/**
	 * Fades change only the stored current volume. For example, with ratio 1.0 and a 0.016 s tick,
	 * a fade-out from 1.0 toward 0.2 gives max(0.2, 0.984) = 0.984, and the clamp keeps it from
	 * passing the target; a ratio of 0 jumps straight to the target. Playing channels the engine
	 * no longer reports get soundEnded, Stopped ones get soundStopped, and both kinds are freed
	 * after the loop.
	 */
	@Override
	public void updateFxs(float seconds) {

		List<TBMSoundChannelInfo> infos = null;
		
		if (fxsChannelsInfo != null) {
			SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();
			// Iterating a copy lets a delegate callback start or stop sounds, changing the live
			// list, without breaking this loop. Removal waits until the loop is done.
			for (TBMSoundChannelInfo info : new ArrayList<>(fxsChannelsInfo)) {
				String soundId = info.getSoundId();
				String soundName = info.getSoundName();
				float currentVolume = info.getCurrentVolume();
				float targetVolume  = info.getTargetVolume();
				float fadeRatio = info.getFadeRatio();
				TBMSoundStatus status = info.chanelStatus();

				switch(status) {
					case TBMSoundStatusFadeOut:
					{
						float newVolume = Math.max(targetVolume, currentVolume - (fadeRatio * seconds));
						if (fadeRatio != 0f) {
							currentVolume = newVolume;
						} else {
							currentVolume = targetVolume;
						}
						info.setCurrentVolume(currentVolume);
						break;
					}
					case TBMSoundStatusFadeIn:
					{
						float newVolume = Math.min(targetVolume, currentVolume + (fadeRatio * seconds));
						if (fadeRatio != 0f) {
							currentVolume = newVolume;
						} else {
							currentVolume = targetVolume;
						}
						info.setCurrentVolume(currentVolume);
						break;
					}
					case TBMSoundStatusPlaying:
					{
						boolean isPlaying = sae.isEffectPlaying(soundId);
						if (!isPlaying) {
							// The list is created only when something must be freed, so a frame
							// with nothing to free allocates nothing.
							if (infos == null) {
								infos = new ArrayList<>();
							} 
							infos.add(info);
							if (info.getDelegate() != null) {
								info.getDelegate().soundEnded(soundName);
							}
						}
						break;
					}
					case TBMSoundStatusStopped:
					{
						if (infos == null) {
							infos = new ArrayList<>();
						}
						infos.add(info);
						if (info.getDelegate() != null) {
							info.getDelegate().soundStopped(soundName);
						}
						break;
					}
				}
			}
		}
		
		// Free the dead sounds.
		if (infos != null) {
			// Freeing also calls stopEffect on the engine for each collected channel that has an
			// id.
			for (TBMSoundChannelInfo channelInfo : infos) {
				freeSoundWithChannelInfo(channelInfo);
			}
			
			infos.clear();
		}
	}

	@Override
	public void setFxsMaxVolume(float fxsMaxVolume) {
		
		// Only a changed value does anything, so the per-frame calls from updateVoices cost
		// nothing while the voice state holds. The comparison uses the raw field rather than
		// fxsMaxVolume(), so the enabled flag plays no part.
		if (fxsMaxVolume != this.fxsMaxVolume) {
			if (fxsChannelsInfo != null) {
				for (TBMSoundChannelInfo info : fxsChannelsInfo) {
					float currentVolume = info.getCurrentVolume();
					float targetVolume = info.getTargetVolume();
					
					// Fix the sounds whose target volume is greater than the new max volume or whose target volume is the old max volume
					if ((targetVolume > fxsMaxVolume) || (targetVolume == this.fxsMaxVolume)) {
						// Example: when a voice starts, an effect targeting 1.0 matches the old
						// max of 1.0 and is retargeted to 0.2. When the voice ends, its target of
						// 0.2 matches the old max of 0.2 and it goes back to 1.0. A channel fading
						// to 0 matches neither condition and keeps fading.
						info.updateWithVolume(currentVolume, fxsMaxVolume, DEFAULT_FX_FADE_DURATION);
					}
				}
				
			}
			this.fxsMaxVolume = fxsMaxVolume;
		}
	}

	@Override
	public float fxsMaxVolume()
	{
		// Returns DISABLED_FX_VOLUME while effects are off, whatever the stored maximum.
		return (fxsEnabled) ? fxsMaxVolume : DISABLED_FX_VOLUME;
	}
	
	/**
	 * Asks stopSound to fade each effect channel to 0. Freeing waits for the update loop to see
	 * each channel as ended or Stopped.
	 */
	@Override
	public void	stopAllFxs()
	{
		if (fxsChannelsInfo != null) {
			for (TBMSoundChannelInfo info : fxsChannelsInfo) {
				stopSound(info.getSoundName());
			}
		}
	}
	
	/**
	 * Steps and frees voices the same way updateFxs does with effects, then sets the effect and
	 * music maximums to 0.2 if any voice channel is still playing in the engine, or to 1.0
	 * otherwise. Only channels in Playing status count, so a voice that is mid-fade does not keep
	 * the ducking on.
	 */
	@Override
	public void	updateVoices(float seconds)
	{
		List<TBMSoundChannelInfo> infos = null;
		
		boolean anyVoicePlaying = false;
		if (voicesChannelsInfo != null) {
			SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();
			for (TBMSoundChannelInfo info : new ArrayList<>(voicesChannelsInfo)) {
				String soundId = info.getSoundId();
				String soundName = info.getSoundName();
				float currentVolume = info.getCurrentVolume();
				float targetVolume  = info.getTargetVolume();
				float fadeRatio = info.getFadeRatio();
				TBMSoundStatus status = info.chanelStatus();
				
				switch(status) {
					case TBMSoundStatusFadeOut:
					{
						float newVolume = Math.max(targetVolume, currentVolume - (fadeRatio * seconds));
						if (fadeRatio != 0f) {
							currentVolume = newVolume;
						} else {
							currentVolume = targetVolume;
						}
						info.setCurrentVolume(currentVolume);
						break;
					}
					case TBMSoundStatusFadeIn:
					{
						float newVolume = Math.min(targetVolume, currentVolume + (fadeRatio * seconds));
						if (fadeRatio != 0f) {
							currentVolume = newVolume;
						} else {
							currentVolume = targetVolume;
						}
						info.setCurrentVolume(currentVolume);
						break;
					}
					case TBMSoundStatusPlaying:
					{
						boolean isPlaying = sae.isEffectPlaying(soundId);
						if  (!anyVoicePlaying && isPlaying) {
							anyVoicePlaying = true;
						}
						
						if (!isPlaying) {
							if (infos == null) {
								infos = new ArrayList<>();
							}
							infos.add(info);
							
							if (info.getDelegate() != null) {
								info.getDelegate().soundEnded(soundName);
							}
						}
						break;
					}
					case TBMSoundStatusStopped:
					{
						if (infos == null) {
							infos = new ArrayList<>();
						}
						infos.add(info);
						
						if (info.getDelegate() != null) {
							info.getDelegate().soundStopped(soundName);
						}
						break;
					}
				}
			}
		}
		
		// Check if there is a voice playing to lower the volume of the other sounds (fxs and bgm)
		if (anyVoicePlaying) {
			// These calls run every unpaused frame, and the setters return at once when the value
			// is unchanged. Any other value passed to those two setters therefore lasts at most
			// until the next frame.
			setFxsMaxVolume(DEFAULT_FX_VOLUME_WHEN_VOICE);
			setBgMusicMaxVolume(DEFAULT_BG_MUSIC_VOLUME_WHEN_VOICE);
		} else {
			setFxsMaxVolume(DEFAULT_FX_VOLUME);
			setBgMusicMaxVolume(DEFAULT_BG_MUSIC_VOLUME);
		}
		
		// Free the dead sounds.
		if (infos != null) {
			for (TBMSoundChannelInfo channelInfo : infos) {
				freeSoundWithChannelInfo(channelInfo);
			}
			
			infos.clear();
		}
	}
	
	/**
	 * Follows the same retargeting rule as setFxsMaxVolume, using DEFAULT_VOICES_FADE_DURATION.
	 */
	@Override
	public void setVoicesMaxVolume(float voicesMaxVolume) {
		
		if (voicesMaxVolume != this.voicesMaxVolume) {
			if (voicesChannelsInfo != null) {
				for (TBMSoundChannelInfo info : voicesChannelsInfo) {
					float currentVolume = info.getCurrentVolume();
					float targetVolume = info.getTargetVolume();
					
					// Fix the sounds whose target volume is greater than the new max volume or whose target volume is the old max volume
					if ((targetVolume > voicesMaxVolume) || (targetVolume == this.voicesMaxVolume) ) {
						info.updateWithVolume(currentVolume, voicesMaxVolume, DEFAULT_VOICES_FADE_DURATION);
					}
				}
			}
			this.voicesMaxVolume = voicesMaxVolume;
		}
	}

	@Override
	public float voicesMaxVolume()
	{
		return (voicesEnabled) ? voicesMaxVolume : DISABLED_VOICES_VOLUME;
	}
	
	/**
	 * Asks stopSound to fade each voice channel to 0, by name.
	 */
	@Override
	public void stopAllVoices()
	{
		if (voicesChannelsInfo != null) {
			for (TBMSoundChannelInfo info : this.voicesChannelsInfo) {
				stopSound(info.getSoundName());
			}
		}
	}
	
	/**
	 * Steps the single music channel and, unlike the effect and voice loops, pushes the result to
	 * the engine on both sides through setbackgroundMusicVolume. Playing needs no work here; the
	 * fade states and Stopped drive the track.
	 */
	@Override
	public void	updateBgMusic(float seconds)
	{
		SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();
		
		if (bgMusicChannelInfo != null) {
			
			TBMSoundChannelInfo currentStatus = bgMusicChannelInfo;
			float currentVolume = currentStatus.getCurrentVolume();
			float targetVolume = currentStatus.getTargetVolume();
			float fadeRatio = currentStatus.getFadeRatio();
			
			TBMSoundStatus status = currentStatus.chanelStatus();
			switch(status) {
				case TBMSoundStatusFadeOut: {
				{
					float newVolume = Math.max(targetVolume, currentVolume - (fadeRatio * seconds));
					if (fadeRatio != 0f) {
						currentVolume = newVolume;
					} else {
						currentVolume = targetVolume;
					}
					
					// Update SAE
					sae.setbackgroundMusicVolume(currentVolume, currentVolume);
					
					bgMusicChannelInfo.setCurrentVolume(currentVolume);
				}
					break;
				}
				case TBMSoundStatusFadeIn:
				{
					float newVolume = Math.min(targetVolume, currentVolume + (fadeRatio * seconds));
					if (fadeRatio != 0f) {
						currentVolume = newVolume;
					} else {
						currentVolume = targetVolume;
					}
					
					// Check for sound initialization.
					if (!sae.isBackgroundMusicPlaying()) {
						// The track is started on a fade-in tick once the engine reports no music
						// playing. A null or empty name starts nothing, and the volume below is
						// applied either way.
						if (currentBgMusic != null && !currentBgMusic.equals("")) {
							try {
								// A load failure is logged, and the fade carries on without a
								// track.
								ITBMFacade.LocationResources lr = TBMFacade.sharedTBMFacade().getLocationResources();
								sae.playBackgroundMusic(TBMFacade.sharedTBMFacade().getActivity(), currentBgMusic, true, lr);
							} catch (IOException e) {
								Log.e(GISoundManager.class.getSimpleName(), "Error la cargar la musica de fondo: " + ((currentBgMusic != null) ? currentBgMusic : " Es nulo "));
								e.printStackTrace();
							}
						}
					}
					
					// Update SAE
					sae.setbackgroundMusicVolume(currentVolume, currentVolume);
					
					bgMusicChannelInfo.setCurrentVolume(currentVolume);
					break;
				}
				case TBMSoundStatusStopped:
				{
					// Stop background music
					if (sae.isBackgroundMusicPlaying()) {
						// This acts only while the engine still reports music playing. Later
						// Stopped frames skip straight to the check for a queued track.
						sae.stopBackgroundMusic();
						
						// Force to stop background music
						sae.setbackgroundMusicVolume(0f, 0f);
					}
					
					if (nextBgMusic != null) {
						// The queue is cleared before the call because changeBgMusic ignores a
						// name equal to nextBgMusic. With currentBgMusic set and this channel
						// Stopped, changeBgMusic makes the queued name current and fades it in to
						// the max volume.
						String aux = new String(nextBgMusic);
						nextBgMusic = null;
						changeBgMusic(aux);
					}
					break;
				}
				default:
					break;
			}
		}
	}

	@Override
	public float bgMusicMaxVolume()
	{
		// Returns DISABLED_BG_MUSIC_VOLUME while music is off.
		return bgMusicEnabled ? bgMusicMaxVolume : DISABLED_BG_MUSIC_VOLUME;
	}

	/**
	 * Retargets the music channel when its target is above the new max or equal to the old max, as
	 * setFxsMaxVolume does for effects. A channel fading out to 0 matches neither condition and is
	 * left alone, so ducking does not undo stopBgMusic.
	 */
	@Override
	public void	setBgMusicMaxVolume(float bgMusicMaxVolume)
	{
		if (bgMusicMaxVolume != this.bgMusicMaxVolume) {
			if (bgMusicChannelInfo != null) {
				float currentVolume = bgMusicChannelInfo.getCurrentVolume();
				float targetVolume = bgMusicChannelInfo.getTargetVolume();
				
				// Fix the music if its target volume is greater than the new max volume or equals the old max volume
				if ((targetVolume > bgMusicMaxVolume) || (targetVolume == this.bgMusicMaxVolume)) {
					bgMusicChannelInfo.updateWithVolume(currentVolume, bgMusicMaxVolume, DEFAULT_BG_MUSIC_FADE_DURATION);
				}
			}
			this.bgMusicMaxVolume = bgMusicMaxVolume;
		}
	}
	
	/**
	 * Pausa la musica de fondo
	 */
	@Override
	public void	pauseBgMusic()
	{
		// Repeated calls pause the engine only once.
		if (!this.bgMusicPaused) {
			Log.i(TAG, "Se llama a pauseBgMusic");
			SimpleAudioEngine.sharedEngine().pauseBackgroundMusic();
			bgMusicPaused = true;
		}
	}
	
	/**
	 * Reanuda la musica de fondo
	 */
	@Override
	public void	resumeBgMusic()
	{
		if (this.bgMusicPaused) {
			SimpleAudioEngine.sharedEngine().resumeBackgroundMusic();
			bgMusicPaused = false;
		}
	}
	
	/**
	 * Pauses each stored channel with this name, after the .aac-to-.ogg rewrite that playSound
	 * also applies. While SoundPlayer is active, the pause goes to it by name instead, once per
	 * matching channel.
	 */
	@Override
	public void	pauseSound(String sound)
	{
		sound = changeSoundsAac(sound);
		List<TBMSoundChannelInfo> storage = storageForSoundFile(sound);
		if (storage != null) {
			for (TBMSoundChannelInfo channelInfo : storage) {
				if (sound.equals(channelInfo.getSoundName())) {
					if (SoundPlayer.getInstance().isActive()){
						SoundPlayer.getInstance().pause(sound);
					} else {
						if (channelInfo.getSoundId() != null) {
							SimpleAudioEngine.sharedEngine().pauseEffect(channelInfo.getSoundId());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Mirror of pauseSound: each matching stored channel is resumed in the engine, or through
	 * SoundPlayer by name while it is active.
	 */
	@Override
	public void resumeSound(String sound)
	{
		sound = changeSoundsAac(sound);
		List<TBMSoundChannelInfo> storage = storageForSoundFile(sound);
		if (storage != null) {
			for (TBMSoundChannelInfo channelInfo : storage) {
				if (sound.equals(channelInfo.getSoundName())) {
					if (SoundPlayer.getInstance().isActive()){
					SoundPlayer.getInstance().resume(sound);
					} else {
						if (channelInfo.getSoundId() != null) {
							SimpleAudioEngine.sharedEngine().resumeEffect(channelInfo.getSoundId());
						}
					}
				}
			}
		}
	}
	
	/**
	 * While SoundPlayer is active, one pauseAll covers what it plays. Otherwise each stored voice,
	 * then each effect, is paused by name.
	 */
	@Override
	public void pauseAllSounds()
	{
		if (SoundPlayer.getInstance().isActive()){
			SoundPlayer.getInstance().pauseAll();
		} else {
			if (this.voicesChannelsInfo != null) {
				for (TBMSoundChannelInfo channelInfo : this.voicesChannelsInfo) {
					pauseSound(channelInfo.getSoundName());
				}
			}
			if (fxsChannelsInfo != null) {
				for (TBMSoundChannelInfo channelInfo : this.fxsChannelsInfo) {
					pauseSound(channelInfo.getSoundName());
				}
			}
		}
	}
	
	/**
	 * Mirror of pauseAllSounds, resuming instead of pausing.
	 */
	@Override
	public void resumeAllSounds()
	{
		if (SoundPlayer.getInstance().isActive()){
			SoundPlayer.getInstance().resumeAll();
		} else {
			if (this.voicesChannelsInfo != null) {
				for (TBMSoundChannelInfo channelInfo : this.voicesChannelsInfo) {
					resumeSound(channelInfo.getSoundName());
				}
			}
			if (this.fxsChannelsInfo != null) {
				for (TBMSoundChannelInfo channelInfo : this.fxsChannelsInfo) {
					resumeSound(channelInfo.getSoundName());
				}
			}
		}
	}
	
	/**
	 * Sets the background music to sound. sound string is something like
	 * "book1/ib_01_cov.SND"
	 * 
	 * @param sound
	 */
	@Override
	public void changeBgMusic(String sound)
	{
		if (sound != null) {
			float currentVolume = 0f;
			if (bgMusicChannelInfo != null) {
				currentVolume = bgMusicChannelInfo.getCurrentVolume();
			}
			
			// A new name either becomes current at once, when there is no current track or the
			// current channel is Stopped, or is queued in nextBgMusic. Either way a fresh channel
			// starts from the old current volume. Example: with track A at 1.0, changeBgMusic(B)
			// queues B and fades from 1.0 to 0 at ratio 1.0 in about one second, after which
			// updateBgMusic switches to B.
			if ((!sound.equals(currentBgMusic)) && (!sound.equals(nextBgMusic))) {
				
				float targetVolume = 0f;
				
				if (currentBgMusic == null) {
					currentBgMusic = new String(sound);
					targetVolume = bgMusicMaxVolume();
				} else if (bgMusicChannelInfo.chanelStatus() == TBMSoundStatus.TBMSoundStatusStopped) {
					currentBgMusic = new String(sound);
					targetVolume = bgMusicMaxVolume();
				} else {
					// A later, different name overwrites the queued one, so only the last request
					// is played.
					nextBgMusic = new String(sound);
				}
				
				// Target is the max for an immediate switch and 0 for a queued one. The id "0" and
				// null name keep this channel out of the effect and voice lists.
				bgMusicChannelInfo = new TBMSoundChannelInfo("0", null, currentVolume, targetVolume, DEFAULT_BG_MUSIC_FADE_RATIO);				
			} else if ((sound.equals(currentBgMusic)) && (bgMusicChannelInfo != null)) {
				switch(bgMusicChannelInfo.chanelStatus()) {
					case TBMSoundStatusFadeOut:
					case TBMSoundStatusStopped:
					{
						bgMusicChannelInfo.updateWithVolume(currentVolume, bgMusicMaxVolume(), DEFAULT_BG_MUSIC_FADE_DURATION);
						break;
					}
					default:
						break;
				}
			}
		}
	}
	
	
	// ( TouchyBooksMotor ) Methods
	
	@Override
	public void playBgMusic()
	{
		// Reapplies the current name, so after stopBgMusic the track fades back in. With no
		// current track, changeBgMusic(null) does nothing.
		changeBgMusic(currentBgMusic);
	}

	@Override
	public void stopBgMusic()
	{
		// Drops any queued track and fades the channel to 0 while keeping currentBgMusic, so
		// playBgMusic can bring it back. This expects the channel that changeBgMusic creates
		// whenever it sets a name.
		if (currentBgMusic != null) {
			nextBgMusic = null;
			float currentVolume = bgMusicChannelInfo.getCurrentVolume();
			bgMusicChannelInfo.updateWithVolume(currentVolume, 0f, DEFAULT_BG_MUSIC_FADE_DURATION);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.gi.touchybooksmotor.managers.ITBMSoundManager#playSound(java.lang.String)
	 */
	@Override
	public void playSound(String sound) {
		playSound(sound, null);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.gi.touchybooksmotor.managers.ITBMSoundManager#playSound(java.lang.String, com.gi.touchybooksmotor.managers.TBMSoundManagerSoundProtocol)
	 */
	@Override
	public void playSound(String sound, TBMSoundManagerSoundProtocol delegate)
	{
		// A null name is ignored.
		if (sound != null) {			
			// The same rewrite is done by pause, resume and stop, so lookups by the original .aac
			// name still match the stored .ogg name.
			sound = changeSoundsAac(sound);
			
			try {
				boolean fadeEffect = isVoice(sound);
				// Requests made while the category is off or paused are dropped, not queued.
				if (fadeEffect && voicesEnabled && !voicesPaused) {
					ITBMFacade.LocationResources lr = TBMFacade.sharedTBMFacade().getLocationResources();

					// No channel info is stored for sounds routed through SoundPlayer. The
					// update loops, stopSound, setVolume and voice ducking never see them.
					if (SoundPlayer.getInstance().isActive()) {
						SoundPlayer.getInstance().play(TBMFacade.sharedTBMFacade().getActivity(), sound, true);
					} else {
						// The sound plays at the effective max volume, and the new channel's
						// current and target volumes both start at that same value.
						String soundId = SimpleAudioEngine.sharedEngine().playEffect(TBMFacade.sharedTBMFacade().getActivity(), sound, lr, voicesMaxVolume(), voicesMaxVolume(), true);
						TBMSoundChannelInfo channelInfo = new TBMSoundChannelInfo(soundId, sound, voicesMaxVolume(), voicesMaxVolume(), DEFAULT_VOICES_FADE_RATIO);
						this.storeSoundWithChannelInfo(channelInfo);
						// The delegate later receives soundEnded or soundStopped from the update
						// loop.
						channelInfo.setDelegate(delegate);
					}
				} else if (!fadeEffect && fxsEnabled && !fxsPaused) {
					ITBMFacade.LocationResources lr = TBMFacade.sharedTBMFacade().getLocationResources();

					if (SoundPlayer.getInstance().isActive()){
						SoundPlayer.getInstance().play(TBMFacade.sharedTBMFacade().getActivity(), sound, true);
					} else {
						String soundId = SimpleAudioEngine.sharedEngine().playEffect(TBMFacade.sharedTBMFacade().getActivity(), sound, lr, fxsMaxVolume(), fxsMaxVolume(), true);
						TBMSoundChannelInfo channelInfo = new TBMSoundChannelInfo(soundId, sound, fxsMaxVolume(), fxsMaxVolume(), DEFAULT_FX_FADE_RATIO);
						this.storeSoundWithChannelInfo(channelInfo);
						channelInfo.setDelegate(delegate);
					}
				}				
			} catch (Exception e) {
				// Any failure is printed, and nothing is stored for that sound.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fades out every channel playing the given sound.
	 * @param sound
	 */
	@Override
	public void stopSound(String sound)
	{
		// Channels are not freed here. The update loop frees them once they report Stopped or stop
		// playing.
		sound = changeSoundsAac(sound);
		boolean fadeEffect = isVoice(sound);
		
		List<TBMSoundChannelInfo> storage = storageForSoundFile(sound);
		if (storage != null) {
			for (TBMSoundChannelInfo channelInfo : storage) {
				if (sound.equals(channelInfo.getSoundName())) {
					final float fadeRatio = 1f;
					// Fades from the current volume to 0 with a third argument of 1, the same
					// value as the DEFAULT_*_FADE_DURATION constants.
					channelInfo.updateWithVolume(channelInfo.getCurrentVolume(), 0f, fadeRatio);
				}
			}
		}
	}
	
	@Override
	public void pause()
	{
		// pauseBgMusic checks bgMusicPaused itself, so it must run before the flags are set, and
		// music may already be paused on its own. Resume acts only after a full pause.
		if (!fxsPaused && !voicesPaused) {
			pauseBgMusic();
			pauseAllSounds();
			fxsPaused = true;
			voicesPaused = true;
			bgMusicPaused = true;
		}
	}
	
	@Override
	public void resume()
	{
		// All three flags are needed, and only pause() sets them together. After a music-only
		// pauseBgMusic, fxsPaused is still false, so resume() does nothing.
		if(fxsPaused && voicesPaused && bgMusicPaused){
			resumeBgMusic();
			resumeAllSounds();
			fxsPaused = false;
			voicesPaused = false;
			bgMusicPaused = false;
		}
	}
	
	@Override
	public void stopAllSounds()
	{
		// Fades out voices and effects; background music is handled by stopBgMusic.
		stopAllVoices();
		stopAllFxs();
	}
	
	// Called by the scheduler every frame
	public void update(float delta) {
		// Music is stepped first and voices last, so a ducking change made in updateVoices reaches
		// the music channel on the next frame.
		if (!bgMusicPaused)
		{
			updateBgMusic(delta);
		}

		if (!fxsPaused) {
			updateFxs(delta);
		}
		
		if (!voicesPaused) {
			updateVoices(delta);
		}
	}
	
	/**
	 * Requests fades and then cuts them off at once by unscheduling update and ending the engine,
	 * then clears all state and drops the instance. With no instance, the first
	 * sharedSoundManager() call creates one, which is then torn down.
	 */
	public static void end()
	{
		sharedSoundManager().stopBgMusic();
		sharedSoundManager().stopAllSounds();
		CCScheduler.sharedScheduler().unscheduleUpdate(sharedSoundManager);
		SimpleAudioEngine.sharedEngine().end();
		
		if (sharedSoundManager != null) {
			sharedSoundManager.nextBgMusic = null;
			sharedSoundManager.currentBgMusic = null;
			sharedSoundManager.bgMusicChannelInfo = null;
			
			if (sharedSoundManager.voicesChannelsInfo != null) {
				sharedSoundManager.voicesChannelsInfo.clear();
				sharedSoundManager.voicesChannelsInfo = null;
			}
			
			if (sharedSoundManager.fxsChannelsInfo != null) {
				sharedSoundManager.fxsChannelsInfo.clear();
				sharedSoundManager.fxsChannelsInfo = null;
			}
			
			sharedSoundManager = null;
		}
	}
	
	 // Helper para cambiar los sonidos de aac a ogg
	
	public String changeSoundsAac(String sound){
		// Only a trailing .aac is replaced: "book1/p1.aac" becomes "book1/p1.ogg", and other names
		// pass through unchanged. The name must not be null.
		if (sound.endsWith(".aac")){
			sound = sound.substring(0, sound.lastIndexOf(".aac"))+".ogg";
		}
		return sound;
	}
	
	/**
	 * Returns the stored maximum without the enabled check that bgMusicMaxVolume(), fxsMaxVolume()
	 * and voicesMaxVolume() apply.
	 */
	public float bgMusicVolume() {
		return this.bgMusicMaxVolume;
	}

	public float fxsVolume() {
		return this.fxsMaxVolume;
	}
	
	public float voicesVolume() {
		return this.voicesMaxVolume;
	}
	
	/**
	 * Fades the music to DISABLED_BG_MUSIC_VOLUME when turned off and back to the stored max when
	 * turned on. The track is not stopped here.
	 */
	public void setBgMusicEnabled(boolean enabled)
	{
		if (enabled != bgMusicEnabled) {
			bgMusicEnabled = enabled;
			if (bgMusicChannelInfo !=null) {
				float currentVolume = bgMusicChannelInfo.getCurrentVolume();
				bgMusicChannelInfo.updateWithVolume(currentVolume, bgMusicMaxVolume(), 1f);				
			}
		}
	}
	
	/**
	 * Turning effects off fades out the ones playing. Turning them on affects only later playSound
	 * calls.
	 */
	public void setFxsEnabled(boolean enabled)
	{
		if (enabled != fxsEnabled) {
			fxsEnabled = enabled;
			if (!fxsEnabled) {
				stopAllFxs();
			}
		}
	}
	
	/**
	 * Turning voices off fades out the ones playing. Turning them on affects only later playSound
	 * calls.
	 */
	public void setVoicesEnabled(boolean enabled)
	{
		if (enabled != voicesEnabled) {
			voicesEnabled  = enabled;
			if (!voicesEnabled) {
				stopAllVoices();
			}
		}
	}

	public boolean isFxsEnabled() {
		return fxsEnabled;
	}

	public String getCurrentBgMusic() {
		return currentBgMusic;
	}

	/**
	 * Sets the name without creating a channel. changeBgMusic and stopBgMusic expect a channel to
	 * exist once a name is set.
	 */
	public void setCurrentBgMusic(String currentBgMusic) {
		this.currentBgMusic = currentBgMusic;
	}
}
