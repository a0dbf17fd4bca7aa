/* Stand-in for the Facebook SDK's ExceptionAnalyzer (see app.crash.CrashGuard): no analysis is sent. */
package com.facebook.internal.instrument;

public class ExceptionAnalyzer {

    public static void execute(Throwable throwable) {
    }
}
