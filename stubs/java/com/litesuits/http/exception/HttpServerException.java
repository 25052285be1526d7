// Stand-in for lite-http's HttpServerException: the server answered with an HTTP 5xx status.
package com.litesuits.http.exception;

public class HttpServerException extends Exception {
    public HttpServerException(String message) {
        super(message);
    }
}
