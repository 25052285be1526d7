// Stand-in for lite-http's Response: the request it answers, the HTTP status and the body, which
// getObject maps onto a model's public fields through Gson.
package com.litesuits.http.response;

import com.google.gson.Gson;
import com.litesuits.http.request.Request;

public class Response {
    private final Request request;
    private final int httpStatus;
    String string;

    public Response(Request request, int httpStatus) {
        this.request = request;
        this.httpStatus = httpStatus;
    }

    public Request getRequest() {
        return request;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getString() {
        return string;
    }

    public <T> T getObject(Class<T> claxx) {
        return new Gson().fromJson(string, claxx);
    }
}
