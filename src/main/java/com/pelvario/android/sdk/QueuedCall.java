/*
 * Carries one request row read back from the queue table: its row id, url, type, JSON body and
 * request method name. RequestQueue fills it in peekNext and reads it while sending and deleting
 * that row.
 */
package com.pelvario.android.sdk;

public class QueuedCall {
    private int id;
    private String url;
    private String type;
    private String data;
    private String method;

    int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }

    String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }

    String getMethod() {
        return method;
    }

    void setMethod(String method) {
        this.method = method;
    }
}
