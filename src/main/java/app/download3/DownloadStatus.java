/*
 * The three outcomes of a download: succeeded, failed, or still unfinished.
 */
package app.download3;

public enum DownloadStatus {
    SUCCEEDED,FAILED,UNFINISHED
}
