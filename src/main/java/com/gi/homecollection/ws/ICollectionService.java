/*
 * Contract for loading a Collection, with the device-type codes that Constants picks from and two
 * response key names. Phone and tablet share one code per store.
 */
package com.gi.homecollection.ws;

import com.gi.homecollection.exception.CollectionException;
import com.gi.homecollection.ws.dto.Collection;

public interface ICollectionService {
	int ANDROID_SD_GOOGLE = 3;
	int ANDROID_HD_GOOGLE = 3;
	int ANDROID_SD_AMAZON = 4;
	int ANDROID_HD_AMAZON = 4;
	
	
	Object INFO = "info";
	Object APPLICATIONS = "applications";

	Collection getCollection() throws CollectionException;
}
