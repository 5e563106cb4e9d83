// Stand-in for the DevRing library (com.ljy.devring), which is not served: binds a request to an
// activity's lifecycle.
package com.ljy.devring.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycleUtil {

    /**
     * The app's activities are AppCompatActivity, so their androidx Lifecycle is turned into
     * ActivityEvents and the request ends when the given event comes. Callable from any thread: the
     * lifecycle is observed from the main thread, which androidx requires.
     *
     * @param lifecycleProvider an androidx LifecycleOwner (the activity)
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(Object lifecycleProvider, ActivityEvent event) {
        BehaviorSubject<ActivityEvent> events = BehaviorSubject.create();
        Runnable observe = () -> ((LifecycleOwner) lifecycleProvider).getLifecycle().addObserver((LifecycleEventObserver) (owner, e) -> {
            if (e != Lifecycle.Event.ON_ANY) {
                // ON_CREATE .. ON_DESTROY map to CREATE .. DESTROY
                events.onNext(ActivityEvent.valueOf(e.name().substring(3)));
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
        return RxLifecycle.bindUntilEvent(events, event);
    }
}
