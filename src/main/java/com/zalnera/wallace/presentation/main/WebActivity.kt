/*
 * Shows a single URL in a WebView that cannot move away from that page. newIntent stores the URL
 * as an extra, and onCreate reads it and inflates the layout. setupBackButton then enables
 * JavaScript and DOM storage, blocks further navigation and loads the page.
 */
package com.zalnera.wallace.presentation.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.popup2.BasePopupActivity
import com.zalnera.wallace.databinding.ActivityWebBinding

class WebActivity : BasePopupActivity() {

    override val screenName get() = tag

    companion object {

        fun newIntent(
            context: Context,
            url: String
        ): Intent {

            val intent = Intent(context, WebActivity::class.java)

            intent.putExtra("arg_url", url)

            return intent
        }

    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mInputUrl: String

    override val tag = "WebActivity"
    private lateinit var binding: ActivityWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupBackButton() {
        // Uses binding and mInputUrl, so it must run after onCreate has assigned both.
        super.setupBackButton()
        // Obtiene la referencia al WebView
        val webView = binding.webview

        // Habilita la ejecución de JavaScript y el almacenamiento DOM
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // Configura el WebViewClient para que no siga ninguna navegación
        webView.webViewClient = object : WebViewClient() {
            // The initial loadUrl call does not pass through this override, so only navigation the
            // loaded page requests afterwards is suppressed.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return true // Cancela la navegación solicitada
            }
        }

        // Carga la URL deseada
        webView.loadUrl(mInputUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either !! throws NullPointerException if the activity is started without the arg_url
        // extra. newIntent always sets that extra.
        mInputUrl = intent!!.getStringExtra("arg_url")!!
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
