/*
 * Shows one web page passed in through an intent extra, with a back button, a progress bar and a
 * title that follow the page as it loads. start puts the URL under "params_url", and initData
 * reads it back, configures the WebView and loads it. A WebChromeClient pushes load progress and
 * the page title into the views. The back key walks the WebView history before leaving, and
 * onDestroy clears and detaches the WebView before the activity itself is torn down.
 */
package com.bralera.ynn.driver.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity

import kotlinx.android.synthetic.main.activity_webview.*

import timber.log.Timber

class WebViewActivity : BaseActivity() {
    private var url: String? = null

    override fun getLayoutId() = R.layout.activity_webview

    override fun isTransparentStatusBar() = true

    override fun initData(extras: Bundle?) {

        img_back.setOnClickListener {
            finish()
        }

        // The key must match the one start writes; if the extra is missing, url stays null,
        // nothing below runs and the WebView stays blank.
        url = intent?.getStringExtra("params_url")
        Timber.i("url $url")
        url?.let {
            webView.settings?.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // Cached copies are used whenever they exist, even expired ones, and the network
                // is used only when there is no cache entry.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                setAllowFileAccess(true)
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
            }
            webView.loadUrl(it)
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    progressbar.progress = newProgress
                    // Nothing makes the bar visible again, so it stays hidden for later
                    // navigations inside this page.
                    if (newProgress == 100) {
                        progressbar.visibility = View.GONE
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    tv_title.text = title
                }
            }
        }
    }

    override fun onDestroy() {
        // Detach and release the WebView so it does not leak the activity
        webView?.apply {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The event is consumed only while the WebView has history; otherwise the activity's
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("params_url", url)
            context.startActivity(intent)
        }
    }
}
