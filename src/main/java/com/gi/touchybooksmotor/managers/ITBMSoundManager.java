package com.gi.touchybooksmotor.managers;

import java.util.List;

/**
 * Sound manager contract covering voices, background music and effects, each with its own maximum
 * volume.
 */
public interface ITBMSoundManager {
	
	void playSound(String sound);
	/**
	 * The delegate is told by file name through soundEnded or soundStopped.
	 */
	void playSound(String sound,TBMSoundManagerSoundProtocol delegate);
	//  -START-TOUCHYBOOKSMOTOR-METHODS-----------------------------------------------------------------------------------------------------------------
	void storeSoundWithChannelInfo(TBMSoundChannelInfo channelInfo);
	void freeSoundWithChannelInfo(TBMSoundChannelInfo channelInfo);
	void pauseSound(String sound);
	void resumeSound(String sound);
	void stopSound(String sound);
	void pause();
	void resume();

	//  -START-TOUCHYBOOKSMOTOR-GETTERS-AND-SETTERS-----------------------------------------------------------------------------------------------------
	List<TBMSoundChannelInfo> storageForSoundFile(String file);
	float voicesMaxVolume();
	float bgMusicMaxVolume();
	float fxsMaxVolume();
	//  -START-TOUCHYBOOKSMOTOR-UPDATE------------------------------------------------------------------------------------------------------------------
	void updateVoices(float dt);
	void updateBgMusic(float dt);
	void updateFxs(float dt);

	//  -START-TOUCHYBOOKSMOTOR-TBMSOUNDMANAGER-----------------------------------------------------------------------------------------------------------------
	void setVoicesMaxVolume(float volume); //Set the max volume that can be heard while a voice is playing
	void setBgMusicMaxVolume(float volume); //Set the max volume that can be heard while a voice is not playing
	void setFxsMaxVolume(float volume); //Set the max volume that can be heard while a voice is not playing
	void setVolume(float volume, String file); //Set the volume of a sound that is currently playing
	void playBgMusic();
	void changeBgMusic(String newBgMusic);
	void pauseBgMusic();
	void resumeBgMusic();
	void stopBgMusic();
	void stopAllVoices();
	void stopAllFxs();
	void stopAllSounds();
	void pauseAllSounds();
	void resumeAllSounds();
	boolean isVoice(String filePath);

}
