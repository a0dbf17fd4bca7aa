/*
 * Re-sets the calling thread's interrupt flag only for an InterruptedException; other throwables
 * and null do nothing.
 */
package app.ads;

public final class InterruptUtil {

  public static void restoreInterrupt(Throwable cause) {
    if (cause instanceof InterruptedException) {
      Thread.currentThread().interrupt();
    }
  }
}
