package com.torbedor.iReader.Plug.Tts;

/** Why a read-aloud player stopped. */
public enum ErrorCode {
    INIT_FAILED, SPEAK_FAILED, NETWORK
}
