package com.torbedor.iReader.Plug;

/** The answer to a host HTTP request made for a plug-in page. */
public interface IHttpEvent {

    void onHttpEventError(int errorCode, String errorMessage);

    void onHttpEventSuccess(Object message);
}
