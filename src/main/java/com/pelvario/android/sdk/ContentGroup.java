/*
 * Holds a named group with a category, a subtitle and a list of Attribute items. The name,
 * category and subtitle are lowercased with the English locale whenever they are set, so a null
 * argument throws NullPointerException.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContentGroup {

    /**
     * Locale.ENGLISH makes the lowercasing the same on every device whatever its default locale.
     * Under a Turkish default, for example, "I" would otherwise become a dotless i.
     */
    private final Locale locale = Locale.ENGLISH;
    private List<Attribute> items = new ArrayList<Attribute>();
    String name;
    String category;
    String subtitle;

    public ContentGroup(String name, String category, String subtitle) {
        this.name = name.toLowerCase(locale);
        this.category = category.toLowerCase(locale);
        this.subtitle = subtitle.toLowerCase(locale);
    }


    String getName() {
        return name;
    }


    String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category.toLowerCase(locale);
    }


    String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle.toLowerCase(locale);
    }

    /**
     * Returns the stored list itself rather than a copy, so items the caller adds become part of
     * this group.
     */
    public List<Attribute> getItems() {
        return items;
    }
}
