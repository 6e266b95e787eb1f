// Stand-in for the cloud SDK's device service callback com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object result);
}
