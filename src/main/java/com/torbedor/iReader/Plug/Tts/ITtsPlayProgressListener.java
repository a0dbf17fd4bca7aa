package com.torbedor.iReader.Plug.Tts;

/** How far (0..1) the player has read the current piece. */
public interface ITtsPlayProgressListener {
    void onSpeakProgress(TTSContent content, float percent);
}
