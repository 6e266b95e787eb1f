// Stand-in for the cloud SDK's application base class (com.aliyun.iot.aep.sdk.framework.AApplication).
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

public class AApplication extends Application {
    private static AApplication instance;

    public AApplication() {
        instance = this;
    }

    /** The running application. */
    public static AApplication getInstance() {
        return instance;
    }
}
