/*
 * Describes one catalog application as Gson maps it from JSON: identity and timestamps, display
 * timing, store and scheme links, four image keys and a main promotion, plus an installed flag.
 * @SerializedName ties fields to snake_case or hyphenated keys, while unannotated fields such as
 * id, free and installed take keys equal to their names.
 */
package com.gi.homecollection.ws.dto;

import com.gi.webservicelibrary.model.AbstractEntity;
import com.google.gson.annotations.SerializedName;

public class Application extends AbstractEntity {

	private static final String TAG = Application.class.getSimpleName(); 

	@SuppressWarnings("unused")
	private Long id;
	
	@SuppressWarnings("unused")
	private String name;
	
	@SuppressWarnings("unused")
	private String created;
	
	@SuppressWarnings("unused")
	private String modified;
	
	/**
	 * Maps the application_identifier key, the same name IBaseCollectionService uses for its
	 * request parameter.
	 */
	@SerializedName("application_identifier")
	private String applicationIdentifier;
	
	/**
	 * This is a nullable Integer, so an absent show_delay key leaves it null rather than 0.
	 */
	@SerializedName("show_delay")
	private Integer showDelay;
	
	@SerializedName("show_time")
	private Integer showTime;
	
	/**
	 * This is a Boolean wrapper, so it stays null when the free key is absent.
	 */
	@SuppressWarnings("unused")
	private Boolean free;
	
	@SerializedName("store_url")
	private String storeUrl;
	
	@SerializedName("scheme_url")
	private String schemeUrl;
	
	/**
	 * The image keys carry pixel sizes, from 127x94 here up to 672x490 for imageXLarge.
	 */
	@SerializedName("image-127x94")
	private String imageSmall;
	
	@SerializedName("image-250x182")
	private String imageNormal;
	
	@SerializedName("image-500x364")
	private String imageLarge;
	
	@SerializedName("image-672x490")
	private String imageXLarge;
	
	/**
	 * WelcomeManager reads the Collection's main promotion, not this one.
	 */
	@SerializedName("main_promotion")
	private Promotion mainPromotion; 
	
	/**
	 * This is a primitive, so it is false unless a setter or an installed key sets it.
	 */
	@SuppressWarnings("unused")
	private boolean installed;

	
	
	
	
	/**
	 * Takes every field except installed, which always starts false here.
	 */
	public Application(Long id, String name, String created, String modified,
			String applicationIdentifier, Integer showDelay, Integer showTime,
			Boolean free, String storeUrl, String schemeUrl, String imageSmall,
			String imageNormal, String imageLarge, String imageXLarge, Promotion mainPromotion) {
		super();
		this.id = id;
		this.name = name;
		this.created = created;
		this.modified = modified;
		this.applicationIdentifier = applicationIdentifier;
		this.showDelay = showDelay;
		this.showTime = showTime;
		this.free = free;
		this.storeUrl = storeUrl;
		this.schemeUrl = schemeUrl;
		this.imageSmall = imageSmall;
		this.imageNormal = imageNormal;
		this.imageLarge = imageLarge;
		this.imageXLarge = imageXLarge;
		this.mainPromotion = mainPromotion;
		this.installed = false;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public String getApplicationIdentifier() {
		return applicationIdentifier;
	}

	public void setApplicationIdentifier(String applicationIdentifier) {
		this.applicationIdentifier = applicationIdentifier;
	}

	public Integer getShowDelay() {
		return showDelay;
	}

	public void setShowDelay(Integer showDelay) {
		this.showDelay = showDelay;
	}

	public Integer getShowTime() {
		return showTime;
	}

	public void setShowTime(Integer showTime) {
		this.showTime = showTime;
	}
	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public String getSchemeUrl() {
		return schemeUrl;
	}

	public void setSchemeUrl(String schemeUrl) {
		this.schemeUrl = schemeUrl;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	public String getImageNormal() {
		return imageNormal;
	}

	public void setImageNormal(String imageNormal) {
		this.imageNormal = imageNormal;
	}

	public String getImageLarge() {
		return imageLarge;
	}

	public void setImageLarge(String imageLarge) {
		this.imageLarge = imageLarge;
	}

	public String getImageXLarge() {
		return imageXLarge;
	}

	public void setImageXLarge(String imageXLarge) {
		this.imageXLarge = imageXLarge;
	}

	public Promotion getMainPromotion() {
		return mainPromotion;
	}

	public void setMainPromotion(Promotion mainPromotion) {
		this.mainPromotion = mainPromotion;
	}

	/**
	 * Returns the Boolean wrapper, which can be null; unboxing it in a condition would then throw.
	 */
	public Boolean isFree() {
		return free;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	public boolean isInstalled() {
		return installed;
	}
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
	
}
