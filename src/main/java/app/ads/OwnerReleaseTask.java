/*
 * Runnable that calls AdWebView.invokeSuperDestroy on the stored owner when it runs.
 */
package app.ads;

public final class OwnerReleaseTask implements Runnable {

    public final AdWebView owner;

    public OwnerReleaseTask(AdWebView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdWebView.invokeSuperDestroy(owner);
    }
}
