/*
 * Routes app logging through one static BaseLogger chosen at class load: dev-flavour builds get
 * AndroidLogger, which writes to logcat with the caller's file, line and method, echoes each line
 * to System.out and can dump the current stack, while other builds get NoOpLogger, which drops all
 * of its output. Both keep reportIfHttp, so content tagged "http" reaches LogQueue in every build.
 * The static methods only forward to the logger field, so replacing that public field changes
 * every later call. setLogFile and redirectStderr swap System.out and System.err, and only output
 * written after those calls follows them.
 */
package com.torbedor.iReader.tools;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import app.core.AppFacade;
import app.encode.LogEntry;
import app.encode.LogLineStream;
import app.encode.LogQueue;

public class LOG {
    /**
     * Public and not final; the static block assigns it once, and every static entry point reads
     * it at call time.
     */
    public static BaseLogger logger;
    public static final String TAG = "log";

    static {
        if (Util.isDevFlavour()) {
            logger = new AndroidLogger();
        } else {
            logger = new NoOpLogger();
        }
    }

    public abstract static class BaseLogger {
        public abstract void info(String tag, String content);
        /**
         * The tag match ignores case, so "HTTP" is queued too; an exception from put is swallowed,
         * so a queue failure does not reach the code that was logging.
         */
        public static void reportIfHttp(String tag, String content) {
            if (!tag.equalsIgnoreCase("http")) {
                return;
            }
            LogEntry entry = new LogEntry(0, content);
            try {
                LogQueue.getInstance().put(entry);
            } catch (Exception e) {
            }
        }

        /**
         * d counts extra frames between the code whose location is wanted and the single static
         * LOG entry point; info passes 1 to skip its own frame.
         */
        public abstract void logWithDepth(String tag, String content, int d);

        public abstract void setLogFile(String file);

        public abstract void printLine(String s);

        public abstract void error(String tag, String content);
        public abstract void errorWithDepth(String tag, String content, int i);

        public abstract void dumpStackTrace();
    }

    public static void printLine(String s) {
        logger.printLine(s);
    }

    public static class AndroidLogger extends BaseLogger {

        public AndroidLogger() {
        }

        /**
         * Logs one block of Log.d lines per frame, starting at index 0 with the stack-walk frames
         * themselves and ending at the thread's root.
         */
        private void logStackTrace() {
            // 获取当前期线的调用堆栈
            Thread thread = Thread.currentThread();
            StackTraceElement[] stack = thread.getStackTrace();
            if (stack.length > 0) {
                for (int i = 0; i < stack.length; i++) {
                    StackTraceElement stackTraceElement = stack[i];
                    Log.d(TAG, "*****************");
                    Log.d(TAG, "index:" + i);
                    Log.d(TAG, "stack.className:" + stackTraceElement.getClassName());
                    Log.d(TAG, "stack.methodName:" + stackTraceElement.getMethodName());
                    Log.d(TAG, "stack.fileName:" + stackTraceElement.getFileName());
                    Log.d(TAG, "stack.lineNumber:" + stackTraceElement.getLineNumber());
                    Log.d(TAG, "stack.isNativeMethod:" + stackTraceElement.isNativeMethod());
                    Log.d(TAG, "==================");
                }
            }
        }

        @Override
        public void info(String tag, String content) {
            logWithDepth(tag, content, 1);
        }

        @Override
        public void error(String tag, String content) {
            errorWithDepth(tag, content, 1);
        }

