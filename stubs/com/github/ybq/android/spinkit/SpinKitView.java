// Replacement for SpinKit's loading spinner com.github.ybq.android.spinkit.SpinKitView: an indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // It draws the platform spinner, not SpinKit's sprites.
        setIndeterminate(true);
    }
}
