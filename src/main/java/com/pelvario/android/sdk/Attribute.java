/*
 * Describes a named, typed value that can nest child Attribute objects and carries a category and
 * a subcategory. Both constructors lowercase type, category and subcategory with an English
 * locale, so passing null for any of these throws NullPointerException; name and value are stored
 * as given.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Attribute {

    private final Locale locale = Locale.ENGLISH;

    private String name;
    private String type = "string";
    private String value;
    private List<Attribute> children;
    private String category;
    private String subcategory;

    public Attribute(String name, String type, String value, String category, String subcategory) {
        this.name = name;
        this.type = type.toLowerCase(locale);
        this.value = value;
        this.category = category.toLowerCase(locale);
        this.subcategory = subcategory.toLowerCase(locale);
        this.children = new ArrayList<>();
    }

    public Attribute(String name, String type, String value, List<Attribute> children, String category, String subcategory) {
        this.name = name;
        this.type = type.toLowerCase(locale);
        this.value = value;
        // A null children list is replaced by a new empty list, so getChildren never returns null.
        // A non-null list is kept by reference, so later changes by the caller show through here.
        if (children!=null) {this.children = children;} else {this.children = new ArrayList<>();}
        this.category = category.toLowerCase(locale);
        this.subcategory = subcategory.toLowerCase(locale);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public List<Attribute> getChildren() {
        return children;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }
}
