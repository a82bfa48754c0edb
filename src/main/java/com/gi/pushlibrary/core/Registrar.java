/*
 * Holds the device values sent to the push server, builds the requests for register, status and
 * unregister, and mirrors the values in the PREFERENCES file. A registrar is either built from
 * given values or loaded from that file. saveRegistration writes every value back and sets the
 * configured flag. getRegisterRequest gives the bare POST, while getRegisterParameters gives its
 * form values, which subclasses extend through add. StoreHandler changes only the store, both in
 * memory and in the file.
 */
package com.gi.pushlibrary.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.gi.common.config.Constants;
import com.gi.webservicelibrary.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * The device's registration with the push server: the device data sent on register, the C2DM
 * registration id, and the requests for register, status and unregister. A successful
 * registration is saved on the device and loaded by Registrar(Context); until then the
 * registrar is not configured.
 */
public class Registrar {

	/**
	 * Every request URL is this base plus a path, passed through ServiceConfig.resolve.
	 */
	private static final String SERVER_URL = "http://push.example/api/";
	/**
	 * C2DMReceiver also reads this file, for the saved push display and launch options.
	 */
	public static final String PREFERENCES = "push_registrar";

	private PushStore store;
	private String uid;
	private String timeZone;
	private String language;
	private String osVersion;
	private String model;
	private String registrationId;
	private String senderId;
	private String appId;
	private String appKey;
	private boolean enabled;
	/**
	 * True once the registration is saved, that is once the push server accepted it.
	 */
	private boolean saved;

	public Registrar(PushStore store, String uid, String timeZone, String language, String osVersion, String model,
			String registrationId, String senderId, String appId, String appKey, boolean enabled) {
		this.store = store;
		this.uid = uid;
		this.timeZone = timeZone;
		this.language = language;
		this.osVersion = osVersion;
		this.model = model;
		this.registrationId = registrationId;
		this.senderId = senderId;
		this.appId = appId;
		this.appKey = appKey;
		this.enabled = enabled;
	}

	/**
	 * Loads the saved registration; every value is Constants.NOT_SET when none was saved.
	 */
	public Registrar(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String storeName = prefs.getString("store", null);
		// A missing store stays null. A saved name must match a PushStore constant, since valueOf
		// throws otherwise.
		store = storeName == null ? null : PushStore.valueOf(storeName);
		uid = prefs.getString("uid", Constants.NOT_SET);
		timeZone = prefs.getString("time_zone", Constants.NOT_SET);
		language = prefs.getString("language", Constants.NOT_SET);
		osVersion = prefs.getString("os_version", Constants.NOT_SET);
		model = prefs.getString("model", Constants.NOT_SET);
		registrationId = prefs.getString("registration_id", Constants.NOT_SET);
		senderId = prefs.getString("sender_id", Constants.NOT_SET);
		appId = prefs.getString("app_id", Constants.NOT_SET);
		appKey = prefs.getString("app_key", Constants.NOT_SET);
		// Enabled defaults to true when nothing was saved.
		enabled = prefs.getBoolean("enabled", true);
		// Only the presence of the registration_id key decides configured; the other keys are not
		// checked.
		saved = prefs.contains("registration_id");
	}

	public boolean isConfigured() {
		return saved;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	/**
	 * The account C2DM registers with: the sender id, or NOT_SET when there is none.
	 */
	public String getC2dmSenderId() {
		// A null or empty sender id both give NOT_SET; any other value is returned as it is.
		return senderId == null || senderId.length() == 0 ? Constants.NOT_SET : senderId;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public StoreHandler getStoreHandler() {
		// Each call gives a new handler, but every handler reads and writes this registrar's store
		// field.
		return new StoreHandler();
	}

	public HttpUriRequest getRegisterRequest(Context context) {
		// The POST has no body here; the form values come from getRegisterParameters.
		return new HttpPost(ServiceConfig.resolve(SERVER_URL + "register"));
	}

	public List<NameValuePair> getRegisterParameters(Context context) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A null store is left out by add, so no store parameter is sent.
		add(params, "store", store == null ? null : store.name());
		add(params, "uid", uid);
		add(params, "time_zone", timeZone);
		add(params, "language", language);
		add(params, "os_version", osVersion);
		add(params, "model", model);
		add(params, "registration_id", registrationId);
		add(params, "sender_id", senderId);
		add(params, "app_id", appId);
		add(params, "app_key", appKey);
		add(params, "enabled", enabled ? "1" : "0");
		return params;
	}

	/**
	 * Drops null values instead of sending them. Subclasses use it for their extra parameters.
	 */
	protected static void add(List<NameValuePair> params, String name, String value) {
		if (value != null) {
			params.add(new BasicNameValuePair(name, value));
		}
	}

	public HttpUriRequest getStatusRequest() {
		// uid and appId are concatenated into the query as they stand, so a registrar loaded
		// without values sends NOT_SET for them.
		return new HttpGet(ServiceConfig.resolve(SERVER_URL + "status?uid=" + uid + "&app_id=" + appId));
	}

	public HttpUriRequest getUnregisterRequest() {
		return new HttpGet(ServiceConfig.resolve(SERVER_URL + "unregister?uid=" + uid + "&app_id=" + appId));
	}

	public void saveRegistration(Context context) {
		// Sets the in-memory flag so this object reports configured without being reloaded.
		saved = true;
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString("store", store == null ? null : store.name())
				.putString("uid", uid).putString("time_zone", timeZone).putString("language", language)
				.putString("os_version", osVersion).putString("model", model)
				.putString("registration_id", registrationId).putString("sender_id", senderId)
				.putString("app_id", appId).putString("app_key", appKey).putBoolean("enabled", enabled)
				.commit();
	}

	/**
	 * Keeps the store of the registration, on the device too.
	 */
	public class StoreHandler {

		public boolean hasStore(PushStore pushStore) {
			// Identity comparison suffices for enum constants; a null store matches only null.
			return store == pushStore;
		}

		public void setStore(Context context, PushStore pushStore) {
			store = pushStore;
			// Writes the store key alone, so the other saved values stay as they were.
			context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
					.putString("store", pushStore == null ? null : pushStore.name()).commit();
		}
	}
}
