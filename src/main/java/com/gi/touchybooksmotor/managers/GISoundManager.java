/*
 * Plays background music with timed volume fades and short sound effects through one shared
 * instance. The background track moves through four transition states. setBgMusic and the play and
 * stop methods only choose a state and a per-second fade rate. update, run every frame by the
 * cocos2d scheduler, applies the volume steps, swaps in a queued track once the old one falls
 * silent, and starts playback during a fade-in. Effects go through SoundPlayer when it is active,
 * otherwise through SimpleAudioEngine, whose effect keys are kept per file name so the same sound
 * can later be paused, resumed or stopped.
 */
package com.gi.touchybooksmotor.managers;

import android.util.Log;

import com.gi.androidutilities.sound.SoundPlayer;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.utils.sound.SimpleAudioEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;

public class GISoundManager implements IGISoundManager {
    /**
     * Background-music transition states; update reads the current one on every frame, and
     * setBgMusic and the fade methods move between them.
     */
    public static final int SM_TRANSITION_STATE_PLAYING   = 0;
    public static final int SM_TRANSITION_STATE_STOPPED   = 1;
    public static final int SM_TRANSITION_STATE_FADE_OUT  = 2;
    public static final int SM_TRANSITION_STATE_FADE_IN   = 3;

    private static final String TAG = GISoundManager.class.getSimpleName();


    /**
     * Created on first use by sharedSoundManager() and dropped by end().
     */
    private static GISoundManager sharedSoundManager;

    private boolean bgMusicEnabled,fxEnabled;
    /**
     * The track that update starts playing during a fade-in.
     */
    private String currentBgMusic;

    /**
     * Track queued by setBgMusic; update makes it current once the fade-out has reached STOPPED.
     */
    private String nextBgMusic;

    /**
     * Maps the .ogg-converted file name to the key returned by SimpleAudioEngine.playEffect. It is
     * filled only while SoundPlayer is inactive, and playing the same file again overwrites the
     * earlier key.
     */
    private HashMap<String, String> fxPlayed;
    /**
     * While true, update does nothing at all, so a fade or a queued swap freezes at its current
     * volume until resumeBgMusic.
     */
    private boolean bgMusicPaused;

    /**
     * Volume change per second; update multiplies it by the frame time dt. A value of 0 makes
     * update jump straight to the target volume of the current fade.
     */
    private float fadeRatio;
    private int transitionState;




    /**
     * Returns the same instance on every call until end() clears it.
     */
    public static GISoundManager sharedSoundManager()  {
        if(sharedSoundManager==null){
            sharedSoundManager=new GISoundManager();
        }
            return sharedSoundManager;
    }




