package com.gi.touchybooksmotor.modules.data;

/**
 * One note read from an MTX file: its name, octave, and start and end times.
 */
public class MTXNote {

	private long initTime;
	private long endTime;
	private String note;
	private Integer octave;

	public MTXNote() {
	}

	public long getInitTime() {
		return initTime;
	}

	public void setInitTime(long initTime) {
		this.initTime = initTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getOctave() {
		return octave;
	}

	public void setOctave(Integer octave) {
		this.octave = octave;
	}
}
