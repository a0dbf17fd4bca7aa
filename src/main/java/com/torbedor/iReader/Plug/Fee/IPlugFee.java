package com.torbedor.iReader.Plug.Fee;

/**
 * The fee plug-in (PlugMgr.getFee); the host calls nothing on it.
 */
public interface IPlugFee {
}
