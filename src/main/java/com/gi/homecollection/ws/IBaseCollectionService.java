/*
 * Base address of the catalog API and the names of the parameters sent with its requests.
 */
package com.gi.homecollection.ws;

public interface IBaseCollectionService {
	String HOST = "http://catalog.example/api/1/";
	String APPLICATION_ID = "application_identifier";
	String LANGUAGE = "language";
	String DEVICE_TYPE = "device_type";
}
