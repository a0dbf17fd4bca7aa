/*
 * Callback that redirects logging and picks an ErrorAction when an mmap ID fails checks.
 */
package app.logging;

public interface MmkvHandler {
    boolean wantLogRedirecting();
    void log(LogLevel level, String file, int line, String func, String msg);
    ErrorAction onCrcCheckFail(String mmapID);
    ErrorAction onFileLengthError(String mmapID);
}
