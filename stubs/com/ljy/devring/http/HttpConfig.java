// Stand-in for the DevRing library (com.ljy.devring), which is not served: its HTTP settings.
package com.ljy.devring.http;

/**
 * Settings read by HttpManager. The base URL is read on every getService call, so it can change
 * at any time; the others apply from the next DevRing.create().
 */
public class HttpConfig {

    private volatile String baseUrl = "";
    private int connectTimeout = 10;
    private boolean useCache;
    private boolean useRetryWhenError;
    private int timeRetryDelay;
    private boolean useLog;

    /**
     * @param seconds connect, read and write timeout
     */
    public HttpConfig setConnectTimeout(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    public HttpConfig setIsUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    /**
     * Failed requests with an I/O error (timeout, connection) are sent again, up to three times.
     */
    public HttpConfig setIsUseRetryWhenError(boolean useRetryWhenError) {
        this.useRetryWhenError = useRetryWhenError;
        return this;
    }

    /**
     * @param seconds pause before a retry
     */
    public HttpConfig setTimeRetryDelay(int seconds) {
        timeRetryDelay = seconds;
        return this;
    }

    public HttpConfig setIsUseLog(boolean useLog) {
        this.useLog = useLog;
        return this;
    }

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    /**
     * @return the base URL, "" while none is set
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    boolean isUseCache() {
        return useCache;
    }

    boolean isUseRetryWhenError() {
        return useRetryWhenError;
    }

    int getTimeRetryDelay() {
        return timeRetryDelay;
    }

    boolean isUseLog() {
        return useLog;
    }
}
