// Stand-in for the cloud SDK's connection error com.aliyun.alink.linksdk.cmp.core.base.CmpError (device not reachable).
package com.aliyun.alink.linksdk.cmp.core.base;

import com.aliyun.alink.linksdk.tools.AError;

public class CmpError extends AError {
    public CmpError(int code, String msg) {
        super(code, msg);
    }
}
