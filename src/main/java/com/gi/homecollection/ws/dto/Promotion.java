package com.gi.homecollection.ws.dto;

import com.gi.webservicelibrary.model.AbstractEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A promotion of the catalogue: the page it links to and its side images, mapped by Gson.
 */
public class Promotion extends AbstractEntity {

	private Long id;

	private String url;

	@SerializedName("short_image_small")
	private String shortImageSmall;

	@SerializedName("short_image_large")
	private String shortImageLarge;

	public Long getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getShortImageSmall() {
		return shortImageSmall;
	}

	public String getShortImageLarge() {
		return shortImageLarge;
	}
}
