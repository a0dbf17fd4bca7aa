package com.torbedor.iReader.Plug.Tts;

/** Why a read-aloud player stopped; a rejected engine token ends reading aloud. */
public enum ErrorCode {
    SDK_INIT_ERROR, SDK_TOKEN_ERROR, SDK_SPEAK_ERROR, NETWORK_ERROR
}
