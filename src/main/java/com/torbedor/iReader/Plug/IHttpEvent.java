package com.torbedor.iReader.Plug;

/** The answer of a request a plug-in makes through the host. */
public interface IHttpEvent {
    void onHttpEventSuccess(Object message);

    void onHttpEventError(int errorCode, String errorMessage);
}
