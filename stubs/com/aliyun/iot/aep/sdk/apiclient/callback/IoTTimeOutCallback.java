// Stand-in for the cloud SDK's com.aliyun.iot.aep.sdk.apiclient.callback.IoTTimeOutCallback: with no answer in time, onFailure(null, TimeoutException).
package com.aliyun.iot.aep.sdk.apiclient.callback;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.util.concurrent.TimeoutException;

public class IoTTimeOutCallback implements IoTCallback {
    private final IoTCallback target;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout;
    private boolean done;

    public IoTTimeOutCallback(IoTCallback callback, long timeoutMs) {
        target = callback;
        timeout = () -> onFailure(null, new TimeoutException("no answer in " + timeoutMs + " ms"));
        handler.postDelayed(timeout, timeoutMs);
    }

    private synchronized boolean finish() {
        handler.removeCallbacks(timeout);
        boolean first = !done;
        done = true;
        return first;
    }

    @Override
    public void onFailure(IoTRequest request, Exception e) {
        if (finish()) target.onFailure(request, e);
    }

    @Override
    public void onResponse(IoTRequest request, IoTResponse response) {
        if (finish()) target.onResponse(request, response);
    }
}
