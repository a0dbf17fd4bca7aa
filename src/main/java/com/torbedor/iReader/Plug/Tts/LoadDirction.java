package com.torbedor.iReader.Plug.Tts;

/**
 * Which text a player asks for: what follows (next), what comes before (pre), or what follows
 * from the current place (next_here). The ordinal is the direction handed to the layout core.
 */
public enum LoadDirction {
    next, pre, next_here
}
