/*
 * One non-empty line of a CSV stream, as its cells in order.
 */
package com.gi.common.parsers.csv;

import java.util.List;

public class CsvRow {

	private List<CsvCell> cells;

	public CsvRow(List<CsvCell> cells) {
		this.cells = cells;
	}

	public Iterable<CsvCell> getCells() {
		return cells;
	}
}
