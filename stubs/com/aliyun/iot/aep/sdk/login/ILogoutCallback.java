// Stand-in for the cloud SDK's sign-out callback com.aliyun.iot.aep.sdk.login.ILogoutCallback.
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int code, String message);
}
