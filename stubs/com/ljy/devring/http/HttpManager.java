// Stand-in for the DevRing library (com.ljy.devring), which is not served: its request manager,
// over Retrofit, OkHttp and RxJava 2.
package com.ljy.devring.http;

import android.util.Log;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests run on Schedulers.io() and report on the main thread. A request started with a tag
 * can be stopped with stopRequestByTag.
 */
public class HttpManager {

    private static final String TAG = "HttpManager";
    private static final int RETRY_TIMES = 3;

    private OkHttpClient client;
    private Retrofit retrofit;
    private String retrofitBaseUrl;
    private final Map<String, List<Disposable>> requests = new HashMap<>();

    /**
     * Builds the service against the base URL set at this moment.
     */
    public <T> T getService(Class<T> service) {
        return retrofit().create(service);
    }

    public <T> void commonRequest(Observable<T> observable, CommonObserver<T> observer, String tag) {
        addRequest(tag, request(observable, observer));
    }

    /**
     * The request ends without a report when the transformer's lifecycle event comes.
     */
    public <T> void commonRequest(Observable<T> observable, CommonObserver<T> observer,
                                  LifecycleTransformer<T> transformer) {
        request(observable.compose(transformer), observer);
    }

    /**
     * Writes the body to file. Reports progress while writing, then onResult(true, path), or
     * onResult(false, path) when the file cannot be written; a failed request reports
     * onError(bytes written so far, throwable).
     */
    public void downloadRequest(File file, Observable<ResponseBody> observable, DownloadObserver observer,
                                String tag) {
        long[] current = {0};
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .map(body -> write(body, file, observer, current))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> observer.onResult(saved, file.getPath()),
                        throwable -> observer.onError(current[0], new HttpThrowable(throwable)));
        addRequest(tag, disposable);
    }

    public synchronized void stopRequestByTag(String tag) {
        List<Disposable> list = requests.remove(tag);
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    /**
     * Drops the client so the next request builds it with the current configuration.
     */
    public synchronized void reset() {
        client = null;
        retrofit = null;
    }

    private <T> Disposable request(Observable<T> observable, CommonObserver<T> observer) {
        HttpConfig config = DevRing.configureHttp();
        if (config.isUseRetryWhenError()) {
            observable = observable.retryWhen(errors -> {
                int[] tries = {0};
                return errors.flatMap(e -> e instanceof IOException && ++tries[0] <= RETRY_TIMES
                        ? Observable.timer(config.getTimeRetryDelay(), TimeUnit.SECONDS)
                        : Observable.error(e));
            });
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onResult, throwable -> observer.onError(new HttpThrowable(throwable)));
    }

    // Finished requests are dropped from the tag's list when the next one is added.
    private synchronized void addRequest(String tag, Disposable disposable) {
        List<Disposable> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        for (Iterator<Disposable> it = list.iterator(); it.hasNext(); ) {
            if (it.next().isDisposed()) {
                it.remove();
            }
        }
        list.add(disposable);
    }

    private synchronized Retrofit retrofit() {
        String baseUrl = DevRing.configureHttp().getBaseUrl();
        // Retrofit wants the base URL to end with "/"; the app's paths are absolute anyway.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    private OkHttpClient client() {
        if (client == null) {
            HttpConfig config = DevRing.configureHttp();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(config.getConnectTimeout(), TimeUnit.SECONDS);
            if (config.isUseCache()) {
                builder.cache(new Cache(new File(DevRing.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
            }
            if (config.isUseLog()) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                });
            }
            client = builder.build();
        }
        return client;
    }

    // Runs on the io thread; progress goes to the main thread whenever the percentage changes.
    private static boolean write(ResponseBody body, File file, DownloadObserver observer, long[] current)
            throws IOException {
        long total = body.contentLength();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            body.close();
            return false;
        }
        try (InputStream in = body.byteStream()) {
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    return false;
                }
                current[0] += read;
                ProgressInfo info = new ProgressInfo(current[0], total);
                if (info.getPercent() != lastPercent) {
                    lastPercent = info.getPercent();
                    AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onProgress(info));
                }
            }
        } finally {
            out.close();
        }
        return true;
    }
}
