/*
 * Holds one segment record: an element id, a start position as a list of integers, a type, a
 * timestamp and an order number. All of them are set in the constructor and read through getters;
 * getStartPosition returns the stored list itself, so a caller's changes alter the segment.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;

class Segment {

    String elementId;
    List<Integer> startPosition = new ArrayList<Integer>();
    String type;
    long timestamp;
    int order;

    /**
     * Keeps the given list itself, replacing the default empty list; passing null leaves startPosition null.
     */
    Segment(String elementId, List<Integer> startPosition, String type, long timestamp, int order) {
        this.elementId = elementId;
        this.startPosition = startPosition;
        this.type = type;
        this.timestamp = timestamp;
        this.order = order;
    }

    String getElementId() {
        return elementId;
    }

    List<Integer> getStartPosition() {
        return startPosition;
    }

    String getType() {
        return type;
    }

    long getTimestamp() {
        return timestamp;
    }

    int getOrder() {
        return order;
    }
}
