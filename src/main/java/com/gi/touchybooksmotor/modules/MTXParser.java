/*
 * Reads a text note file line by line and turns the note events of its first track into MTXNote
 * objects with start and end times in milliseconds. The first line gives the resolution and the
 * fifth a beats-per-minute value from which the tempo is derived; every event time depends on
 * both. Each On event appends an open note with end time -1. Each Off event closes the latest
 * still-open note with the same name and octave. Parsing stops at the first TrkEnd after a track
 * start.
 */
package com.gi.touchybooksmotor.modules;

import android.util.Log;

import com.gi.touchybooksmotor.modules.data.MTXNote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MTXParser implements IMTXParser {
	
	private static final String LFLF = "\n\n";
	private static final String LF = "\n";
	private static final String ON = "On";
	private static final String OFF = "Off";
	
	private static final String START_OF_TRACK = "0 Meta TrkName ";
	private static final String END_OF_TRACK = "TrkEnd";
	
	@Override
	public List<MTXNote> parseFile(String filePath) throws NumberFormatException, IOException {

		String line;
		List<MTXNote> mtxNotes = new ArrayList<MTXNote>();
		
		int lineNumber = 0;
		boolean inTrack = false; 
		Integer resolution = null;
		Integer tempo = null;
		// Errors while opening are logged and yield an empty list rather than an exception.
		IOException exception = null;	
		InputStream inputStream = null;
		
		try {
			inputStream = SRTReader.getInputStreamFromFile(filePath);
		} catch (IOException e) {
			exception = e;
		}
		if(exception != null || inputStream == null) {
			Log.w(getClass().getSimpleName(), String.format("Error opening srt file %s: %s", filePath, exception != null ? exception.getMessage() : null));
			if (exception != null)
			exception.printStackTrace();
			return mtxNotes;
		}
		try {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
		while((line = reader.readLine()) != null){
			String[] items = line.split(" ");
			
			switch (lineNumber) {
			
			case 0:
				resolution = Integer.parseInt(items[items.length - 1]);
				break;
			
			case 1:	case 2: case 3:
				break;
				
			case 4: 
				Integer bpm = Integer.valueOf(Integer.parseInt(items[items.length - 1]));
				// The tempo is microseconds per beat, 60,000,000 divided by the bpm, so 120 gives
				// 500000.
				tempo = 60*1000000;
				tempo = Integer.valueOf(tempo.intValue() / bpm.intValue());
				break;
			
			default:
				
				if(line.startsWith(START_OF_TRACK)){
					inTrack = true;
				} else if(items[items.length - 1].equalsIgnoreCase(END_OF_TRACK) && inTrack){
					// Returning here still runs the finally block, so the stream is closed; any
					// later tracks are never read.
					return mtxNotes;
				} else if(inTrack){
					
					// Converts ticks to milliseconds in long arithmetic; with resolution 480 and
					// tempo 500000, tick 960 gives 960 * 500000 / 480 / 1000 = 1000.
					long startTime = Long.parseLong(items[0]) * tempo.intValue() / resolution.intValue() / 1000;	
					
					String[] noteSetup = items[3].split("=");//no Cs14
					String sNote = noteSetup[noteSetup.length - 1];
					
					// A two-character value such as "c4" has a one-character name, giving note "C"
					// and octave 4; a longer value takes two characters for the name and the rest
					// for the octave.
					Integer noteNameLength = Integer.valueOf((2 == sNote.length()) ? 1 : 2);
					Integer octava = Integer.parseInt(sNote.substring(noteNameLength.intValue()));
					String nota = sNote.substring(0, noteNameLength.intValue()).toUpperCase();
					
					if(items[1].equalsIgnoreCase(ON)){
						
						MTXNote mtxNote = new MTXNote();
						mtxNote.setInitTime(startTime);
						mtxNote.setEndTime(-1L);
						mtxNote.setNote(nota);
						mtxNote.setOctave(octava);
						
						mtxNotes.add(mtxNote);
						
					} else {
						
						// Searching from the end pairs an Off with the most recent matching open
						// note; an Off with no match changes nothing.
						for(int i = mtxNotes.size() - 1; i >= 0; i--){
							MTXNote noteDate = mtxNotes.get(i);
							
							if(noteDate.getEndTime() == -1L && noteDate.getNote().equalsIgnoreCase(nota) && noteDate.getOctave().equals(octava)){
								noteDate.setEndTime(startTime);
								break;
							}
						}
					}
				}
				
				break;
				
			}
			lineNumber++;
		}
		} finally {
			inputStream.close();
		}

		return mtxNotes;
	}
}
