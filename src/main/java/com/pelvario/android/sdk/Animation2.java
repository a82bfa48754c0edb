/*
 * Holds one animation definition: a lowercased name, start and end position vectors of equal
 * length (two or three coordinates), a type string, a duration and a keyframe list of Attribute
 * objects that starts empty. The constructor checks vector sizes before storing any argument, so a
 * rejected call throws before name, positions, type or duration are set; target, repeatCount and
 * delay keep their defaults of null and zero because nothing here assigns them.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Animation2 {

    private final Locale locale = Locale.ENGLISH;

    String name, target;
    List<Integer> startPosition;
    List<Integer> endPosition;
    String type;
    long duration;
    int repeatCount, delay;

    private List<Attribute> keyframes;

    public Animation2 (String name, List<Integer> startPosition, List<Integer> endPosition, String type, long duration)
            throws IllegalArgumentException {

        this.target = null;
        this.type = "TRANSLATION";
        this.keyframes = new ArrayList<>();

        // Size checks run in this order: start, then end, then equal length. For example, a
        // 2-entry start with a 3-entry end passes the first two checks and fails the third.
        if ((startPosition.size() > 3) || (startPosition.size() < 2))
            throw new IllegalArgumentException("Error: The start position vector can only have 2 or 3 coordinates");
        if ((endPosition.size() > 3) || (endPosition.size() < 2))
            throw new IllegalArgumentException("Error: The end position vector can only have 2 or 3 coordinates");
        if (startPosition.size() != endPosition.size())
            throw new IllegalArgumentException("Mismatch between Start and End position. Please, correct its dimmensions adding null cordinates if necessary");

        this.name = name.toLowerCase(locale);
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.type = type;
        this.duration = duration;
    }

    String getName() {
        return name;
    }

    String getTarget() {
        return target;
    }

    List<Integer> getStartPosition() {
        return startPosition;
    }

    List<Integer> getEndPosition() {
        return endPosition;
    }

    String getType() {
        return type;
    }

    long getDuration() {
        return duration;
    }

    int getRepeatCount() {
        return repeatCount;
    }

    int getDelay() {
        return delay;
    }

    public List<Attribute> getKeyframes() {
        return keyframes;
    }
}
