package com.gi.touchybooksmotor.utils.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.ITBMFacade.LocationResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps one MediaPlayer per key for background music and one for effects; only the background key
 * in lastSndId is treated as the current track.
 */
public class SimpleAudioEngine {

	private static final int BUFFER_SIZE = 16 * 1024;
	private final static String SUFFIX_TEMP_FILES = "tmpFile_";
	private final static String EXTENSION_TEMP_FILES = ".dat";
	private final static String DIRECTORY_TEMP_FILES = Environment
			.getExternalStorageDirectory() + File.separator + ".tmpSound"
			+ File.separator;

	private HashMap<String, MediaPlayer> soundsMap = new HashMap<String, MediaPlayer>();
	private HashMap<String, MediaPlayer> effectsMap = new HashMap<String, MediaPlayer>();
	private static SimpleAudioEngine simpleAudioEngine;
	private String lastSndId = null;

	private Float effectsVolumeRight = 1F;
	private Float effectsVolumeLeft = 1F;
	private Float backgroundVolumeRight = 1F;
	private Float backgroundVolumeLeft = 1F;

	private Float preEffectsVolumeRight = 1F;
	private Float preEffectsVolumeLeft = 1F;
	private Float preBackgroundVolumeRight = 1F;
	private Float preBackgroundVolumeLeft = 1F;

	private boolean mute = false;

	/**
	 * Created lazily on first call; every caller shares the same maps, volumes and mute state.
	 */
	public static SimpleAudioEngine sharedEngine() {
		if (simpleAudioEngine == null) {
			simpleAudioEngine = new SimpleAudioEngine();
		}
		return simpleAudioEngine;
	}

	/**
	 * Ayuda para la precarga de los sonidos, debido a la demora que pueden
	 * ocacionar a la hora de ser reproducido
	 * 
	 * @param context
	 * @param resIdBackground
	 */
	public void preloadBackgroundMusic(Context context, int resIdBackground) {
		synchronized (soundsMap) {
			// Mantiene el recurso para su posterior liberación
			MediaPlayer soundPlayer = soundsMap.get(String.valueOf(resIdBackground));
			if (soundPlayer == null) {// No tiene instanciado el sonido
				soundPlayer = MediaPlayer.create(context, resIdBackground);
				soundsMap.put(String.valueOf(resIdBackground), soundPlayer);
			}
		}

	}

	/**
	 * Ayuda para la precarga de los sonidos, debido a la demora que pueden
	 * ocacionar a la hora de ser reproducido
	 * 
	 * @param context
	 * @param sndFx
	 * @param location
	 */
	public MediaPlayer preloadBackgroundMusic(Context context, String sndFx,
			LocationResources location) throws IOException {
		synchronized (soundsMap) {
			// Mantiene el recurso para su posterior liberación
			MediaPlayer mediaplayerPlayer = soundsMap.get(sndFx);
			// Only one player is kept per key; later calls return the cached one.
			if (mediaplayerPlayer == null) {// No tiene instanciado el sonido
				mediaplayerPlayer = preloadMusic(context, sndFx, location);
				soundsMap.put(sndFx, mediaplayerPlayer);
			}
			return mediaplayerPlayer;
		}
	}

