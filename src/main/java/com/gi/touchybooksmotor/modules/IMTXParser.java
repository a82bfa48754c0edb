/*
 * Declares parsing a note file at a path into a list of MTXNote objects.
 */
package com.gi.touchybooksmotor.modules;

import com.gi.touchybooksmotor.modules.data.MTXNote;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public interface IMTXParser {
	public List<MTXNote> parseFile(String filePath) throws UnsupportedEncodingException, IOException;
}
