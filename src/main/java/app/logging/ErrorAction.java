/*
 * The two outcomes that MmkvHandler's CRC and file-length failure callbacks return.
 */
package app.logging;

public enum ErrorAction {
    OnErrorDiscard,
    OnErrorRecover
}