	/**
	 * Carga los recurso de acuerdo a donde fueron almacenados
	 * 
	 * @param context
	 * @param sndDir
	 * @param location
	 * @throws IOException
	 */
	private MediaPlayer preloadMusic(Context context, String sndDir,
			LocationResources location) throws IOException {
		// Assets and expansion files configure this empty player; external storage replaces it
		// with the already prepared result of MediaPlayer.create, which is null if creation fails.
		MediaPlayer mediaplayer = new MediaPlayer();
		switch (location) {
		case In_external_storage:
			mediaplayer = MediaPlayer.create(context, Uri.parse(sndDir));
			break;
		case In_assets:
			AssetFileDescriptor afd = context.getAssets().openFd(sndDir);
			mediaplayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			break;
		case In_expansion_files:
			// Copia el audio del archivo de expansión a un fichero temporal
			File tmpFile = createTempDirectory();
			if (tmpFile != null) {
				// The file name is the prefix tmpFile_, the current milliseconds, random digits
				// added by createTempFile, then .dat.
				tmpFile = File.createTempFile(SUFFIX_TEMP_FILES
						+ String.valueOf(System.currentTimeMillis()),
						EXTENSION_TEMP_FILES, tmpFile);
				// The copy is removed once the player holds its own descriptor to it, or when the
				// VM exits normally if that step is not reached.
				tmpFile.deleteOnExit();
				InputStream is = ExpansionFileAccess.INSTANCE.getInputStream(context, sndDir);
				// If the stream is null, the player is returned without a data source.
				if (is != null) {
					try {
						FileOutputStream fos = new FileOutputStream(tmpFile);
						try {
							// Each read copies up to 16 * 1024 = 16384 bytes.
							byte[] bytes = new byte[BUFFER_SIZE];
							int read = 0;
							while ((read = is.read(bytes)) != -1) {
								fos.write(bytes, 0, read);
							}
						} finally {
							fos.close();
						}
					} finally {
						is.close();
					}
					// The output stream is closed first so the whole file is written before the
					// player reads it.
					FileInputStream fis = new FileInputStream(tmpFile);
					try {
						mediaplayer.setDataSource(fis.getFD());
					} finally {
						fis.close();
					}
					tmpFile.delete();
					mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}

			}
			break;
		default:
			break;
		}
		return mediaplayer;
	}

	/**
	 * Returns the directory even if mkdirs fails; it is null only if building the File throws.
	 */
	private File createTempDirectory() {
		File tmpFile = null;
		try {
			tmpFile = new File(DIRECTORY_TEMP_FILES);
			if (!tmpFile.exists()) {
				tmpFile.mkdirs();
			}
		} catch (Exception e) {
		}
		return tmpFile;
	}

