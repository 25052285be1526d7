// Stand-in for lite-http's HttpNetException: the request failed on the connection (no answer).
package com.litesuits.http.exception;

public class HttpNetException extends Exception {
    public HttpNetException(Throwable cause) {
        super(cause);
    }
}
