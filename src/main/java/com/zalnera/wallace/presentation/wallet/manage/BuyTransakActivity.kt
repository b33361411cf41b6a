/*
 * Loads a web page for buying crypto in a WebView and turns where that page navigates into app
 * states. The view model supplies the page address through urlLiveData, which the activity loads.
 * shouldOverrideUrlLoading reads status markers out of each address it sees and writes
 * TransakState values to stateLiveData; onContentReady turns those into popups, an external link
 * or a page rebuild. A failed load of the main address raises loadingState, and loadingLiveData
 * shows or hides the error shield. Popup button presses finish the activity, and only the
 * completed-purchase popup sets a result; binding must be inflated in onCreate before the other
 * hooks touch it.
 */
package com.zalnera.wallace.presentation.wallet.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import databinding.ActivityBuyTransakBinding
import kotlinx.coroutines.launch
import app.wallet.manage.BuyTransakViewModel
import app.wallet.manage.TransakState
import app.wallet.manage.errorRetryDelay
import app.wallet.manage.initTimer
import app.popup2.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import popup.OldMultiPopupAction
import util.openURL
import views.setClickListener

class BuyTransakActivity : BasePopupActivity(),
    OldMultiPopup.PopupListener {
    companion object {
        /** The currency's symbol goes in under "global_currency_symbol_arg", which the view model is built from. */
        fun newIntent(context: Context, symbol: String): Intent =
            Intent(context, BuyTransakActivity::class.java).putExtra("global_currency_symbol_arg", symbol)
    }

    public override val tag = "BuyCryptoActivity"
    override val screenName: String
        get() = tag
    /**
     * Built lazily on first use from the intent extra; a missing intent or extra gives the view
     * model an empty symbol.
     */
    private val viewModel: BuyTransakViewModel by viewModel {
        parametersOf(
            intent?.getStringExtra("global_currency_symbol_arg") ?: ""
        )
    }
    lateinit var binding: ActivityBuyTransakBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyTransakBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onContentReady() {
        // Every address emitted reloads the WebView, including "about:blank" from the retry
        // button.
        viewModel.urlLiveData.observe(this) { url ->
            binding.webview.loadUrl(url)
        }

        // A null value counts as not loading and hides the shield.
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading == true) {
                showPrimaryProgress()
            } else {
                hidePrimaryProgress()
            }
        }

        // Each state opens a fixed popup: Loading opens the completed popup, Failed the processing
        // one and Ready the timeout one. Redirect opens the address outside the WebView, and Retry
        // rebuilds the page.
        observeLiveData(viewModel.stateLiveData) { state ->
            when (state) {
                is TransakState.Loading -> showPopupWithArgs(
                    OldMultiPopupAction.PopupPath.TRANSAK_COMPLETED_BUY_CRYPTO_TYPE,
                    this,
                    null
                )
                is TransakState.Failed -> showPopupWithArgs(
                    OldMultiPopupAction.PopupPath.TRANSAK_PROCESSING_BUY_CRYPTO_TYPE,
                    this,
                    null
                )
                is TransakState.Ready -> showPopupWithArgs(
                    OldMultiPopupAction.PopupPath.TRANSAK_TIMEOUT_TYPE,
                    this,
                    null
                )
                is TransakState.Redirect -> openURL(state.url)
                is TransakState.Retry -> {
                    // Clearing the cache and showing a blank page drops the failed page before the
                    // rebuilt address loads.
                    with(binding) {
                        with(webview) {
                            clearCache(true)
                            loadUrl("about:blank")
                        }
                    }

                    with(viewModel) {
                        loadingState.value = false
                        // transakUrl is set before urlLiveData fires, so onReceivedError compares
                        // any failure against the new address and not the old one.
                        transakUrl = buildUrl()
                        urlLiveData.value = transakUrl
                    }
                }
            }
            true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupBackButton() {
        super.setupBackButton()
        // Besides the back button, this override sets up the WebView's client and the retry
        // button, so it must run before the page starts loading.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                logger.logInfo(tag, "onError ${request?.url?.toString()} $error")
                with(viewModel) {
                    // Only a failure of the exact main address raises the shield. Failed
                    // subresources such as images are logged and passed on to the default
                    // handling.
                    if (request?.url?.toString() == transakUrl) {
                        logger.logInfo(
                            "BuyCryptoViewModel",
                            "Failed main transak url, shielding user from native error displays"
                        )
                        loadingState.value = true
                    }
                }

                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                logger.logInfo(tag, "Url: $url")
                // Null or blank addresses are ignored, and the WebView still loads them.
                if (!url.isNullOrBlank()) {
                    viewModel.run {
                        // Branches are tried in order, so an address such as
                        // "...status=PROCESSING&authorizationToken=x" takes the pending branch and
                        // never becomes a Redirect.
                        when {
                            url.contains("status=PROCESSING")
                                    || url.contains("status=PENDING_DELIVERY_FROM_TRANSAK")
                                    || url.contains("status=PAYMENT_DONE_MARKED_BY_USER") -> {
                                // The first pending status starts the timer, later ones show the processing popup
                                if (!retrying) {
                                    retrying = true
                                    // Any running timer is cancelled before a new one starts, so
                                    // only one timer runs. retrying stays true, so later pending
                                    // addresses show the processing popup instead.
                                    timerJob?.let { job ->
                                        if (job.isActive) {
                                            job.cancel()
                                        }
                                    }

                                    timerJob = launch { initTimer() }
                                } else {
                                    stateLiveData.value = TransakState.Failed()
                                }
                            }
                            url.contains("status=COMPLETED") -> {
                                // Stops the pending timer so it cannot act after the purchase has
                                // completed.
                                timerJob?.cancel()
                                stateLiveData.value = TransakState.Loading()
                            }
                            url.contains("authorizationToken") -> {
                                stateLiveData.value = TransakState.Redirect(url)
                            }
                            else -> Unit
                        }
                    }
                }

                // Returning false lets the WebView load every address itself, including the ones
                // that also changed state above.
                return false
            }
        }
        // The retry button blanks the page through urlLiveData and then launches errorRetryDelay
        // on the view model.
        binding.wbErrorRetry.let { button ->
            button.setClickListener {
                viewModel.run {
                    urlLiveData.value = "about:blank"
                    launch {
                        errorRetryDelay()
                    }

                }
            }
        }
    }

    override fun onPopupAction(
        action: OldMultiPopup.Action,
        `data`: Bundle?,
        popupPath: OldMultiPopupAction.PopupPath
    ) {
        when (popupPath) {
            OldMultiPopupAction.PopupPath.TRANSAK_COMPLETED_BUY_CRYPTO_TYPE -> {
                // Only the right button on the completed popup returns a result. The processing
                // popup closes on the left button and the timeout popup on the right; any other
                // press leaves the activity open.
                if (action == OldMultiPopup.Action.RIGHT_PRESS) {
                    val resultIntent = Intent()
                    // The result stores the enum's ordinal under the enum class's name, so the
                    // caller decodes it by position. Reordering ManageWalletAction would change
                    // what an old number means.
                    resultIntent.putExtra(
                        ManageWalletAction::class.java.name,
                        ManageWalletAction.RECENT_CRYPTO_BUY_COMPLETED.ordinal
                    )
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }
            OldMultiPopupAction.PopupPath.TRANSAK_PROCESSING_BUY_CRYPTO_TYPE -> {
                if (action == OldMultiPopup.Action.LEFT_PRESS) {
                    finish()
                }
            }
            OldMultiPopupAction.PopupPath.TRANSAK_TIMEOUT_TYPE -> {
                if (action == OldMultiPopup.Action.RIGHT_PRESS) {
                    finish()
                }
            }
            else -> Unit
        }
    }

    // The error shield over the page (LiveDataObserver's BuyTransak case) stands for the progress
    // these calls name: it covers the page while a failed main page waits for a retry.
    private fun showPrimaryProgress() = LiveDataObserver(this, 12).onChanged(true)

    private fun hidePrimaryProgress() = LiveDataObserver(this, 12).onChanged(false)

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached page content when the screen is destroyed.
        binding.webview.clearCache(true)
    }
}
