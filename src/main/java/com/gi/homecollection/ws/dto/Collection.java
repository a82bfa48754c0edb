/*
 * Holds one catalog response: the application, its related applications, a main promotion and a
 * promotion list. @SerializedName maps the snake_case keys. WelcomeManager reads only the main
 * promotion and treats null as nothing to show.
 */
package com.gi.homecollection.ws.dto;

import com.gi.webservicelibrary.model.AbstractEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Collection extends AbstractEntity {

	private static final String TAG = Collection.class.getSimpleName(); 

	private Application application;
	
	@SerializedName("related_applications")
	private List<Application> relatedApplications;
	
	@SerializedName("main_promotion")
	private Promotion mainPromotion;
	
	private List<Promotion> promotions;
	

	/**
	 * Keeps the given lists themselves rather than copies; nulls are stored as they are.
	 */
	public Collection(Application application, List<Application> relatedApplications, Promotion mainPromotion, List<Promotion> promotions) {
		super();
		this.application = application;
		this.relatedApplications = relatedApplications;
		this.mainPromotion = mainPromotion;
		this.promotions = promotions;
	}
	

	public Application getApplication() {
		return application;
	}
	
	public void setApplication(Application application) {
		this.application = application;
	}
	
	/**
	 * Returns the stored list itself, so changes made by a caller show up here.
	 */
	public List<Application> getRelatedApplications() {
		return relatedApplications;
	}
	
	public void setRelatedApplications(List<Application> relatedApplications) {
		this.relatedApplications = relatedApplications;
	}
	
	public Promotion getMainPromotion() {
		return mainPromotion;
	}


	public void setMainPromotion(Promotion mainPromotion) {
		this.mainPromotion = mainPromotion;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}
	
}
