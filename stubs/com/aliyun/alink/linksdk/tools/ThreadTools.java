// Stand-in for the cloud SDK's com.aliyun.alink.linksdk.tools.ThreadTools (process name lookup).
package com.aliyun.alink.linksdk.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public final class ThreadTools {
    private ThreadTools() {}

    /** The name of the process {@code pid}, from the running processes, else this process's name. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == pid) return p.processName;
            }
        }
        return Application.getProcessName();
    }
}
