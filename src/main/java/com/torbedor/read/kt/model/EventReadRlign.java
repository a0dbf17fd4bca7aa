package com.torbedor.read.kt.model;

/** Posted when the first-line indent is switched: the indent in characters (2 on, 0 off). */
public class EventReadRlign {
    public final float indent;

    public EventReadRlign(float indent) {
        this.indent = indent;
    }
}
