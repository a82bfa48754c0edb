/*
 * Downloads text from a URL through a WebServiceRequest subclass and parses it with JSONTokener
 * into a JSONObject. The request keeps the response body in a field that fetchBody reads after
 * execute; server errors leave that field null.
 */
package com.gi.remoteconfig.app;

import com.gi.webservicelibrary.request.ServerResponse;
import com.gi.webservicelibrary.request.WebServiceRequest;
import com.gi.webservicelibrary.exceptions.ResponseParseException;
import com.gi.webservicelibrary.exceptions.ServerErrorException;

import java.net.MalformedURLException;

import org.json.JSONObject;
import org.json.JSONTokener;

/** Makes calls to obtain the remote JSON and parses it. */
public class RemoteJsonFetcher {

    private static int timeoutMs = 4500;

    /**
     * Returns the top-level JSON value cast to JSONObject, so a body whose top level is an array
     * or other non-object value makes the cast throw.
     */
    public static Object fetchJson(String url, String encoding, boolean https) throws Exception {
        String body = RemoteJsonFetcher.fetchBody(url, encoding, https);
        JSONTokener tokener = new JSONTokener(body);

        return (JSONObject) tokener.nextValue();
    }


    /** Downloads the remote JSON text file and returns it as a string. */
    private static String fetchBody(String url, String encoding, boolean https) throws Exception {
        // Read the file from the server using a TextRequest.
        TextRequest req = new TextRequest(url);
        req.execute();
        return req.getContent();
    }


    /**
     * Request whose only job is to keep the raw response body as a string.
     */
    private static class TextRequest extends WebServiceRequest {

        private String content = null;

        public TextRequest(String url) throws MalformedURLException {
            super(url);
        }

        /**
         * Server errors are ignored here, so content keeps its null value.
         */
        @Override
        protected void handleServerError(ServerResponse response) throws ServerErrorException {}

        @Override
        protected void handleResponse(ServerResponse response) throws ResponseParseException {
            this.content = response.body;
        }

        /**
         * Both the connect and socket timeouts are 5000 ms.
         */
        @Override
        public int getConnectTimeout() {
            return 5000;
        }

        @Override
        public int getSoTimeout() {
            return 5000;
        }

        public String getContent() {
            return content;
        }
    }
}
