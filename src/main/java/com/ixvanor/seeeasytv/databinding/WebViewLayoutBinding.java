/*
 * Binding class for web_view_layout. It holds a root ConstraintLayout, a title text view and a
 * WebView, all assigned once by the constructor that WebViewLayoutBindingImpl calls. The static
 * inflate and bind methods either inflate the layout or wrap an existing view, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;

/**
 * Binding for web_view_layout. It declares no variables: a title above the WebView that shows the
 * page.
 */
public abstract class WebViewLayoutBinding extends ViewDataBinding {
    /**
     * Final and non-null after construction; the views are fixed for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final WebView webView;

    protected WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, AppCompatTextView title, WebView webView) {
        // _localFieldCount is the number of observed slots; WebViewLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater's rule: when it is false, root supplies only layout
        // params.
        return ViewDataBinding.<WebViewLayoutBinding>inflateInternal(inflater, R.layout.web_view_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root is not attached and gets no layout params from a
        // container.
        return ViewDataBinding.<WebViewLayoutBinding>inflateInternal(inflater, R.layout.web_view_layout, null, false, component);
    }

    public static WebViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a web_view_layout hierarchy; the cast assumes that layout
        // produced it.
        return (WebViewLayoutBinding)bind(component, view, R.layout.web_view_layout);
    }
}
