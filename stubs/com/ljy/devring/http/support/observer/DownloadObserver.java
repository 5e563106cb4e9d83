// Stand-in for the DevRing library (com.ljy.devring), which is not served: the callback of
// HttpManager.downloadRequest.
package com.ljy.devring.http.support.observer;

import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.throwable.HttpThrowable;

/**
 * All methods are called on the main thread.
 */
public abstract class DownloadObserver {

    protected String url;

    public DownloadObserver() {
    }

    /**
     * @param url the address being downloaded
     */
    public DownloadObserver(String url) {
        this.url = url;
    }

    /**
     * @param isSuccess false when the body came but the file could not be written
     * @param savePath  the file's path
     */
    public abstract void onResult(boolean isSuccess, String savePath);

    /**
     * @param current bytes written before the failure, 0 when the request itself failed
     */
    public abstract void onError(long current, HttpThrowable throwable);

    public abstract void onProgress(ProgressInfo progressInfo);
}
