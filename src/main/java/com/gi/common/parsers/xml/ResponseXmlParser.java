/*
 * Parses an XML string with DOM and wraps the result_tag attribute of each processor_response and
 * each response_group element as a ProcessorResponse. parse must run before the getters, which
 * return null until then.
 */
package com.gi.common.parsers.xml;

import com.gi.pushlibrary.core.ProcessorResponse;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the push server's XML answer: its processor_response elements and its response_group
 * elements, each with a result_tag attribute.
 */
public class ResponseXmlParser {

	private String xml;
	private List<ProcessorResponse> processorResponses;
	private List<ProcessorResponse> responseGroups;

	public ResponseXmlParser(String xml) {
		this.xml = xml;
	}

	/**
	 * Parser and malformed-XML errors propagate and leave both lists as they were.
	 */
	public void parse() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		// getElementsByTagName matches at any depth, in document order.
		processorResponses = read(document, "processor_response");
		responseGroups = read(document, "response_group");
	}

	private List<ProcessorResponse> read(Document document, String tag) {
		List<ProcessorResponse> result = new ArrayList<ProcessorResponse>();
		NodeList nodes = document.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			// Both element kinds are wrapped in the same ProcessorResponse type, and only this
			// attribute is kept.
			result.add(new ProcessorResponse(((Element) nodes.item(i)).getAttribute("result_tag")));
		}
		return result;
	}

	public List<ProcessorResponse> getProcessorResponses() {
		return processorResponses;
	}

	public List<ProcessorResponse> getResponseGroups() {
		return responseGroups;
	}
}
