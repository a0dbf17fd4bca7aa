/*
 * Five log severities, declared from LevelDebug up to LevelNone.
 */
package app.logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
