package com.gi.common.parsers.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads a CSV stream, one row a line, cells split by the separator and trimmed. Empty lines are
 * skipped. The stream is read and closed by getRows.
 */
public class CsvReader {

	private InputStream input;
	private String separator;

	public CsvReader(InputStream input, String separator) {
		this.input = input;
		this.separator = separator;
	}

	public Iterable<CsvRow> getRows() throws IOException {
		List<CsvRow> rows = new ArrayList<CsvRow>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				List<CsvCell> cells = new ArrayList<CsvCell>();
				for (String value : line.split(Pattern.quote(separator), -1)) {
					cells.add(new CsvCell(value.trim()));
				}
				rows.add(new CsvRow(cells));
			}
		} finally {
			reader.close();
		}
		return rows;
	}
}
