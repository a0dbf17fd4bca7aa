package com.torbedor.iReader.Plug;

/**
 * A plug-in loaded from its own jar: it is handed the host platform before use.
 */
public interface IPlug {
    void setPlatform(IPlatform platform);
}
