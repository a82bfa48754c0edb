/*
 * Declares the sound operations: background-music changes with fade intervals, plus effects
 * addressed by file name that can be played, paused, resumed and stopped one at a time or all
 * together.
 */
package com.gi.touchybooksmotor.managers;

public interface IGISoundManager {
	public void enableBgMusic(boolean enable);
	public void playBGMusicWithFadeInInterval(float interval);
	public void stopBGMusicWithFadeInInterval(float interval );
	public void restartBgMusicWithFadeInterval(float interval);
	public void setBgMusic( String bgMusic,float interval);
	
	public void enableSoundsEffects(boolean enable); 
	public void playSound (String nameFile);
	public void pauseSound(String nameFile);
	public void pauseAllSounds();
	public void stopSoundBackground();
	public void stopAllSounds();
	public void resumeSound (String nameFile);
	public void resumeAllSounds();
	public void stopSound(String nameFile);
	public void pauseBgMusic();
	public void resumeBgMusic();
}
