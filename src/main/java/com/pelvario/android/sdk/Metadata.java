/*
 * Mutable name, description and count values, starting as null, null and 0, that EventListener
 * receives one at a time through onItem or as a list through onItems.
 */
package com.pelvario.android.sdk;

public class Metadata {

    String name = null, description = null;
    int count = 0;

    public Metadata() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