        // Skips the stack frames of getStackTrace and the logger to reach the caller
        public static boolean logWithCaller(String tag, String content, String l, int dep) {
            try {
                StackTraceElement[] stes = Thread.currentThread().getStackTrace();
                // Worked case: LOG.I calls info, which passes 1, and logWithDepth adds 2, so dep
                // is 3 and index 6; on Android frames 0 to 5 are the two stack-walk frames,
                // logWithCaller, logWithDepth, info and LOG.I, leaving index 6 as the code that
                // called LOG.I.
                int index = dep + 3;
                // The test asks for at least one frame beyond the target; a shorter stack returns
                // false, and the caller then logs without the location prefix.
                if (stes.length > index + 1) {
                    StackTraceElement ste = stes[index];
                    // Builds a prefix such as "(Reader.java:42)【open】" that is joined to the
                    // content with no separator.
                    StringBuilder sb = new StringBuilder();
                    sb.append("(");
                    sb.append(ste.getFileName());
                    sb.append(":");
                    sb.append(ste.getLineNumber());
                    sb.append(")");
                    sb.append("【");
                    sb.append(ste.getMethodName());
                    sb.append("】");
                    // The level string picks the logcat priority.
                    switch (l) {
                        case "v":
                            Log.v(tag, sb.toString() + content);
                            break;
                        case "d":
                            Log.d(tag, sb.toString() + content);
                            break;
                        case "i":
                            Log.i(tag, sb.toString() + content);
                            break;
                        case "e":
                            Log.e(tag, sb.toString() + content);
                            break;
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        @Override
        public void logWithDepth(String tag, String content, int d) {
            // Adding 2 covers this method and logWithCaller. Each line is then echoed to
            // System.out with a millisecond timestamp, and that stream may point at a file after
            // setLogFile.
            if (!logWithCaller(tag, content, "i", d + 2)) {
                Log.i(tag, content);
            }
            printLine(System.currentTimeMillis() + "  " + tag + " :  " + content);
            reportIfHttp(tag, content);
        }

        @Override
        public void errorWithDepth(String tag, String content, int d) {
            // Same flow as logWithDepth at error priority; the System.out echo carries no level,
            // so info and error lines look alike there.
            if (!logWithCaller(tag, content, "e", d + 2)) {
                Log.e(tag, content);
            }
            printLine(System.currentTimeMillis() + "  " + tag + " :  " + content);
            reportIfHttp(tag, content);
        }

        /**
         * Brackets the frame dump with start and end markers so it can be found among other logcat
         * output.
         */
        public void dumpStackWithMarkers() {
            Log.d(TAG, "--- start ---");
            logStackTrace();
            Log.d(TAG, "--- end ---");
        }

        @Override
        public void setLogFile(String file) {
            // The file argument is not read; output goes to log.txt under the app's external files
            // dir, created if absent and opened for appending so earlier runs are kept. Every
            // later System.out write, including printLine, lands there.
            String logPath = AppFacade.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            File _file = new File(logPath + "/log.txt");
            try {
                if (!_file.exists()) {
                    _file.createNewFile();
                }
                PrintStream ps = new PrintStream(new FileOutputStream(_file, true));
                System.setOut(ps);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void printLine(String s) {
            System.out.println(s);
        }

        @Override
        public void dumpStackTrace() {
            // System.err is read at call time, so after redirectStderr the dump goes into the
            // LogLineStream. Each frame is written as a tab, "at " and the frame text, like an
            // exception trace; a write failure ends the dump silently.
            Appendable pw = System.err;
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            if (trace == null) {
                return;
            }
            int i = 0;
            try {
                while (i < trace.length) {
                    pw.append("");
                    pw.append("\tat ");
                    pw.append(trace[i].toString());
                    pw.append("\n");
                    i++;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each method drops its output, but info, error and both depth variants still pass http-tagged
     * content to reportIfHttp.
     */
    public static class NoOpLogger extends BaseLogger {

        @Override
        public void info(String tag, String content) {
            reportIfHttp(tag, content);

        }

        @Override
        public void error(String tag, String content) {
            reportIfHttp(tag, content);
        }

        @Override
        public void printLine(String s) {

        }

        @Override
        public void dumpStackTrace() {

        }


        @Override
        public void logWithDepth(String tag, String content, int d) {
            reportIfHttp(tag, content);
        }

        @Override
        public void errorWithDepth(String tag, String content, int i) {
            reportIfHttp(tag, content);
        }

        @Override
        public void setLogFile(String file) {

        }
    }


    public static void E(String tag, String content) {
        logger.error(tag, content);
    }

    public static void I(String tag, String content) {
        logger.info(tag, content);
    }

    public static void logInfo(String content) {
        logger.info(TAG, content);
    }
    public static void logError(String content) {
        logger.error(TAG, content);
    }

    /**
     * d counts extra wrapper frames; 0 reports the direct caller, because logWithDepth adds 2 and
     * logWithCaller adds 3, giving index 5 just past this method.
     */
    public static void infoAt(String content, int d) {
        logger.logWithDepth(TAG, content, d);
    }

    public static void errorAt(String content, int d) {
        logger.errorWithDepth(TAG, content, d);
    }

    public static void logWithDepth(String tag, String content, int d) {
        logger.logWithDepth(tag, content, d);
    }

    public static void errorWithDepth(String tag, String content, int d) {
        logger.errorWithDepth(tag, content, d);
    }

    /**
     * Writes the marked frame dump to logcat through Log.d; with NoOpLogger it does nothing.
     */
    public static void dumpStackTraceToFile() {
        if (logger instanceof AndroidLogger) {
            ((AndroidLogger) logger).dumpStackWithMarkers();
        }
    }

    public static void setLogFile(String file) {
        logger.setLogFile(file);
    }

    public static void dumpStackTrace() {
        logger.dumpStackTrace();
    }

    /**
     * Replaces System.err for the whole process, so later stack dumps and printStackTrace output
     * go through a LogLineStream instead of the default error stream.
     */
    public static void redirectStderr() {
        LogLineStream logLineStream = new LogLineStream(1);
        PrintStream printStream = new PrintStream(logLineStream);
        System.setErr(printStream);
    }

}
