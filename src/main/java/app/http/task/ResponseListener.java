package app.http.task;

import okhttp3.Request;
import okhttp3.Response;

/** Told of a monitored request as it is sent and when its answer arrives. */
public interface ResponseListener {

    void onResponse(Response response);

    void onRequest(Request request);
}
