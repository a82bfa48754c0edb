package com.gi.pushlibrary.core;

/**
 * One result of the push server's XML answer, such as "register_success".
 */
public class ProcessorResponse {

	private String resultTag;

	public ProcessorResponse(String resultTag) {
		this.resultTag = resultTag;
	}

	public String getResultTag() {
		return resultTag;
	}
}
