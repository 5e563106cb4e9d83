// Stand-in for the DevRing library (com.ljy.devring), which is not served: the progress of a
// download.
package com.ljy.devring.http.support.body;

public class ProgressInfo {

    private final long current;
    private final long contentLength;

    /**
     * @param contentLength the body's length, -1 when unknown
     */
    public ProgressInfo(long current, long contentLength) {
        this.current = current;
        this.contentLength = contentLength;
    }

    /**
     * @return 0..100, or 0 while the length is unknown
     */
    public int getPercent() {
        return contentLength > 0 ? (int) (current * 100 / contentLength) : 0;
    }
}
