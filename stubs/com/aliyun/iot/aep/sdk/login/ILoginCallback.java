// Stand-in for the cloud SDK's sign-in callback com.aliyun.iot.aep.sdk.login.ILoginCallback.
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String message);
}
