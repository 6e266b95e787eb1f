// Stand-in for the cloud SDK's error value com.aliyun.alink.linksdk.tools.AError (a failed device service call).
package com.aliyun.alink.linksdk.tools;

public class AError {
    public final int code;
    public final String msg;

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
