// Stand-in for the DevRing library (com.ljy.devring), which is not served: what its activities
// implement.
package com.ljy.devring.base.activity;

public interface IBaseActivity {

    /**
     * true: DevRing registers the activity with EventBus from onCreate to onDestroy.
     */
    boolean isUseEventBus();

    /**
     * Whether the activity hosts fragments; nothing here depends on it.
     */
    boolean isUseFragment();
}
