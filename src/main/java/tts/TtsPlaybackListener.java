package tts;

/** Told by the reader's read-aloud panel (WindowReadTTS) what the user changed. */
public interface TtsPlaybackListener {

    /** Where a voice comes from: the device's own engine or the online service. */
    enum VoiceSource {
        local,
        online
    }

    void onExitTTS();

    /** speed on the panel's 1-100 scale. */
    void onSpeedChanged(int speed);

    /** minutes until read-aloud stops; 0 turns the timer off. */
    void onTimingChanged(int minutes);

    /** Switches read-aloud to voiceTag of source; false if it cannot be switched. */
    boolean selectVoice(VoiceSource source, String voiceTag);

    /** Changes the voice while local read-aloud is already on. */
    boolean updateLocalVoice(VoiceSource source, String voiceTag);
}
