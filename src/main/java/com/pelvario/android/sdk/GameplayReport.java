/*
 * Collects the data of one gameplay session and assembles it into a single JSONObject. That data
 * covers the device size, the elapsed time, success and fail counts, and arrays of taps, drags,
 * elements, sounds, animations, targets, evaluations and dynamic fields. Callers fill it through
 * the setters and add methods, then call buildReport or buildPageReport, which run validate and
 * then write every collected piece into report, read back with getReport. The validation message
 * is only returned and never stops the report from being filled. reset clears the per-session data
 * for reuse but keeps the device size, legacy value and page fields.
 */
package com.pelvario.android.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameplayReport {

    /**
     * A value of 0 makes validate report the device dimensions as unfilled; reset does not clear
     * either dimension.
     */
    int deviceWidth = 0;
    int deviceHeight = 0;

    long elapsedTime = 0;
    int pendingCount;
    int fails;
    int success;

    boolean readMySelf;


    List<Integer> tapIds;
    List<Integer> dragIds;

    /**
     * fillReport writes into this object and getReport returns it; reset replaces it with a fresh
     * empty one.
     */
    JSONObject report;
    JSONObject device;
    String legacy;
    int numPage;
    boolean text;

    /**
     * Each wrapper holds a count and the matching tap array, and is rebuilt into report on every
     * fill.
     */
    JSONObject tapOnObjects;
    JSONObject tapNoObjects;

    JSONArray tapOnArray;
    JSONArray tapNoArray;
    JSONArray elements;
    JSONArray sounds;
    JSONArray animations;
    JSONArray draggings;
    JSONArray targets;
    JSONArray evaluate;
    JSONArray dynamicFields;

    /**
     * legacy is set only here; reset leaves it unchanged.
     */
    GameplayReport(String legacy) {

        this.legacy = legacy;

        pendingCount = 0;
        fails = 0;
        success = 0;
        report = new JSONObject();
        device = new JSONObject();
        tapOnObjects = new JSONObject();
        tapNoObjects = new JSONObject();
        tapOnArray = new JSONArray();
        tapNoArray = new JSONArray();
        elements = new JSONArray();
        sounds = new JSONArray();
        animations = new JSONArray();
        draggings = new JSONArray();
        targets = new JSONArray();
        evaluate = new JSONArray();
        dynamicFields = new JSONArray();
        tapIds = new ArrayList<Integer>();
        dragIds = new ArrayList<Integer>();
    }

    /**
     * Returns a warning text for the first missing piece it finds, or null when every check
     * passes.
     */
    String validate(){
        String validatedEvent = null;

        // This check stands apart from the chain below, so any later failing check replaces its
        // message. With elapsedTime 0 and success 0 the result is the successes warning; with
        // elapsedTime 0 and everything else filled, it is the elapsed-time warning.
        if (elapsedTime == 0) {
            validatedEvent = "Warning: Elapsed_time can not be 0";
        }

        // The chain reports only the first failure in this order: successes, elements, taps with
        // no object, taps on objects, targets, evaluate, device size.
        if (success == 0) {
            validatedEvent = "Warning: Successes can not be 0";
        } else if (elements.length() == 0) {
            validatedEvent = "Warning: Elements Array can not be empty";
        } else if (tapNoArray.length() == 0) {
            validatedEvent = "Warning: Taps No Object can not be empty";
        } else if (tapOnArray.length() == 0) {
            validatedEvent = "Warning: Taps On Object can not be empty";
        } else if (targets.length() == 0) {
            validatedEvent = "Warning: Targets can not be empty";
        } else if (evaluate.length() == 0) {
            validatedEvent = "Warning: Evaluate can not be empty";
        } else if (deviceWidth == 0 || deviceHeight == 0){
            validatedEvent = "Warning: Device dimensions not filled";
        }

        return validatedEvent;
    }

    /**
     * Writes into the existing report, so keys put there earlier, such as the page fields, stay.
     * Calling it again overwrites each key with the current values.
     */
    private void fillReport() throws JSONException, IllegalArgumentException {
        device.put("w", deviceWidth);
        device.put("h", deviceHeight);
        report.put("device", device);

        // count is taken from the array at build time, so three addTapOnObject calls give a count
        // of 3.
        tapOnObjects.put("count", tapOnArray.length());
        tapOnObjects.put("taps", tapOnArray);
        report.put("tap_on_objects", tapOnObjects);

        tapNoObjects.put("count", tapNoArray.length());
        tapNoObjects.put("taps", tapNoArray);
        report.put("tap_no_objects", tapNoObjects);

        report.put("draggings", draggings);

        report.put("legacy", legacy);
        report.put("elapsed_time", elapsedTime);
        report.put("success", success);
        report.put("fails", fails);
        // Derived the same way, from the number of added elements.
        report.put("num_elements", elements.length());


        report.put("evaluate", evaluate);
        report.put("targets", targets);
        report.put("elements", elements);
        report.put("sounds", sounds);
        report.put("animations", animations);
        report.put("DynamicFields", dynamicFields);
    }

    /**
     * validate runs first, but the report is filled even when it returns a warning; a null result
     * means every check passed.
     */
    String buildReport() throws JSONException, IllegalArgumentException {
        String warning = validate();

        fillReport();

        return warning;
    }

    /**
     * Adds the page number, text and read-myself flags before the shared fields; these three keys
     * stay at their last set values across reset.
     */
    String buildPageReport() throws JSONException {

        String warning = validate();

        report.put("numPage", numPage);
        report.put("text", text);
        report.put("readMySelf", readMySelf);

        fillReport();

        return warning;
    }

    /**
     * Replaces every per-session array and wrapper with a new empty one. The device size, the
     * device object, legacy and the page fields keep their values.
     */
    void reset() {

        elapsedTime = 0;
        pendingCount = 0;
        fails = 0;
        success = 0;
        report = new JSONObject();
        tapOnObjects = new JSONObject();
        tapNoObjects = new JSONObject();
        tapOnArray = new JSONArray();
        tapNoArray = new JSONArray();
        elements = new JSONArray();
        sounds = new JSONArray();
        animations = new JSONArray();
        draggings = new JSONArray();
        targets = new JSONArray();
        evaluate = new JSONArray();
        dynamicFields = new JSONArray();
        tapIds = new ArrayList<Integer>();
        dragIds = new ArrayList<Integer>();

    }

    int getDeviceWidth() {
        return deviceWidth;
    }

    void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    int getDeviceHeight() {
        return deviceHeight;
    }

    void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    /**
     * Stores the given array object itself instead of appending to the current one, so later
     * changes made by the caller show up in the report.
     */
    void setEvaluate(JSONArray evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * The add methods append in call order, and that order is kept in the built arrays.
     */
    void addTapOnObject(JSONObject tapOnObject) throws JSONException {
        tapOnArray.put(tapOnObject);
    }

    void addTapNoObject(JSONObject tapNoObject) throws JSONException {
        tapNoArray.put(tapNoObject);
    }

    void addDragging(JSONObject dragging) throws JSONException {
        draggings.put(dragging);
    }

    JSONObject getReport() {
        return this.report;
    }

    void setSuccess(int success) {
        this.success = success;
    }

    void setFails(int fails) {
        this.fails = fails;
    }

    void addElement(JSONObject element) {
        elements.put(element);
    }

    void addSound(JSONObject sound) {
        sounds.put(sound);
    }

    void addAnimation(JSONObject animation) {
        animations.put(animation);
    }

    void addTarget(JSONObject target) {
        targets.put(target);
    }

    void setNumPage(int numPage) {
        this.numPage = numPage;
    }

    void setText(boolean text) {
        this.text = text;
    }

    void setReadMySelf(boolean readself) {
        this.readMySelf = readself;
    }

    public void addDynamicField(JSONObject dynamicField) {
        dynamicFields.put(dynamicField);
    }
}
