package com.gi.touchybooksmotor.games.instrument;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.modules.data.MTXNote;

import java.util.HashMap;

/**
 * A key of a TBMInstrumentActor. "note" is its note as MTX files write it (e.g. "c4", "f#3"). A
 * touch runs its "touch" action (its sound) and tells the instrument.
 */
public class TBMKeyActor extends GIActor {

	private static final String TBM_KEY_CONFIG_KEY_NOTE = "note";

	private String note;

	public TBMKeyActor(String name, HashMap<String, Object> config) {
		super(name, config);
		this.note = (String) config.get(TBM_KEY_CONFIG_KEY_NOTE);

		// Keys are played by touch.
		this.touchable = true;
	}

	@Override
	public void runActionNamed(String name) {
		super.runActionNamed(name);

		if (ConstantAndroid.TOUCH.equals(name) && (this.parent instanceof TBMInstrumentActor)) {
			((TBMInstrumentActor) this.parent).keyPressed(this);
		}
	}

	public boolean playsNote(MTXNote mtxNote) {
		return (this.note != null) && this.note.equalsIgnoreCase(mtxNote.getNote() + mtxNote.getOctave());
	}
}
