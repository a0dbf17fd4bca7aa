package com.torbedor.iReader.Plug;

/**
 * What a plug-in is for.
 */
public enum PlugType {
    TTS, DICT, OFFICE, PDF, DOC_FEATURE, FEE
}
