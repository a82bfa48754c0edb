package com.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's shrunk async HTTP response handler: the three callbacks that the
 * request queue overrides. One of them is called for each request, on the looper of the thread that
 * made the request.
 */
public class e {

    public void a(int statusCode, JSONObject response) {
    }

    public void a(Throwable error, JSONObject errorResponse) {
    }

    public void a(Throwable error) {
    }
}
