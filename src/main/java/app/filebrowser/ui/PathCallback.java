/*
 * Single-method callback that receives one path string.
 */
package app.filebrowser.ui;

public interface PathCallback {
    public void onPath(String path);
}
