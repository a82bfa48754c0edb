package com.gi.remoteconfig.model;

/**
 * The Flurry section of the remote config. The splash keeps it, but nothing reads its fields yet.
 */
public class FlurryData {
}
