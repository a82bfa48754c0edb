package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;

class Segment {

    String name;
    List<Integer> ids = new ArrayList<Integer>();
    String path;
    long timestamp;
    int count;

    /**
     * Keeps the given list itself, replacing the default empty list; passing null leaves ids null.
     */
    Segment(String name, List<Integer> ids, String path, long timestamp, int count) {
        this.name = name;
        this.ids = ids;
        this.path = path;
        this.timestamp = timestamp;
        this.count = count;
    }

    String getName() {
        return name;
    }

    List<Integer> getIds() {
        return ids;
    }

    String getPath() {
        return path;
    }

    long getTimestamp() {
        return timestamp;
    }

    int getCount() {
        return count;
    }
}
