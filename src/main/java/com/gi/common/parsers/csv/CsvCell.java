/*
 * One cell of a CsvRow, holding its text as CsvReader trimmed it.
 */
package com.gi.common.parsers.csv;

public class CsvCell {

	private String value;

	public CsvCell(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
