/*
 * Shows a title and loads one web page in a WebView, both taken from the launching intent's
 * extras.
 */
package com.ixvanor.seeeasytv.ui.activity

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.databinding.WebViewLayoutBinding

/**
 * Shows one page (user agreement, help or privacy policy): extras `type`, `title` and `url`.
 */
class WebViewActivity : AppCompatActivity() {
    lateinit var v: WebViewLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v = DataBindingUtil.setContentView(this, R.layout.web_view_layout)
        v.title.text = intent.getStringExtra(StringConstantResource.WEB_ACTIVITY_TITLE)
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        v.webView.webViewClient = WebViewClient()
        v.webView.loadUrl(intent.getStringExtra(StringConstantResource.WEB_ACTIVITY_URL) ?: "")
        // Focus goes to the WebView so key input reaches the page.
        v.webView.requestFocus()
    }
}
