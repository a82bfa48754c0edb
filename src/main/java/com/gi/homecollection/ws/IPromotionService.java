/*
 * Contract for fetching a promotion by id as a string. Unlike ICollectionService, each store and
 * screen size has its own device code here.
 */
package com.gi.homecollection.ws;

import com.gi.homecollection.exception.PromotionException;

public interface IPromotionService {
	int ANDROID_SD_GOOGLE = 6;
	int ANDROID_HD_GOOGLE = 5;
	int ANDROID_SD_AMAZON = 9;
	int ANDROID_HD_AMAZON = 10;
	
	String PROMOTIONS = "promotions";
	String PROMOTION_ID = "promotion_id";

	String getPromotion(Long promotionId) throws PromotionException;
}
