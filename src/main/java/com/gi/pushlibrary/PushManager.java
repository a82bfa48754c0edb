/*
 * Lazily created singleton that holds one Registrar and talks to the push backend through it.
 * initialize stores the credentials and builds a fully specified Registrar, or an
 * ExtendedRegistrar when the new protocol is chosen, unless a configured one already exists. It
 * then syncs the sender id and store. registerDevice, fetchStatus, unregisterDevice, isRegistered
 * and getRegistrar fall back to ensureRegistrar when no registrar exists. registerDevice maps the
 * server's XML reply to a result tag through parseRegisterResponse.
 */
package com.gi.pushlibrary;

import android.content.Context;
import android.os.Build;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.common.config.Constants;
import com.gi.common.http.HttpHelper;
import com.gi.common.parsers.csv.CsvCell;
import com.gi.common.parsers.csv.CsvReader;
import com.gi.common.parsers.csv.CsvRow;
import com.gi.common.parsers.xml.ResponseXmlParser;
import com.gi.common.utils.DeviceUtilities;
import com.gi.common.utils.exceptions.RegisterException;
import com.gi.common.utils.exceptions.UidException;
import com.gi.pushlibrary.c2dm.C2dmManager;
import com.gi.pushlibrary.core.ExtendedRegistrar;
import com.gi.pushlibrary.core.ProcessorResponse;
import com.gi.pushlibrary.core.PushStore;
import com.gi.pushlibrary.core.Registrar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class PushManager {
	private static final String logTag = PushManager.class.getSimpleName();
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PushManager instance = null;
	
	/**
	 * Shared by every request method; null until initialize or ensureRegistrar assigns it.
	 */
	private Registrar registrar;
	
	/**
	 * appId and appSecret are static and overwritten by every initialize call, so the last call
	 * sets them for all readers.
	 */
	public static String appId;
	public static String appSecret;
	/**
	 * Null until initialize runs; ensureRegistrar treats null as a reason to rebuild the registrar
	 * from the context.
	 */
	private Boolean useNewProtocol;
	
	public static PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		
		return instance;
	}
	
	/**
	 * Must run before sendRegistrationId, which uses registrar with no fallback. useNewProtocol
	 * must be non-null when a new registrar is built, because it is unboxed in the if below.
	 */
	public void initialize(Context context, PushStore store, String marketDeveloperId, String appKey, String senderId, Boolean useNewProtocol) throws UidException  {
		this.useNewProtocol = useNewProtocol;
		
		PushManager.appId = marketDeveloperId;
		PushManager.appSecret = appKey;
		
		// useNewProtocol is already set at this point, so ensureRegistrar only fills a null
		// registrar; if the registrar loaded from the context is not configured, it is replaced
		// below.
		ensureRegistrar(context);
		
		if (registrar == null || !registrar.isConfigured()) {
			String uid;
			try {
				// A UidException is logged and rethrown, so no registrar is built and the sender
				// id and store steps are skipped.
				uid = DeviceUtilities.getUid(context);
				String timeZoneIndex = this.getTimeZoneIndex(context);
				String language = DeviceUtilities.getLanguage().toLowerCase();
				String osVersion = this.getOsVersion();
				String deviceModel = this.getDeviceModel();
				if (this.useNewProtocol) {
					// Both registrar types get the same device data; the extended one also
					// receives an empty list and the protocol flag.
					registrar = new ExtendedRegistrar(store, uid, timeZoneIndex, language, osVersion, deviceModel, "", senderId, marketDeveloperId, appKey, new ArrayList<>(), true, useNewProtocol);
				} else {
					registrar = new Registrar(store, uid, timeZoneIndex, language, osVersion, deviceModel, "", senderId, marketDeveloperId, appKey, true);
				}
			} catch (UidException e) {
				Logger.error(logTag, "Can't obtain UID\n" + e.getStackTrace());
				
				throw e;
			}
		}
		
		// The sender id is replaced only when both the stored id and the new id are non-null and
		// differ ignoring case; a null stored id is left alone.
		if (registrar != null && registrar.getSenderId() != null && senderId != null && !senderId.equalsIgnoreCase(registrar.getSenderId())) {
		    registrar.setSenderId(senderId);
		}
		
		if (registrar != null && !registrar.getStoreHandler().hasStore(store)) {
			registrar.getStoreHandler().setStore(context, store);
		}
	}
	
	public void sendRegistrationId(Context context) {
		C2dmManager.register(context, registrar.getC2dmSenderId());
	}
	
	/**
	 * The senderId argument is stored as the registration id. The method returns false with no
	 * request when the registration id is null or empty. It returns true only on a
	 * register_success tag, after saving the registration; every other outcome throws
	 * RegisterException.
	 */
	public boolean registerDevice(Context context, String senderId) throws RegisterException {
	    boolean result = false;
	    HttpEntity httpEntity = null;
	    
	    
	    if (registrar == null) {
	    	ensureRegistrar(context);
	    }
	    
	    if (senderId != null) {
		    registrar.setRegistrationId(senderId);
	    }
	    
        if (registrar.getRegistrationId() != null && registrar.getRegistrationId().length() > 0) {
        	httpEntity = HttpHelper.execute(context, registrar.getRegisterRequest(context), registrar.getRegisterParameters(context));
        
	        if (httpEntity == null) {
	        	throw new RegisterException("register_failure");
	        }
	        
	        String response = null;
	        // Read errors are only logged and leave response null, which the next check turns into
	        // register_failure.
	        try {
				response = EntityUtils.toString(httpEntity);
			} catch (ParseException e) {
				Logger.error(logTag, "Can't parse the response\n" + e.getStackTrace());
			} catch (IOException e) {
				Logger.error(logTag, "Can't read the response\n" + e.getStackTrace());
			} catch (NullPointerException e) {
				Logger.error(logTag, "Response is null\n" + e.getStackTrace());
			}
	        
	        if (response == null) {
	        	throw new RegisterException("register_failure");
	        }
	        
	        Logger.debug("RESPONSE", "RESPONSE: " + response);
	        
			// For example, a reply whose first processor response carries the tag "invalid_app"
			// throws RegisterException("invalid_app").
			String result_tag = parseRegisterResponse(response);
			
			if (result_tag != null) {
				if (result_tag.equalsIgnoreCase("register_success")) {
					result = true;
					
					registrar.saveRegistration(context);
				} else {
					throw new RegisterException(result_tag);
				}
			} else {
				throw new RegisterException(result_tag);
			}
        }
	    
	    return result;
	}
	
	/**
	 * Returns the raw response body, or null when the request gives no entity or the body cannot
	 * be read.
	 */
	public String fetchStatus(Context context) {
	    String result = null;
	    
	    if (registrar == null) {
	    	ensureRegistrar(context);
	    }
	    
	    HttpEntity httpEntity = HttpHelper.execute(context, registrar.getStatusRequest());
	    
	    if (httpEntity != null) {
		    try {
				result = EntityUtils.toString(httpEntity);
			} catch (ParseException e) {
				Logger.error(logTag, "Can't parse the response\n" + e.getStackTrace());
			} catch (IOException e) {
				Logger.error(logTag, "Can't read the response\n" + e.getStackTrace());
			} catch (NullPointerException e) {
				Logger.error(logTag, "Response is null\n" + e.getStackTrace());
			}
	    }
	    
	    return result;
	}
	
	public void unregisterDevice(Context context) {
		if (registrar == null) {
			ensureRegistrar(context);
		}
		
		// The response is ignored, and the local registration data is not cleared here.
		HttpHelper.execute(context, registrar.getUnregisterRequest());
	}
	
	public Boolean isRegistered(Context context) {
		Boolean result = false;
		
		if (registrar == null) {
	    	ensureRegistrar(context);
	    }
		
		// True only when the registration id and the C2DM sender id are both non-null and not
		// Constants.NOT_SET.
		if (registrar != null 
				&& registrar.getRegistrationId() != null 
				&& !registrar.getRegistrationId().equals(Constants.NOT_SET)
				&& registrar.getC2dmSenderId() != null
				&& !registrar.getC2dmSenderId().equals(Constants.NOT_SET)) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Maps a reply to a tag: the first processor response's tag if any exist; otherwise
	 * register_success when response groups exist, else register_failure. Null, empty or
	 * unparseable input also gives register_failure, so null comes back only if a result tag
	 * itself is null.
	 */
	public static String parseRegisterResponse(String register_response) {
	    String result = null;
	        
	    if ((register_response != null) && (register_response.length() > 0)) {
	         try {
	        	 ResponseXmlParser emsXmlParser = new ResponseXmlParser(register_response);
	        	 emsXmlParser.parse();
	        	 
	        	 List<ProcessorResponse> processorResponses = emsXmlParser.getProcessorResponses();
	        	 
	        	 List<ProcessorResponse> responseGroups = emsXmlParser.getResponseGroups();
	        	 
	        	 if ((processorResponses != null) && (processorResponses.size() > 0)) {
	        		 ProcessorResponse processorResponse = processorResponses.get(0);
	        		 result = processorResponse.getResultTag();
	        	 } else if ((responseGroups != null) && (responseGroups.size() > 0)) {
	        		 result = "register_success";
	        	 } else {
	        		 result = "register_failure";
	        	 }
	         } catch (Exception ex) {
	              ex.printStackTrace();
	              result = "register_failure";
	         }
	    } else {
		    result = "register_failure";
	    }
	        
	    return result;
	}
	
	private void ensureRegistrar(Context context) {
		// Rebuilds the registrar whenever useNewProtocol is null, which holds before initialize
		// runs, even if a registrar already exists.
		if (registrar == null || useNewProtocol == null) {
			registrar = new ExtendedRegistrar(context);
		}
	}
	
	private String getDeviceModel() {
		// Manufacturer and model are joined by a colon, and getOsVersion joins the release and
		// SDK_INT the same way.
		return Build.MANUFACTURER + ":" + Build.MODEL;
	}
	
	private String getOsVersion() {
		return Build.VERSION.RELEASE + ":" + Build.VERSION.SDK_INT;
	}
	
	/**
	 * Static cache filled on first use. A failed load leaves the map empty or partial, and it is
	 * never retried because the map is no longer null.
	 */
	private static Map<String, String> timeZoneCodes;
	private String getTimeZoneIndex(Context context) {
		// Returned when the current zone id is not in the table.
		String result = "999";
		if (timeZoneCodes == null) {
			timeZoneCodes = new HashMap<String, String>();

			try {
				InputStream rawResource = context.getApplicationContext().getResources().openRawResource(ResourceIds.Raw.time_zones);
				CsvReader csvReader = new CsvReader(rawResource, ",");

				// Codes are 1-based positions that count every cell across all rows in file order.
				// With rows "A,B" and "C", C gets "3", and a repeated id keeps its last position.
				Integer i = 1;
				for (CsvRow row : csvReader.getRows()) {
					for (CsvCell content : row.getCells()) {
						timeZoneCodes.put(content.getValue(), i.toString());
						i++;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String timeZoneId = DeviceUtilities.getTimeZoneId();
		if (timeZoneCodes.containsKey(timeZoneId)) {
			result = timeZoneCodes.get(timeZoneId);
		}
		
		return result;
	}
	
	
	
	/**
	 * Unlike sendRegistrationId, this builds a registrar from the context when none exists yet.
	 */
	public Registrar getRegistrar(Context context) {
		if (registrar == null) {
			ensureRegistrar(context);
		}
		
		return registrar;
	}
}
