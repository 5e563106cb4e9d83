// Stand-in for the DevRing library (com.ljy.devring), which is not served: the error given to
// the request callbacks.
package com.ljy.devring.http.support.throwable;

public class HttpThrowable extends Exception {

    /**
     * What went wrong, e.g. "HTTP 404 Not Found" or the I/O error's message.
     */
    public final String message;

    public HttpThrowable(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        message = getMessage();
    }
}
