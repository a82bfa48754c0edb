/*
 * Holds a key and value pair, both lowercased with the English locale when constructed; a null
 * argument throws NullPointerException.
 */
package com.pelvario.android.sdk;

import java.util.Locale;

public class NamePair {
    private final Locale locale = Locale.ENGLISH;
    String key;
    String value;

    public NamePair(String key, String value) {
        this.key = key.toLowerCase(locale);
        this.value = value.toLowerCase(locale);
    }

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }

}
