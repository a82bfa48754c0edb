package com.gi.touchybooksmotor.games.instrument;

import android.util.Log;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.modules.MTXParser;
import com.gi.touchybooksmotor.modules.data.MTXNote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An instrument whose keys (TBMKeyActor children) play their note when touched. Every pressed key
 * runs the instrument's "keyPressed" action. With a "song" (an MTX note file) the player plays it
 * along: the key of the next note runs "hint"; pressing it runs "success", any other key "fail",
 * and the last note runs "win" and starts the song over.
 */
public class TBMInstrumentActor extends GIActor {

	private static final String TBM_INSTRUMENT_CONFIG_KEY_SONG = "song";
	private static final String TBM_INSTRUMENT_ACTION_HINT = "hint";

	private List<MTXNote> songNotes = new ArrayList<MTXNote>();
	private int nextNote = 0;

	public TBMInstrumentActor(String name, HashMap<String, Object> config) {
		super(name, config);

		String song = (String) config.get(TBM_INSTRUMENT_CONFIG_KEY_SONG);
		if (song != null) {
			String songPath = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(song,
					ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeData);
			try {
				this.songNotes = new MTXParser().parseFile(songPath);
			} catch (Exception e) {
				Log.w(getClass().getSimpleName(), "Song " + song + " not read: " + e);
			}
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		this.nextNote = 0;
		this.showHint();
	}

	/**
	 * Called by a key after its own touch action.
	 */
	public void keyPressed(TBMKeyActor key) {
		this.runActionNamed(ConstantAndroid.KEY_PRESSED);

		if (!this.songNotes.isEmpty()) {
			if (key.playsNote(this.songNotes.get(this.nextNote))) {
				this.runActionNamed(ConstantAndroid.SUCCESS);
				this.nextNote++;
				if (this.nextNote == this.songNotes.size()) {
					this.nextNote = 0;
					this.runActionNamed(ConstantAndroid.WIN);
				}
				this.showHint();
			} else {
				this.runActionNamed(ConstantAndroid.FAIL);
			}
		}
	}

	private void showHint() {
		if (!this.songNotes.isEmpty()) {
			for (GIActor child : this.children) {
				if ((child instanceof TBMKeyActor) && ((TBMKeyActor) child).playsNote(this.songNotes.get(this.nextNote))) {
					child.runActionNamed(TBM_INSTRUMENT_ACTION_HINT);
				}
			}
		}
	}
}
