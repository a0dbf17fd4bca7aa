/*
 * Single-method callback that receives an array of path strings.
 */
package app.filebrowser.ui;

public interface PathsCallback {
    public void onPathsSelected(String[] path);
}
