/*
 * Installs a lazily created singleton as the process-wide default uncaught-exception handler. Each
 * crash is written through CrashReporter and counted as an analytics event, then passed to the
 * handler that was installed before init, if one was kept. init must run first so that the context
 * and logs directory are set.
 */
package com.torbedor.iReader.crashcollect;

import android.content.Context;

import app.diagnostics.CrashReporter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    public static volatile CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static final String EVENT_CATEGORY = "CrashHandler";

    /**
     * instance is volatile, so a thread that reads it as non-null also sees the fully built
     * handler; the lock is taken only while it is still null.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public static void throwNativeCrash(Throwable throwable) {
        CrashHandler instance = getInstance();
        instance.reportCrash(throwable);
    }

    /**
     * Matches only a "Results have already been set" exception whose top frame is in
     * com.google.android.gms, on a thread whose id is not 1; such crashes are neither reported nor
     * chained.
     */
    private boolean isIgnorableGmsError(Thread thread, Throwable throwable) {
        return throwable != null
                && thread.getId() != 1
                && throwable.getStackTrace() != null
                && throwable.getStackTrace().length > 0
                && throwable.getStackTrace()[0].toString().contains("com.google.android.gms")
                && throwable.getMessage() != null
                && throwable.getMessage().contains("Results have already been set");
    }

    public void init(Context context, boolean ignoreDefaultExceptionHandler) {
        this.context = context;
        // When true, defaultHandler stays null, so uncaughtException reports the crash and then
        // returns without passing it on.
        if (!ignoreDefaultExceptionHandler) {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        CrashReporter.logsDir = PATH.getLogsDir();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (isIgnorableGmsError(thread, throwable)) {
            return;
        }
        reportCrash(throwable);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void reportCrash(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // Failures while reporting are caught so that uncaughtException still reaches the previous
        // handler.
        try {
            CrashReporter.report(this.context, throwable);
            BEvent.gaEvent(EVENT_CATEGORY, "button_press", "Crash", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
