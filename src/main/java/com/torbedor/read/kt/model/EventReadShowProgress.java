package com.torbedor.read.kt.model;

/** Posted when the reading-progress display is switched: 1 shows the page number, 0 the percentage. */
public class EventReadShowProgress {
    public final int mode;

    public EventReadShowProgress(int mode) {
        this.mode = mode;
    }
}
