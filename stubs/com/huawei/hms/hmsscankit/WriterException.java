// Replacement for Huawei scan kit's com.huawei.hms.hmsscankit.WriterException (a code could not be made).
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
