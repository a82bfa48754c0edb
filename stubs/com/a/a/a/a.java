package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's shrunk async HTTP client: it hands each call on to the async HTTP
 * library (com.loopj.android.http) and each answer back to the handler e.
 */
public class a {

    private final AsyncHttpClient client = new AsyncHttpClient();

    /** GET. */
    public void a(Context context, String url, e handler) {
        client.get(context, url, forward(handler));
    }

    /** POST without a body. */
    public void a(String url, e handler) {
        client.post(url, forward(handler));
    }

    /** POST with a body. */
    public void a(Context context, String url, HttpEntity entity, String contentType, e handler) {
        client.post(context, url, entity, contentType, forward(handler));
    }

    private static JsonHttpResponseHandler forward(final e handler) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                handler.a(statusCode, response);
            }

            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                handler.a(new JSONException("The answer is not a JSON object"), null);
            }

            @Override
            public void onFailure(Throwable error, JSONObject errorResponse) {
                handler.a(error, errorResponse);
            }

            @Override
            public void onFailure(Throwable error) {
                handler.a(error);
            }
        };
    }
}
