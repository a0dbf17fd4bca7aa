package popup;

/** Told whether a wait-to-unlock request for a chapter succeeded. */
public interface UnlockCallback {
    void onUnlockResult(boolean unlocked);
}
