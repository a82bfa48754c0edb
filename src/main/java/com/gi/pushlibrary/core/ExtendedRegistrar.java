/*
 * Extends the register parameters that Registrar builds. It appends a comma-joined groups value,
 * and "protocol" 2 when the new protocol is asked for. Only the full constructor sets groups and
 * the flag. A registrar loaded from the device leaves both null, so it sends the base parameters
 * only.
 */
package com.gi.pushlibrary.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * A registrar that also sends the push groups the device joins and, with the new protocol, the
 * protocol version.
 */
public class ExtendedRegistrar extends Registrar {

	private ArrayList<?> groups;
	private Boolean useNewProtocol;

	public ExtendedRegistrar(PushStore store, String uid, String timeZone, String language, String osVersion,
			String model, String registrationId, String senderId, String appId, String appKey,
			ArrayList<?> groups, boolean enabled, Boolean useNewProtocol) {
		super(store, uid, timeZone, language, osVersion, model, registrationId, senderId, appId, appKey, enabled);
		this.groups = groups;
		this.useNewProtocol = useNewProtocol;
	}

	public ExtendedRegistrar(Context context) {
		super(context);
	}

	@Override
	public List<NameValuePair> getRegisterParameters(Context context) {
		List<NameValuePair> params = super.getRegisterParameters(context);
		if (groups != null && !groups.isEmpty()) {
			StringBuilder joined = new StringBuilder();
			for (Object group : groups) {
				// The comma goes before every element but the first, so groups [a, b] become
				// "a,b".
				joined.append(joined.length() == 0 ? "" : ",").append(group);
			}
			add(params, "groups", joined.toString());
		}
		if (useNewProtocol != null && useNewProtocol) {
			add(params, "protocol", "2");
		}
		return params;
	}
}