	/**
	 * Ayuda para la precarga de los efectos de los sonidos, debido a la demora
	 * que pueden ocacionar a la hora de ser reproducido
	 * 
	 * @param context
	 * @param resIdBackground
	 */
	public MediaPlayer preloadEffect(Context context, int resIdBackground) {
		synchronized (effectsMap) {
			MediaPlayer mediaPlayer = effectsMap.get(String.valueOf(resIdBackground));
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(context, resIdBackground);
				effectsMap.put(String.valueOf(resIdBackground), mediaPlayer);
			}
			return mediaPlayer;
		}
	}

	/**
	 * Ayuda para la precarga de los efectos de los sonidos, debido a la demora
	 * que pueden ocacionar a la hora de ser reproducido
	 * 
	 * @param context
	 * @param sndFx
	 * @param location
	 */
	public MediaPlayer preloadEffect(Context context, String sndFx,
			LocationResources location) throws IOException {
		return preloadEffect(context, sndFx, location, false);
	}

	/**
	 * Ayuda para la precarga de los efectos de los sonidos, debido a la demora
	 * que pueden ocacionar a la hora de ser reproducido
	 * 
	 * @param context
	 * @param sndFx
	 * @param location
	 * @param deleteWhenFinish
	 */
	public MediaPlayer preloadEffect(Context context, String sndFx,
			LocationResources location, Boolean deleteWhenFinish)
			throws IOException {
		synchronized (effectsMap) {
			// Mantiene el recurso para su posterior liberación
			MediaPlayer soundPlayer = effectsMap.get(sndFx);
			// A player that is still playing is not reused: a new one replaces it under the same
			// key so the effect can overlap itself.
			if (soundPlayer == null || soundPlayer.isPlaying()) {// No tiene instanciado
																// el sonido o está en uso
				soundPlayer = preloadMusic(context, sndFx, location);
				soundPlayer.setOnCompletionListener(new OnCompletionListenerSoundFX(
						sndFx, deleteWhenFinish));
				effectsMap.put(sndFx, soundPlayer);
			}
			return soundPlayer;
		}
	}

	/**
	 * Reproduce un recurso de audio, en forma continuo o no
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param resIdBackground
	 *            Recurso del sonido dec. reproducir
	 * @param loop
	 *            Si es contínuo o no
	 */
	public String playBackgroundMusic(Context context, int resIdBackground,
			boolean loop) {
		// The previous background track is only paused; its player stays cached in soundsMap.
		if (lastSndId != null) {
			// Pausa el sonido en caso de haber
			pauseBackgroundMusic();
		}
		MediaPlayer soundPlayer;
		synchronized (soundsMap) {
			// Mantiene el recurso para su posterior liberación
			soundPlayer = soundsMap.get(String.valueOf(resIdBackground));
			if (soundPlayer == null) {// No tiene instanciado el sonido
				soundPlayer = MediaPlayer.create(context, resIdBackground);
				soundsMap.put(String.valueOf(resIdBackground), soundPlayer);
			} else {
				soundPlayer.seekTo(0);
			}
		}
		try {
			soundPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// From here on, pause, resume, stop and the playing check act on this key.
		lastSndId = String.valueOf(resIdBackground);
		soundPlayer.start();// Reproduce el sonido
		if (mute) {
			soundPlayer.setVolume(0, 0);
		} else {
			soundPlayer.setVolume(backgroundVolumeLeft, backgroundVolumeRight);
		}
		if (loop) {
			soundPlayer.setLooping(loop);
		}
		return lastSndId;
	}

	/**
	 * Reproduce un archivo de audio, en forma continuo o no
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param sndId
	 *            Nombre del archivo de sonido
	 * @param loop
	 *            Si es contínuo o no
	 * @param location
	 *            Locación en que se encuentra el archivo de sonido a reproducir
	 */
	public String playBackgroundMusic(Context context, String sndId,
			boolean loop, LocationResources location) throws IOException {
		if (lastSndId != null) {
			// Pausa el sonido en caso de haber
			pauseBackgroundMusic();
		}
		MediaPlayer soundPlayer;
		synchronized (soundsMap) {
			soundPlayer = soundsMap.get(sndId);
			if (soundPlayer == null) {// No tiene instanciado el sonido
				// Mantiene el recurso para su posterior liberación
				soundPlayer = preloadBackgroundMusic(context, sndId, location);
			}
		}
		// The player is null when MediaPlayer.create cannot load an external storage file.
		if (soundPlayer != null) {
			try {
				soundPlayer.prepare();
			} catch (IllegalStateException e) {
			} catch (IOException e) {
				synchronized (soundsMap) {
					soundsMap.remove(sndId);
				}
				soundPlayer.release();
				throw e;
			} catch (Exception e) {
			}
			lastSndId = sndId;
			soundPlayer.start();// Reproduce el sonido
			if (mute) {
				soundPlayer.setVolume(0, 0);
			} else {
				soundPlayer.setVolume(backgroundVolumeLeft,
						backgroundVolumeRight);
			}
			// Looping is only ever switched on; a cached player keeps a looping flag set earlier.
			if (loop) {
				soundPlayer.setLooping(loop);
			}
		}
		return lastSndId;
	}

	/**
	 * Reproduce un efecto de sonido a partir de un recurso
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param resIdEffect
	 *            Int del recurso con el archivo del efecto sonoro dec.
	 *            reproducir
	 */
	public String playEffect(Context context, int resIdEffect) {
		MediaPlayer soundPlayer;
		synchronized (effectsMap) {
			// Mantiene el recurso para su posterior liberación
			soundPlayer = effectsMap.get(String.valueOf(resIdEffect));
			if (soundPlayer != null && !soundPlayer.isPlaying()) {
				soundPlayer.seekTo(0);
			} else {
				soundPlayer = MediaPlayer.create(context, resIdEffect);
				soundPlayer
						.setOnCompletionListener(new OnCompletionListenerSoundFX(
								String.valueOf(resIdEffect)));
				effectsMap.put(String.valueOf(resIdEffect), soundPlayer);
			}
		}
		try {
			soundPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		soundPlayer.start();// Reproduce el efecto de sonido
		if (mute) {
			soundPlayer.setVolume(0, 0);
		} else {
			soundPlayer.setVolume(effectsVolumeLeft, effectsVolumeRight);
		}
		return String.valueOf(resIdEffect);
	}

	/**
	 * Reproduce un efecto de sonido desde un archivo
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param sndId
	 *            Nombre del archivo de sonido
	 * @param location
	 *            Locación en que se encuentra el archivo de sonido a reproducir
	 */
	public String playEffect(Context context, String sndId,
			LocationResources location) throws IOException {
		// The saved effect volumes equal the current ones except while muted, when they still hold
		// the values from before muting.
		return playEffect(context, sndId, location, preEffectsVolumeLeft,
				preEffectsVolumeRight);
	}

	/**
	 * Reproduce un efecto de sonido desde un archivo
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param sndId
	 *            Nombre del archivo de sonido
	 * @param location
	 *            Locación en que se encuentra el archivo de sonido a reproducir
	 * @param leftVolume
	 * @param rightVolume
	 */
	public String playEffect(Context context, String sndId,
			LocationResources location, float leftVolume, float rightVolume)
			throws IOException {
		return playEffect(context, sndId, location, leftVolume, rightVolume,
				false);
	}

	/**
	 * Reproduce un efecto de sonido desde un archivo
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param sndId
	 *            Nombre del archivo de sonido
	 * @param location
	 *            Locación en que se encuentra el archivo de sonido a reproducir
	 * @param deleteWhenFinish
	 *            Si se libera al terminar
	 */
	public String playEffect(Context context, String sndId,
			LocationResources location, Boolean deleteWhenFinish)
			throws IOException {
		return playEffect(context, sndId, location, preEffectsVolumeLeft,
				preEffectsVolumeRight, deleteWhenFinish);
	}

	/**
	 * Reproduce un efecto de sonido desde un archivo
	 * 
	 * @param context
	 *            Contexto de la aplicación
	 * @param sndId
	 *            Nombre del archivo de sonido
	 * @param location
	 *            Locación en que se encuentra el archivo de sonido a reproducir
	 * @param leftVolume
	 * @param rightVolume
	 * @param deleteWhenFinish
	 *            Si se libera al terminar
	 */
	public String playEffect(Context context, String sndId,
			LocationResources location, float leftVolume, float rightVolume,
			Boolean deleteWhenFinish) throws IOException {
		MediaPlayer soundPlayer = effectsMap.get(sndId);
		if (soundPlayer == null) {
			try {
				synchronized (effectsMap) {
					// Mantiene el recurso para su posterior liberación
					soundPlayer = preloadEffect(context, sndId, location,
							deleteWhenFinish);
				}
			} catch (Exception e) {
				Log.e(SimpleAudioEngine.class.getSimpleName(),
						"Error al precargar un efecto de sonido: "
								+ (sndId != null ? sndId : " Es Nulo "));
				return String.valueOf(sndId);
			}
			// Players built by MediaPlayer.create are already prepared and throw
			// IllegalStateException here; that exception is ignored so playback continues.
			try {
				soundPlayer.prepare();
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}

		} else {
			// A cached player was already prepared on first use, so it is only rewound to the
			// start.
			soundPlayer.seekTo(0);// Reinicia desde el principio
		}
		soundPlayer.start();
		// While muted the player is started at volume 0 whatever volumes were passed in.
		if (mute) {
			soundPlayer.setVolume(0, 0);
		} else {
			soundPlayer.setVolume(leftVolume, rightVolume);
		}
		return String.valueOf(sndId);
	}

	/**
	 * Detiene la música de fondo actual
	 */
	public void stopBackgroundMusic() {
		MediaPlayer soundPlayer = getMediaPlayerBacground();
		if (soundPlayer != null) {
			soundPlayer.stop();
			// The player is removed and released, so the next play of this key builds a new one.
			if (lastSndId != null) {
				soundsMap.remove(lastSndId);
				soundPlayer.release();
			}
		}
		lastSndId = null;
	}

	/**
	 * Detiene todos los efectos de sonido actuales
	 */
	public void stopAllEffects() {
		synchronized (effectsMap) {
			// The keys are copied first because stopEffect removes entries, and iterating the live
			// key set while removing would throw ConcurrentModificationException.
			Iterator<String> mapIterator = new ArrayList<String>(effectsMap
					.keySet()).iterator();
			while (mapIterator.hasNext()) {
				stopEffect(mapIterator.next());
			}
		}
	}

	public void stopEffect(String resIdEfect) {
		synchronized (effectsMap) {
			MediaPlayer soundPlayer = effectsMap.get(resIdEfect);
			if (soundPlayer != null) {
				soundPlayer.stop();
				effectsMap.remove(resIdEfect);
				soundPlayer.release();
			}
		}
	}

	/**
	 * Pausa la música de fondo actual
	 */
	public void pauseBackgroundMusic() {
		MediaPlayer soundPlayer = getMediaPlayerBacground();
		if (soundPlayer != null) {
			soundPlayer.pause();
		}
	}

	/**
	 * Pausa el efecto de sonido indicado
	 */
	public void pauseEffect(String resIdEfect) {
		synchronized (effectsMap) {
			MediaPlayer soundPlayer = effectsMap.get(resIdEfect);
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		}
	}

	/**
	 * Resume el efecto de sonido indicado
	 */
	public void resumeEffect(String resIdEfect) {
		synchronized (effectsMap) {
			MediaPlayer soundPlayer = effectsMap.get(resIdEfect);
			if (soundPlayer != null) {
				soundPlayer.start();
			}
		}
	}

	public boolean isEffectPlaying(String resIdEfect) {
		synchronized (effectsMap) {
			MediaPlayer soundPlayer = effectsMap.get(resIdEfect);
			if (soundPlayer != null) {
				return soundPlayer.isPlaying();
			}
		}
		return false;
	}

	/**
	 * Resume la música de fondo actual
	 */
	public void resumeBackgroundMusic() {
		MediaPlayer soundPlayer = getMediaPlayerBacground();
		if (soundPlayer != null) {
			soundPlayer.start();
		}
	}

	/**
	 * Stop y play automatico
	 */
	public void rewindBackgroundMusic(Context context, int resId, Boolean loop) {
		stopBackgroundMusic();
		playBackgroundMusic(context, resId, loop);
	}

	/**
	 * Stop y play automatico
	 * 
	 * @throws IOException
	 */
	public void rewindBackgroundMusic(Context context, String sndFxLoop,
			boolean loop, LocationResources location) throws IOException {
		stopBackgroundMusic();
		playBackgroundMusic(context, sndFxLoop, loop, location);
	}

	/**
	 * Retorna el estado de una repod. x si está reproduciendose o no
	 * 
	 * @return Si está reproduciendose o no
	 */
	public boolean isBackgroundMusicPlaying() {
		MediaPlayer soundPlayer = getMediaPlayerBacground();
		if (soundPlayer != null) {
			return soundPlayer.isPlaying();
		}
		return false;
	}

	public void refreshVolumeBackgroundMusic() {
		if (!mute) {
			synchronized (soundsMap) {
				Iterator<MediaPlayer> mapIterator = soundsMap.values()
						.iterator();
				while (mapIterator.hasNext()) {
					MediaPlayer soundPlayer = mapIterator.next();
					if (soundPlayer != null) {
						soundPlayer.setVolume(backgroundVolumeLeft,
								backgroundVolumeRight);
					}
				}
			}
		}
	}

	/**
	 * Actualiza el volumen de las reproducciones de efectos de sonido
	 */
	public void refreshVolumeEffects() {
		if (!mute) {
			synchronized (effectsMap) {
				Iterator<MediaPlayer> mapIterator = effectsMap.values()
						.iterator();
				while (mapIterator.hasNext()) {
					mapIterator.next().setVolume(effectsVolumeLeft,
							effectsVolumeRight);
				}
			}
		}
	}

	/**
	 * Mutea el game entero
	 */
	public void mute() {
		if (!mute) {
			// The current volumes are saved only when not already muted, so a second call cannot
			// overwrite the saved values with zeros.
			preBackgroundVolumeLeft = backgroundVolumeLeft;
			preBackgroundVolumeRight = backgroundVolumeRight;
			preEffectsVolumeLeft = effectsVolumeLeft;
			preEffectsVolumeRight = effectsVolumeRight;
			backgroundVolumeLeft = 0f;
			backgroundVolumeRight = 0f;
			effectsVolumeLeft = 0f;
			effectsVolumeRight = 0f;
			// This runs before mute is set to true because the refresh does nothing while muted,
			// so the zeroed background volumes only reach the players here.
			refreshVolumeBackgroundMusic();
			// Effects are released rather than silenced, so every effect player is dropped and
			// gets rebuilt on its next play.
			realesAllEffects();
			mute = true;
		}
	}

	/**
	 * Desmutea el game entero
	 */
	public void unmute() {
		if (mute) {
			backgroundVolumeLeft = preBackgroundVolumeLeft;
			backgroundVolumeRight = preBackgroundVolumeRight;
			effectsVolumeLeft = preEffectsVolumeLeft;
			effectsVolumeRight = preEffectsVolumeRight;
		}
		// Mute is cleared before refreshing so the restored volumes are applied; effects are
		// released again even when the engine was not muted.
		mute = false;
		refreshVolumeBackgroundMusic();
		realesAllEffects();
	}

	/**
	 * Retorna si el engine se encuentre mute o no
	 */
	public boolean isMute() {
		return mute;
	}

	/**
	 * Libera todos los archivos precargados de música de fondo
	 */
	public void realesAllBackgroundMusic() {
		Iterator<MediaPlayer> mapIterator = soundsMap.values().iterator();
		while (mapIterator.hasNext()) {
			MediaPlayer soundPlayer = mapIterator.next();
			if (soundPlayer != null) {
				soundPlayer.release();
			}
		}
		soundsMap.clear();
	}

	/**
	 * Libera todos los archivos precargados de efectos de sonido pero antes los
	 * detiene.
	 */
	public void realesAllEffects() {
		stopAllEffects();
		Iterator<MediaPlayer> mapIterator = effectsMap.values().iterator();
		while (mapIterator.hasNext()) {
			mapIterator.next().release();
		}
		effectsMap.clear();

	}

	/**
	 * Libera todos los archivos de audio.
	 */
	public void end() {
		realesAllBackgroundMusic();
		realesAllEffects();
	}

	/**
	 * Retorna el mediaplayer de la música de fondo
	 */
	private MediaPlayer getMediaPlayerBacground() {
		// Returns null when no background track is current or its key is no longer cached.
		MediaPlayer soundPlayer = null;
		if (lastSndId != null) {
			synchronized (soundsMap) {
				soundPlayer = soundsMap.get(lastSndId);
				if (soundPlayer == null) {
					soundPlayer = null;
				}
			}
		}
		return soundPlayer;
	}

	/**
	 * The arguments are right then left, while setVolume takes left then right. The saved copies
	 * are updated too so a later unmute keeps these values.
	 */
	public void setbackgroundMusicVolume(Float volumeRight, Float volumeLeft) {
		backgroundVolumeLeft = volumeLeft;

		backgroundVolumeRight = volumeRight;
		preBackgroundVolumeLeft = volumeLeft;
		preBackgroundVolumeRight = volumeRight;
		// While muted the refresh does nothing, so the new volumes take effect on unmute.
		refreshVolumeBackgroundMusic();
	}

	public Float getBackgroundVolumeRight() {
		return backgroundVolumeRight;
	}

	public void setBackgroundVolumeRight(Float backgroundVolumeRight) {
		this.backgroundVolumeRight = backgroundVolumeRight;
		preBackgroundVolumeRight = backgroundVolumeRight;
		refreshVolumeBackgroundMusic();
	}

	public Float getBackgroundVolumeLeft() {
		return backgroundVolumeLeft;
	}

	public void setBackgroundVolumeLeft(Float backgroundVolumeLeft) {
		this.backgroundVolumeLeft = backgroundVolumeLeft;
		preBackgroundVolumeLeft = backgroundVolumeLeft;
		refreshVolumeBackgroundMusic();
	}

	public void setEffectsVolume(Float volumeRight, Float volumeLeft) {
		effectsVolumeLeft = volumeLeft;
		effectsVolumeRight = volumeRight;
		preEffectsVolumeLeft = effectsVolumeLeft;
		preEffectsVolumeRight = effectsVolumeRight;
		refreshVolumeEffects();
	}

	/**
	 * Asigna un volumen a un evento en particular
	 * 
	 * @param sndId
	 * @param volumeRight
	 * @param volumeLeft
	 */
	public void setEffectVolume(String sndId, Float volumeRight,
			Float volumeLeft) {
		// While muted a per-effect volume is ignored and not stored.
		if (!mute) {
			synchronized (effectsMap) {
				MediaPlayer soundPlayer = effectsMap.get(sndId);
				if (soundPlayer != null) {
					soundPlayer.setVolume(volumeLeft, volumeRight);
				}
			}
		}
	}

	public Float getEffectsVolumeRight() {
		return effectsVolumeRight;
	}

	public void setEffectsVolumeRight(Float effectsVolumeRight) {
		this.effectsVolumeRight = effectsVolumeRight;
		preEffectsVolumeRight = effectsVolumeRight;
		refreshVolumeEffects();
	}

	public Float getEffectsVolumeLeft() {
		return effectsVolumeLeft;
	}

	public void setEffectsVolumeLeft(Float effectsVolumeLeft) {
		this.effectsVolumeLeft = effectsVolumeLeft;
		preEffectsVolumeLeft = effectsVolumeLeft;
		refreshVolumeEffects();
	}

	public long getDuration(Context context, String resDir,
			LocationResources location) throws IOException {
		MediaPlayer mediaPlayer = effectsMap.get(resDir);
		if (mediaPlayer == null) {
			mediaPlayer = preloadEffect(context, resDir, location);
			if (location != LocationResources.In_external_storage) {
				mediaPlayer.prepare();
			}
		}
		// MediaPlayer reports the duration in milliseconds. The player loaded here stays in
		// effectsMap.
		return (mediaPlayer != null ? mediaPlayer.getDuration() : 0);
	}

	public class OnCompletionListenerSoundFX implements
			MediaPlayer.OnCompletionListener {
		private String resId;
		private boolean deleteWhenFinish;

		public OnCompletionListenerSoundFX(String resId) {
			this(resId, false);
		}

		public OnCompletionListenerSoundFX(String resId,
				boolean deleteWhenFinish) {
			this.resId = resId;
			this.deleteWhenFinish = deleteWhenFinish;
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			synchronized (effectsMap) {
				MediaPlayer mpTemp = effectsMap.get(resId);
				// A player replaced under its key while playing is referenced by nothing else, so
				// it is stopped and released here when it ends.
				if (mpTemp != null && !mpTemp.equals(mediaPlayer)) {// Ya no es el
															// registrado para el efecto
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				// With deleteWhenFinish, the finished player is dropped from the map and released;
				// the next play of the effect builds a fresh player.
				if (deleteWhenFinish && mediaPlayer.equals(mpTemp)) {
					effectsMap.remove(resId);// Si debe liberar MediaPlayer
					mediaPlayer.release();
				}
			}
		}
	}
}
