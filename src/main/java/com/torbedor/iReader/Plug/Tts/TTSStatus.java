package com.torbedor.iReader.Plug.Tts;

/** What a read-aloud player is doing. */
public enum TTSStatus {
    Stop, Play, Pause
}