    /**
     * Starts at volume 0 in STOPPED, so nothing is heard until a track is set and faded in.
     * Registering for per-frame update here is what drives every fade; end() removes it.
     */
    public GISoundManager()   {
        this.bgMusicEnabled = true;
        this.fxEnabled      = true;
        this.fxPlayed       = new HashMap<String, String>();
        this.bgMusicPaused  = false;
        this.fadeRatio      = 1.0f;
        this.transitionState= SM_TRANSITION_STATE_STOPPED;

        SimpleAudioEngine.sharedEngine().setbackgroundMusicVolume(0f,0f);

        CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);

    }



    /**
     * Either change sets the volume to 0; disabling during a fade-in also moves to STOPPED, so the
     * volume is not raised again.
     */
    public void enableBgMusic(boolean enable) {

        if (this.bgMusicEnabled != enable) {
            this.bgMusicEnabled = enable;
            SimpleAudioEngine.sharedEngine().setbackgroundMusicVolume(0f, 0f);
            if (!enable && this.transitionState == SM_TRANSITION_STATE_FADE_IN)
                this.transitionState = SM_TRANSITION_STATE_STOPPED;
        }
    }

    /**
     * Does nothing unless music is enabled and a current track is set. The rate is the distance
     * left to full volume over the interval: volume 0.4 with interval 2 gives 0.3 per second, so
     * full volume arrives after about 2 seconds of updates. Interval 0 sets the rate to 1.0 per
     * second rather than an instant jump.
     */
    public void playBGMusicWithFadeInInterval(float interval) {

        if (this.bgMusicEnabled && this.currentBgMusic != null) {

            SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();

                if (interval == 0) {
                    this.fadeRatio = 1.0f;
                }
                else {
                    this.fadeRatio = (1.0f - sae.getBackgroundVolumeRight()) * 1.0f / interval;
                }

                this.transitionState = SM_TRANSITION_STATE_FADE_IN;

        }
    }

    /**
     * Same guard as the fade-in. The rate is the current volume over the interval: 0.8 over 0.5
     * gives 1.6 per second. At volume 0 the rate is 0, and the next update sets 0 and moves to
     * STOPPED at once.
     */
    public void stopBGMusicWithFadeInInterval(float interval){

        Log.i(TAG, "Se llama a stopBGMusicWithFadeInInterval");

        if (this.bgMusicEnabled && this.currentBgMusic != null ) {
            Log.d(TAG,"Se mete en el if");
            SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();

            if (interval == 0.0f) {
                this.fadeRatio = 1.0f;
            } else {
                this.fadeRatio = sae.getBackgroundVolumeRight() / interval;
            }
            this.transitionState = SM_TRANSITION_STATE_FADE_OUT;

        }
    }

    /**
     * Passes the current track back through setBgMusic, so it fades in again only if it is stopped
     * or fading out.
     */
    public void restartBgMusicWithFadeInterval(float  interval) {

        Log.i(TAG, "Se llama a restartBgMusicWithFadeInterval");

        setBgMusic(this.currentBgMusic, interval);
    }



    /**
     * For the same track (case ignored), any queued track is dropped and the music fades in, over
     * half the interval if it was fading out. If it is playing or fading in, nothing changes. For
     * a different track, it is queued and the current one fades out over half the interval.
     * Example: "b" with interval 2 while "a" plays at volume 1 gives a rate of 1 per second, so
     * "a" is silent after about 1 s. update then makes "b" current and fades it in at that same
     * rate. A null track fades out over the full interval and leaves nextBgMusic as it is.
     */
    public void setBgMusic(String bgMusic, float interval) {
        if (bgMusic != null) {
            if (bgMusic.equalsIgnoreCase(this.currentBgMusic)) {
                this.nextBgMusic = null;
                switch (this.transitionState) {
                    case SM_TRANSITION_STATE_STOPPED:
                        playBGMusicWithFadeInInterval(interval);
                        break;
                    case SM_TRANSITION_STATE_FADE_OUT:
                        playBGMusicWithFadeInInterval(interval / 2);
                        break;
                    default:
                        break;
                }

            }
            else {
                this.nextBgMusic = bgMusic;
                // When STOPPED or already fading out, nothing more is needed: update picks up the
                // queued track once it reaches STOPPED.
                switch (this.transitionState) {
                    case SM_TRANSITION_STATE_PLAYING:
                        stopBGMusicWithFadeInInterval(interval / 2);
                        break;
                    case SM_TRANSITION_STATE_FADE_IN:
                        stopBGMusicWithFadeInInterval(interval / 2);
                        break;
                    default:
                        break;
                }
            }
        }
        else {
            stopBGMusicWithFadeInInterval(interval);
        }

    }


    /**
     * Turning effects off also stops every sound that is playing; turning them on starts nothing.
     */
    public void enableSoundsEffects(boolean enable) {

        if (this.fxEnabled != enable) {
            this.fxEnabled = enable;
            if (!enable)
                stopAllSounds();
        }

    }

    /**
     * The .aac mapping runs outside the try; any exception after it is printed rather than passed
     * to the caller.
     */
    public void playSound(String nameFile) {

        String archivo = changeSoundsAac(nameFile);
        try{
            if(this.fxEnabled){
                // The last piece after splitting on File.separator is checked for the voice
                // prefix. Voice files are skipped in read-myself mode; other sounds play whenever
                // effects are on.
                String[]dir=archivo.split(File.separator);
                Boolean voice=dir[dir.length-1].contains(GITBMacros.GITB_VOICE_PREFIX);

                // Reduces to: not a voice file, or a play mode other than read-myself.
                if(!voice||voice&&GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode()!= ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself ){

                    ITBMFacade.LocationResources locationResources = TBMFacade.sharedTBMFacade().getLocationResources();

                    // Sounds played through SoundPlayer are not recorded in fxPlayed, so
                    // controlling them later depends on SoundPlayer still being active.
                    if(SoundPlayer.getInstance()  .isActive()){
                        SoundPlayer.getInstance().play(TBMFacade.sharedTBMFacade().getActivity(),archivo, true);

                    }
                    else {
                        String effectKey = SimpleAudioEngine.sharedEngine().playEffect(TBMFacade.sharedTBMFacade().getActivity(), archivo,locationResources,true);
                        this.fxPlayed.put(archivo, effectKey);
                    }
                }

            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Pause, resume and stop each go to SoundPlayer by name when it is active. Otherwise they use
     * the key recorded by playSound, and a file never recorded there is ignored.
     */
    public void pauseSound(String nameFile) {
        String archivo = changeSoundsAac(nameFile);
        if(SoundPlayer.getInstance().isActive()){
            SoundPlayer.getInstance().pause(archivo);
        }else{

        Object effectKey = this.fxPlayed.get(archivo);
        if(effectKey != null)
            SimpleAudioEngine.sharedEngine().pauseEffect((String)effectKey);
        }
    }

    public void pauseAllSounds() {
        if(SoundPlayer.getInstance().isActive()){
            SoundPlayer.getInstance().pauseAll();
        }
        else {
            if(this.fxPlayed!=null){
                // Keys are copied before looping. Each stored key already ends in .ogg, so mapping
                // it again in pauseSound leaves it unchanged. Pausing keeps the entries for
                // resumeAllSounds.
                List<String> keys= new ArrayList<String>(this.fxPlayed.keySet());
                for(int i=keys.size()-1;i>=0;i--){
                    pauseSound(keys.get(i));
                }
            }
        }
    }

    public void resumeSound(String nameFile) {

        String archivo = changeSoundsAac(nameFile);
        // Without an fxPlayed entry nothing resumes through SimpleAudioEngine.
        if (SoundPlayer.getInstance().isActive()) {
            SoundPlayer.getInstance().resume(archivo);
        } else {
            Object effectKey = this.fxPlayed.get(archivo);
            if (effectKey != null) {
                SimpleAudioEngine.sharedEngine().resumeEffect((String)effectKey);
            }
        }
    }

    public void resumeAllSounds() {
        if (SoundPlayer.getInstance().isActive()) {
            SoundPlayer.getInstance().resumeAll();
        }
        else {

            if (this.fxPlayed != null) {
                List<String> keys = new ArrayList<String>(this.fxPlayed.keySet());
                for (int i = keys.size() - 1; i >= 0; i--) {
                    resumeSound(keys.get(i));
                }
            }
        }
    }

    /**
     * Stopping one effect leaves its fxPlayed entry in place; only stopAllSounds empties the map.
     */
    public void stopSound(String nameFile) {
        String archivo =  changeSoundsAac(nameFile);
        if(SoundPlayer.getInstance().isActive()){
            SoundPlayer.getInstance().stop(archivo);
        }
        else {
            Object effectKey = this.fxPlayed.get(archivo);
            if (effectKey != null) {
                SimpleAudioEngine.sharedEngine().stopEffect((String)effectKey);
            }
        }
    }

    /**
     * Stops the music only if the engine reports it playing. It does not change transitionState,
     * so a later fade-in frame can start the track again.
     */
    public void stopSoundBackground() {
        Log.i(TAG, "Se llama a stopSoundBackground");
        stopSoundBackground(false);
    }


    /**
     * force=true calls stopBackgroundMusic even when the engine reports nothing playing.
     */
    public void stopSoundBackground(boolean force) {

        if (force || SimpleAudioEngine.sharedEngine().isBackgroundMusicPlaying()) {
            SimpleAudioEngine.sharedEngine().stopBackgroundMusic();
        }
    }

    /**
     * With SoundPlayer inactive, every recorded effect is stopped and fxPlayed is emptied while
     * its lock is held. After that, SimpleAudioEngine is asked to release all effects.
     */
    public void stopAllSounds(){
        Log.i(TAG, "Se llama a stopAllSounds");

        if(SoundPlayer.getInstance().isActive()){
                SoundPlayer.getInstance().stopAll();
        }
        else {

            synchronized (this.fxPlayed) {
                if(this.fxPlayed!=null){

                    List<String> keys= new ArrayList<String>(this.fxPlayed.keySet());

                    for(int i =keys.size()-1;i>=0;i--){
                        SimpleAudioEngine.sharedEngine().stopEffect(this.fxPlayed.get(keys.get(i)));
                    }
                }


            this.fxPlayed.clear();
            }
            SimpleAudioEngine.sharedEngine().realesAllEffects();
        }
    }


    /**
     * Setting bgMusicPaused also halts update, so after resumeBgMusic a fade carries on from the
     * same volume and state.
     */
    public void pauseBgMusic() {
        Log.i(TAG, "Se llama a pauseBgMusic");
        SimpleAudioEngine.sharedEngine().pauseBackgroundMusic();
        bgMusicPaused= true;
    }



    public void resumeBgMusic() {
        SimpleAudioEngine.sharedEngine().resumeBackgroundMusic();
        bgMusicPaused=false;
    }
    /**
     * Called once per frame with dt, the seconds since the previous frame. PLAYING needs no work.
     */
    public void update(float dt)
    {
        if (!bgMusicPaused)
        {
            SimpleAudioEngine sae = SimpleAudioEngine.sharedEngine();

            switch (this.transitionState) {
                case SM_TRANSITION_STATE_PLAYING:
                    break;

                // Runs on every frame spent in STOPPED, stopping any background music. A queued
                // track becomes current and its fade-in starts, still using the last fadeRatio.
                case SM_TRANSITION_STATE_STOPPED:
                    stopSoundBackground();
                    if (this.nextBgMusic != null) {
                        this.currentBgMusic = this.nextBgMusic;
                        this.nextBgMusic = null;
                        this.transitionState = SM_TRANSITION_STATE_FADE_IN;
                    }
                    break;

                case SM_TRANSITION_STATE_FADE_OUT: {
                    // Example: volume 0.5, rate 1 and dt 0.016 give 0.484. Math.max clamps the
                    // last step to exactly 0, so the equality test below can end the fade.
                    float newVolume = Math.max(0, sae.getBackgroundVolumeRight() - (this.fadeRatio * dt));
                    if (this.fadeRatio == 0.0f)
                    {
                        newVolume = 0.0f;
                    }
                    sae.setbackgroundMusicVolume(newVolume, newVolume);
                    if (0.0f == newVolume)
                    {
                        this.transitionState = SM_TRANSITION_STATE_STOPPED;
                    }
                }
                break;

                case SM_TRANSITION_STATE_FADE_IN:
                {
                    // Math.min clamps to exactly 1.0, so the test below can move to PLAYING.
                    float newVolume = Math.min(1.0f, sae.getBackgroundVolumeRight() + (this.fadeRatio * dt));
                    if (this.fadeRatio == 0.0f)
                    {
                        newVolume = 1.0f;
                    }
                    sae.setbackgroundMusicVolume(newVolume, newVolume);
                    if (1.0f == newVolume)
                    {
                        this.transitionState = SM_TRANSITION_STATE_PLAYING;
                    }

                     // The track is only ever started here, after its volume has been set for this
                     // frame. The condition groups as (current non-null and non-empty) or (nothing
                     // queued). A null or empty current track with a queued one falls back to
                     // STOPPED, so the next frame promotes the queued track.
                     if(!sae.isBackgroundMusicPlaying())
                      {
                          if (this.currentBgMusic != null && !this.currentBgMusic.equals("") || this.nextBgMusic == null) {
                            try {
                                ITBMFacade.LocationResources lr = TBMFacade.sharedTBMFacade().getLocationResources();
                                sae.playBackgroundMusic(TBMFacade.sharedTBMFacade().getActivity(),this.currentBgMusic, true, lr);
                            } catch (IOException e) {

                                // The state is left unchanged. If the fade has not yet reached
                                // full volume, the next frame tries to load the track again.
                                Log.e(GISoundManager.class.getSimpleName(),"Error la cargar la musica de fondo: " + (this.currentBgMusic!=null?this.currentBgMusic:" Es nulo "));
                                e.printStackTrace();
                            }
                          } else {
                              this.transitionState = SM_TRANSITION_STATE_STOPPED;
                          }

                      }


                }
                break;
                }
        }
    }







    /**
     * Only a trailing .aac is replaced: "song.aac" becomes "song.ogg", while "a.aac.mp3" comes
     * back unchanged.
     */
    public  String changeSoundsAac(String nameFile){
        if(nameFile.endsWith(".aac")){
            String nameFileRAW=nameFile.substring(0, nameFile.lastIndexOf(".aac"));
            return nameFileRAW+".ogg";
        }
        return nameFile;
    }





    /**
     * The order matters. A null track requests a fade-out, and stopAllSounds runs while fxPlayed
     * still exists. The scheduler is then detached so update cannot run against the engine that is
     * ended next. If no instance exists, the first call here creates one.
     */
    public static void end(){
        sharedSoundManager().setBgMusic(null, 0);
        sharedSoundManager().stopAllSounds();
        CCScheduler.sharedScheduler().unscheduleUpdate(sharedSoundManager);
        if(sharedSoundManager!=null && sharedSoundManager.fxPlayed!=null) {
            sharedSoundManager.fxPlayed.clear();
            sharedSoundManager.fxPlayed = null;
        }
        SimpleAudioEngine.sharedEngine().end();
        sharedSoundManager.nextBgMusic = null;
        sharedSoundManager.currentBgMusic =null;
        sharedSoundManager =null;
    }



    public boolean isFxEnabled() {
        return fxEnabled;
    }
    public boolean isBgMusicPaused() {
        return bgMusicPaused;
    }
    public String getCurrentBgMusic() {
        return currentBgMusic;
    }
    /**
     * Sets the track without any fade or state change; the next fade-in or STOPPED frame acts on
     * it.
     */
    public void setCurrentBgMusic(String currentBgMusic) {
        this.currentBgMusic = currentBgMusic;
    }
}
