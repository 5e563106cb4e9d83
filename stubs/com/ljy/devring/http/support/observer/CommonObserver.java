// Stand-in for the DevRing library (com.ljy.devring), which is not served: the callback of
// HttpManager.commonRequest.
package com.ljy.devring.http.support.observer;

import com.ljy.devring.http.support.throwable.HttpThrowable;

/**
 * Both methods are called on the main thread.
 */
public abstract class CommonObserver<T> {

    public abstract void onResult(T result);

    public abstract void onError(HttpThrowable throwable);
}
