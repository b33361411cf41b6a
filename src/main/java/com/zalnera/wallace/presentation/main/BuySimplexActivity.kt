/*
 * Shows a checkout form, passed in as an HTML string, inside a WebView and turns the page's moves
 * to two fixed result addresses into a result popup. onCreate stores the HTML from the "arg_data"
 * extra and inflates the layout. setupBackButton reads both lateinit properties, so it must run
 * after onCreate has set them, or it throws. When the popup reports its action, the activity
 * finishes.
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
import com.zalnera.wallace.databinding.ActivityBuySimplexBinding
import app.popup.SimplexTransactionPopupFragment

class BuySimplexActivity : BasePopupActivity(), SimplexTransactionPopupFragment.OnSimplexActionListener {

    override val TAG = "BuySimplexActivity"
    private lateinit var binding: ActivityBuySimplexBinding
    /**
     * Holds the HTML from the launching intent; when it is empty the WebView is left unconfigured
     * and blank.
     */
    private lateinit var inputDataHtml: String

    override val screenName: String get() {
        return TAG
    }

    /**
     * Called back by the transaction popup; the activity closes whether the popup showed success
     * or error.
     */
    override fun onActionClick() {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupBackButton() {
        super.setupBackButton()

        val webView = binding.webview

        if (inputDataHtml.isNotEmpty()) {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // With a null request, request?.url.toString() yields the text "null", which
                    // matches neither prefix, so no popup is shown.
                    if (request?.url.toString().startsWith("https://wallet.example/success_buy")) {
                        // Action to be performed when URL matches the desired pattern
                        popupManager.show {
                            SimplexTransactionPopupFragment().apply {
                                arguments = Bundle().apply {
                                    // true asks the popup for the purchase-success case; the
                                    // branch below passes false for the error case.
                                    putBoolean("simplex_transaction_popup_arg", true)
                                }
                            }
                        }
                    } else if (request?.url.toString().startsWith("https://wallet.example/success_error")) {
                        // Action to be performed for error case
                        popupManager.show {
                            SimplexTransactionPopupFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("simplex_transaction_popup_arg", false)
                                }
                            }
                        }
                    }
                    // Returning false lets the WebView go on loading every URL itself, the matched
                    // ones included; the popup only appears on top.
                    return false
                }
            }
            webView.loadData(inputDataHtml, "text/html", "UTF-8")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! and the cast throw if the activity is started without the "arg_data" extra, which
        // newIntent always puts.
        inputDataHtml = intent!!.getStringExtra("arg_data") as String

        binding = ActivityBuySimplexBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    companion object {
        /** The checkout form's HTML goes in under "arg_data", where onCreate reads it. */
        fun newIntent(context: Context, dataHtml: String): Intent =
            Intent(context, BuySimplexActivity::class.java).putExtra("arg_data", dataHtml)
    }

}
