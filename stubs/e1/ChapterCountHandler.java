/* Stand-in for the Facebook SDK's exception analyzer, as this code names it (see app.crash.CrashGuard): no analysis is sent. */
package e1;

public class ChapterCountHandler {

    public static void handle(Throwable throwable) {
    }
}
