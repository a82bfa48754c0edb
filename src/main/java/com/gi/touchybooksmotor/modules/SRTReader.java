/*
 * Opens text resources from external storage, an expansion file or the app assets, according to
 * the facade's location setting, and parses subtitle files into timed text items. read() walks the
 * file block by block: an index line, a "start --> end" time line, then text lines up to a blank
 * line or the end of the file. parse converts the times to milliseconds, and each block becomes an
 * SRTReaderItem in file order. The static helpers open a resource, or read it whole into a string,
 * for other modules such as the note parser.
 */
package com.gi.touchybooksmotor.modules;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.TBMFacade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.LinkedList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;

public class SRTReader {

	private static final String UTF8 = "UTF-8";
	private static final String LFLF = "\n\n";
	private static final String LRLF = "\r\n";
	private static final String SRT_COMMA = ",";
	private static final String SRT_TIME_SEPARATOR = ":";
	private static final String LF = "\n";
	private static final String SRT_DATE_FORMAT = "HH:mm:ss,SSS";

	private static final String TIME_SEPARATOR = "-->";
	
	
	private String filePath;
	
	public SRTReader(String filePath) {
		super();
		this.filePath = filePath;
	}

	/**
	 * Read and Parse the File
	 * 
	 * @throws Exception
	 */
	public List<SRTReaderItem> read() throws Exception {


		InputStream inputStream = null;
		
		// Uses the same source selection as getInputStreamFromFile.
		switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
		case In_external_storage:

			File file = new File(filePath);
			inputStream = new FileInputStream(file);
			break;

		case In_expansion_files:
			inputStream = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), filePath);
			break;

		case In_assets:
			inputStream = CCDirector.sharedDirector().getActivity().getAssets().open(filePath);
			break;

		default:
			break;
		}

		LineNumberReader reader = new LineNumberReader(new InputStreamReader(inputStream, UTF8));
		String line;
		List<SRTReaderItem> items = new LinkedList<SRTReaderItem>();
		try {

		// For example, the block "1", "00:00:01,500 --> 00:00:03,000", "Hello", "" becomes item 1
		// from 1500 to 3000 with text "Hello".
		while ((line = reader.readLine()) != null) { // Metemos el ID
			String lineTime = reader.readLine(); 
			String lineText = "";
			String textLine;

			// Text lines are joined with "\n" and the result is trimmed, so a two-line entry keeps
			// a single inner line break.
			while (((textLine = reader.readLine()) != null) && !textLine.trim().equals("")) {
				lineText += textLine + LF;
			}

			// The index line must be a bare integer and the time line must contain "-->", or
			// parsing throws.
			Integer iID = Integer.parseInt(line);
			Long startTime = parse(lineTime.split(TIME_SEPARATOR)[0]);
			Long endTime = parse(lineTime.split(TIME_SEPARATOR)[1]);

			SRTReaderItem item = new SRTReaderItem(iID, startTime, endTime, lineText.trim());
			items.add(item);
		}

		} finally {
			inputStream.close();
		}
		return items;
	}

	/**
	 * Parse the time of a SRT. Time Format "23:59:59,999"
	 * 
	 * @param time
	 * @return the time in pattern time in milis
	 */
	private static long parse(String time) {

		// Hours, minutes and seconds are scaled, and the part after the comma is added as
		// milliseconds: "01:02:03,450" gives 3600000 + 120000 + 3000 + 450 = 3723450. Trimming
		// each part absorbs the spaces around "-->".
		return (Long.parseLong(time.split(SRT_TIME_SEPARATOR)[0].trim())) * 60 * 60 * 1000 + (Long.parseLong(time.split(SRT_TIME_SEPARATOR)[1].trim())) * 60 * 1000 + (Long.parseLong(time.split(SRT_TIME_SEPARATOR)[2].split(SRT_COMMA)[0].trim())) * 1000 + (Long.parseLong(time.split(SRT_TIME_SEPARATOR)[2].split(SRT_COMMA)[1].trim()));
	}

	public static InputStream getInputStreamFromFile(String filePath) throws IOException {

		InputStream inputStream = null;
		
		// Any location setting not listed returns a null stream.
		switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
		case In_external_storage:

			File file = new File(filePath);
			inputStream = new FileInputStream(file);
			break;

		case In_expansion_files:
			inputStream = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), filePath);
			break;

		case In_assets:
			inputStream = CCDirector.sharedDirector().getActivity().getAssets().open(filePath);
			break;

		default:
			break;
		}
		
		return inputStream;
	
	}
	
	
	public static String convertContentFileToString(String filePath, String fileEncoding) throws IOException {
		
		// A null stream gives a null string rather than an exception.
		InputStream inputStream = getInputStreamFromFile(filePath);
		
		String str = convertStreamToString(inputStream, fileEncoding);
		
		return str;
	}
	
	
	private static String convertStreamToString(InputStream inputStream, String fileEncoding) throws IOException {

		String str = null;
		if (inputStream != null) {

			// readLine strips "\n" and "\r\n" endings and each line gets "\n" back, so the result
			// uses only "\n" breaks and ends with one. The stream is closed after reading.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, fileEncoding));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
			str = sb.toString();

		}
		return str;

	}

	/**
	 * Item read from SRT File
	 * 
	 */
	public class SRTReaderItem {

		/**
		 * Times are in milliseconds as produced by parse, and the text is the trimmed block text.
		 */
		private Integer index;
		private Long startTime;
		private Long endTime;
		private String text;

		@Override
		public String toString() {

			// For example, this builds "*INDEX->1***1500-->3000==>Hello".
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("*INDEX->").append(index);
			strBuilder.append("***").append(startTime);
			strBuilder.append("-->").append(endTime);
			strBuilder.append("==>").append(text);
			return strBuilder.toString();
		}

		/**
		 * The item class is inner rather than static, so items are created through an SRTReader
		 * instance, as read does.
		 */
		public SRTReaderItem(Integer index, Long startTime, Long endTime, String text) {
			super();
			this.index = index;
			this.startTime = startTime;
			this.endTime = endTime;
			this.text = text;
		}
		
		public Integer getIndex() {
			return index;
		}

		public void setIndex(Integer index) {
			this.index = index;
		}

		public Long getStartTime() {
			return startTime;
		}

		public void setStartTime(Long startTime) {
			this.startTime = startTime;
		}

		public Long getEndTime() {
			return endTime;
		}

		public void setEndTime(Long endTime) {
			this.endTime = endTime;
		}

		public String getText() {
			return text;
		}
		
		
		public void setText(String text) {
			this.text = text;
		}
	}
}
