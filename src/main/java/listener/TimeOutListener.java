package listener;

/** Told which read-aloud sleep timer the user picked: minutes until it stops, -1 for off. */
public interface TimeOutListener {
    void onTimeOutSelected(int minutes);
}
