/*
 * Declares reading subtitle entries as SRTReaderItem objects.
 */
package com.gi.touchybooksmotor.modules;

import java.util.List;

public interface ISRTReader {
	public List<SRTReader.SRTReaderItem> read();
}
