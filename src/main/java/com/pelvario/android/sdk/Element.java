/*
 * Describes one drawable scene element: name, type and subtype, dimension, size and position
 * vectors, resource, layer, layer type, visibility and alpha, plus an attribute list that starts
 * empty. Each constructor checks that position and size have two or three entries and that
 * visibility lies in 0..1 before assigning fields. Each constructor lowercases name, types and
 * layer strings with an English locale, and the layer setters lowercase too, so layer and layer
 * type stay lowercase however they are set.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Element {

    private final Locale locale = Locale.ENGLISH;

    private String name;
    /**
     * These defaults stay when a constructor does not supply the value: dimension remains "2D"
     * with the first constructor, and subtype remains "draw_object" whenever types has a single
     * entry.
     */
    private String dimension = "2D";
    private String type = "static_object";
    private String subtype = "draw_object";
    private List<Integer> size;
    private String resource = null;
    private String layer = null;
    private String layerType = null;
    private List<Integer> position;
    private float visibility = 1;
    private float alpha = 1;

    private List<Attribute> attributes;

    /**
     * Takes no dimension or alpha parameter, so dimension stays "2D" and alpha stays 1.
     */
    @Deprecated
    public Element(String name, List<String> types, List<Integer> size, String resource, String layer, String layerType, List<Integer> position, float visibility) throws IllegalArgumentException {
        this.attributes = new ArrayList<>();

        if ((position.size() > 3) || (position.size() < 2))
            throw new IllegalArgumentException("Error: The position vector can only have 2 or 3");
        if ((size.size() > 3) || (size.size() < 2))
            throw new IllegalArgumentException("Error: The size vector can only have2 or 3");
        if (visibility<0 || visibility>1)
            throw new IllegalArgumentException("Error: Visibility must be between 0 and 1.");
        if (alpha<0 || alpha>1)
            throw new IllegalArgumentException("Error: Alpha must be between 0 and 1.");
        this.name = name.toLowerCase(locale);
        // types must have at least one entry, because an empty list makes get(0) throw
        // IndexOutOfBoundsException. Entries past the second are ignored: ["Static_Object",
        // "Draw_Object", "x"] gives type "static_object" and subtype "draw_object".
        this.type = types.get(0).toLowerCase(locale);
        if (types.size()>1) this.subtype = types.get(1).toLowerCase(locale);
        // The size and position lists are stored by reference, so later edits by the caller change
        // this element.
        this.size = size;
        this.resource = resource;
        // layer and layerType must be non-null, since lowercasing null throws
        // NullPointerException; resource may be null and is stored unchanged.
        this.layer = layer.toLowerCase(locale);
        this.layerType = layerType.toLowerCase(locale);
        this.position = position;
        this.visibility = visibility;
    }

    /**
     * Adds a dimension argument, stored as given with no lowercasing or check; there is no alpha
     * parameter, so alpha stays 1.
     */
    @Deprecated
    public Element(String name, List<String> types, String dimension, List<Integer> size, String resource, String layer, String layerType, List<Integer> position, float visibility) {
        this.attributes = new ArrayList<>();

        if ((position.size() > 3) || (position.size() < 2))
            throw new IllegalArgumentException("Error: The position vector can only have 2 or 3");
        if ((size.size() > 3) || (size.size() < 2))
            throw new IllegalArgumentException("Error: The size vector can only have2 or 3");
        if (visibility<0 || visibility>1)
            throw new IllegalArgumentException("Error: Visibility must be between 0 and 1.");

        this.name = name.toLowerCase(locale);
        this.type = types.get(0).toLowerCase(locale);
        if (types.size()>1) this.subtype = types.get(1).toLowerCase(locale);
        this.dimension = dimension;
        this.size = size;
        this.resource = resource;
        this.layer = layer.toLowerCase(locale);
        this.layerType = layerType.toLowerCase(locale);
        this.position = position;
        this.visibility = visibility;
    }

    /**
     * Also takes alpha and rejects values outside 0..1. For example, 1.5f or -0.1f throws
     * IllegalArgumentException before any field is set.
     */
    @Deprecated
    public Element(String name, List<String> types, String dimension, List<Integer> size, String resource, String layer, String layerType, List<Integer> position, float visibility, float alpha) {
        this.attributes = new ArrayList<>();

        if ((position.size() > 3) || (position.size() < 2))
            throw new IllegalArgumentException("Error: The position vector can only have 2 or 3");
        if ((size.size() > 3) || (size.size() < 2))
            throw new IllegalArgumentException("Error: The size vector can only have2 or 3");
        if (visibility<0 || visibility>1)
            throw new IllegalArgumentException("Error: Visibility must be between 0 and 1.");
        if (alpha<0 || alpha>1)
            throw new IllegalArgumentException("Error: Alpha must be between 0 and 1.");
        this.name = name.toLowerCase(locale);
        this.type = types.get(0).toLowerCase(locale);
        if (types.size()>1) this.subtype = types.get(1).toLowerCase(locale);
        this.dimension = dimension;
        this.size = size;
        this.resource = resource;
        this.layer = layer.toLowerCase(locale);
        this.layerType = layerType.toLowerCase(locale);
        this.position = position;
        this.visibility = visibility;
        this.alpha = alpha;
    }

    String getName() { return name; }

    String getDimension() { return dimension; }

    public String getType() { return type; }

    public String getSubtype() { return subtype; }

    List<Integer> getSize() { return size; }

    String getResource() { return resource; }

    String getLayer() { return layer; }

    String getLayerType() { return layerType; }

    List<Integer> getPosition() { return position; }

    float getVisibility() { return visibility; }

    float getAlpha() { return alpha; }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setLayer(String layer) {
        this.layer = layer.toLowerCase(locale);
    }

    public void setLayerType(String layerType) {
        this.layerType = layerType.toLowerCase(locale);
    }
}
