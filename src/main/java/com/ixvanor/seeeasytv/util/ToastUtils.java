/*
 * Shows short toasts with a custom layout through one lazily created shared instance. Callers
 * register Contexts with addContext and drop them with removeContext. The three show methods only
 * check whether the application object from SeeTvApplication.getInstance() is registered, and they
 * inflate R.layout.toast_xml with that object instead of the Context they are passed. Work started
 * off the main thread is posted to a main-looper Handler. makeText alone uses the given Context
 * with the platform's default toast.
 */
package com.ixvanor.seeeasytv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.other.SeeTvApplication;

import java.util.HashMap;
import java.util.Map;

public class ToastUtils {
    /**
     * Holds the most recent toast from any show method, so the next showToast can cancel it before
     * its own message appears.
     */
    private Toast toast;
    /**
     * Used as a set: every value is the empty string, so a non-null get means the key was added.
     */
    private Map<Context, String> map = new HashMap();
    private static ToastUtils mToastUtils;
    public static ToastUtils getToastUtils() {
        // Created on the first call; every later call gets the same instance.
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils();
        }
        return mToastUtils;
    }

    public void addContext(Context context) {
        // Null is ignored, and adding the same Context twice keeps one entry.
        if (context != null) {
            map.put(context, "");
        }
    }

    public void removeContext(Context context) {
        if (context != null) {
            map.remove(context);
        }
    }

    /**
     * Bound to the main looper so that posted runnables build and show views on the UI thread.
     */
    Handler mainHandle= new Handler(Looper.getMainLooper());
    public void showToast(final Context context, final String content) {
        // On the main thread it shows at once and swallows any exception. From other threads the
        // registration check runs only when the posted runnable executes, not at the time of the
        // call. Null or empty content shows nothing.
        if(Looper.getMainLooper() == Looper.myLooper()){
            if (!TextUtils.isEmpty(content)) {
                try {
                    if (map.get(SeeTvApplication.getInstance()) != null) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        LayoutInflater inflater = LayoutInflater.from(SeeTvApplication.getInstance());
                        View layout = inflater.inflate(R.layout.toast_xml, null);
                        TextView text = (TextView) layout.findViewById(R.id.text);
                        text.setText(content);
                        toast = new Toast(SeeTvApplication.getInstance());
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    }
                }catch (Exception e){
                }
            }
        }else {
            mainHandle.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(content)) {
                        if (map.get(SeeTvApplication.getInstance()) != null) {
                            if (toast != null) {
                                toast.cancel();
                            }
                            LayoutInflater inflater = LayoutInflater.from(SeeTvApplication.getInstance());
                            View layout = inflater.inflate(R.layout.toast_xml, null);
                            TextView text = (TextView) layout.findViewById(R.id.text);
                            text.setText(content);
                            toast = new Toast(SeeTvApplication.getInstance());
                            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as the two-argument showToast, but an earlier toast is not cancelled and stays
     * until it times out; the field still ends up pointing at the newest toast.
     */
    public void showToastNoCancel(final Context context, final String content) {
        if(Looper.getMainLooper() == Looper.myLooper()){
            if (!TextUtils.isEmpty(content)) {
                try {
                    if (map.get(SeeTvApplication.getInstance()) != null) {
                        LayoutInflater inflater = LayoutInflater.from(SeeTvApplication.getInstance());
                        View layout = inflater.inflate(R.layout.toast_xml, null);
                        TextView text = (TextView) layout.findViewById(R.id.text);
                        text.setText(content);
                        toast = new Toast(SeeTvApplication.getInstance());
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    }
                }catch (Exception e){
                }
            }
        }else {
            mainHandle.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(content)) {
                        if (map.get(SeeTvApplication.getInstance()) != null) {
                            LayoutInflater inflater = LayoutInflater.from(SeeTvApplication.getInstance());
                            View layout = inflater.inflate(R.layout.toast_xml, null);
                            TextView text = (TextView) layout.findViewById(R.id.text);
                            text.setText(content);
                            toast = new Toast(SeeTvApplication.getInstance());
                            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                }
            });
        }
    }

    public void showToast(Context context, String content, int duration) {
        // Acts only on the main thread; called from any other thread it does nothing. It needs a
        // non-null context and centers the toast vertically. The later setDuration(duration)
        // replaces the LENGTH_SHORT set just before it.
        if(Looper.getMainLooper() == Looper.myLooper()){
            if (context != null && !TextUtils.isEmpty(content)) {
                if (map.get(SeeTvApplication.getInstance()) != null) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    LayoutInflater inflater = LayoutInflater.from(SeeTvApplication.getInstance());
                    View layout = inflater.inflate(R.layout.toast_xml, null);
                    TextView text = (TextView) layout.findViewById(R.id.text);
                    text.setText(content);
                    toast = new Toast(SeeTvApplication.getInstance());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        }
    }

    public void makeText(Context context, String Text) {
        // Skips the registration check and the custom layout, and the toast is neither stored nor
        // cancelled later.
        Toast toast = Toast.makeText(context, Text, Toast.LENGTH_SHORT);
        toast.setText((Text));
        toast.show();
    }
}
