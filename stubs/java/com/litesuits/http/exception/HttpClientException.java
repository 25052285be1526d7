// Stand-in for lite-http's HttpClientException: the request failed otherwise (other non-2xx status, bad request, reply not handled).
package com.litesuits.http.exception;

public class HttpClientException extends Exception {
    public HttpClientException(String message) {
        super(message);
    }

    public HttpClientException(Throwable cause) {
        super(cause);
    }
}
