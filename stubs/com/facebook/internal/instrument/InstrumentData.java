/* Stand-in for the Facebook SDK's InstrumentData, its instrument report of a shielded crash (see app.crash.CrashGuard): built, never sent. */
package com.facebook.internal.instrument;

public class InstrumentData {

    /** What the report is about. */
    public enum Type {
        CrashShield
    }

    private final Throwable throwable;
    private final Type type;

    private InstrumentData(Throwable throwable, Type type) {
        this.throwable = throwable;
        this.type = type;
    }

    public static class Builder {
        public static InstrumentData build(Throwable throwable, Type type) {
            return new InstrumentData(throwable, type);
        }
    }

    /** No analytics server here: the report goes nowhere. */
    public void save() {
    }
}
