package com.zalnera.wallace.presentation.wallet.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrency
import app.ui.binding.BuyPlatformSelectorBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.GenericErrorPopupFragment
import app.wallet.buy.BuyPlatformViewModel
import app.wallet.buy.BuyPlatformViewModel.PlatformSelectorEvent
import app.callbacks.CallbackDispatcher as LoadingCallbacks
import app.rewards.heatmap.CallbackDispatcher
import com.zalnera.wallace.data.model.OnRampBuyData
import org.koin.core.parameter.parametersOf
import popup.BaseV1Popup

/**
 * This screen lists the available buy platforms for the chosen account, currency and fiat summary,
 * and opens the chosen platform's own screen.
 */
class BuyPlatformSelectorActivity : BasePopupActivity(), GenericErrorPopupFragment.GenericErrorCallbacks {

    override val screenName: String = "BuyPlatformSelectorActivity"

    private val viewModel: BuyPlatformViewModel by viewModel {
        // The view model is built from the parcelable passed under "buy_data_onramp".
        parametersOf(intent.getParcelableExtra<Parcelable>("buy_data_onramp"))
    }
    lateinit var binding: BuyPlatformSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BuyPlatformSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onContentReady() {
        with(viewModel) {
            // The loading dialog follows isLoadingLive in both directions, so it is opened on true
            // and closed on false.
            isLoadingLive.observe(this@BuyPlatformSelectorActivity) { isLoading: Boolean ->
                if (isLoading) {
                    openLoadingDialog()
                } else {
                    closeLoadingDialog()
                }
            }
            // A null account sets the chip text to null, clearing it.
            accountLive.observe(this@BuyPlatformSelectorActivity) { account ->
                binding.chipAccountSelected.text = account?.getFilterAccountName(this@BuyPlatformSelectorActivity)
            }
            globalCurrencyLive.observe(this@BuyPlatformSelectorActivity) { globalCurrency: WGlobalCurrency ->
                binding.chipCurrencySelected.text = globalCurrency.symbol
            }
            summaryText.observe(this@BuyPlatformSelectorActivity) {
                binding.chipFiatSelected.text = it
            }
            // Each platform button is hidden while its LiveData holds null and is shown with its
            // name and rate otherwise, so the list only offers platforms that have data.
            simplexPlatformLive.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvSimplexTitle.text = buyPlatform.platform
                    // The rate is shown as the raw toString of rate, with no
                    // rounding or percent sign added.
                    binding.tvRateSimplex.text = buyPlatform.rate.toString()
                    binding.simplexButton.visibility = View.VISIBLE
                } else {
                    binding.simplexButton.visibility = View.GONE
                }
            }
            transakPlatform.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvTransakTitle.text = buyPlatform.platform
                    binding.tvRateTransak.text = buyPlatform.rate.toString()
                    binding.transakButton.visibility = View.VISIBLE
                } else {
                    binding.transakButton.visibility = View.GONE
                }
            }
            rampPlatform.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvRampTitle.text = buyPlatform.platform
                    binding.tvRateRamp.text = buyPlatform.rate.toString()
                    binding.rampButton.visibility = View.VISIBLE
                } else {
                    binding.rampButton.visibility = View.GONE
                }
            }
            // Each platform's event opens that platform's own screen, and the picker event the
            // dialog (PlatformSelectorEventHandler, through CallbackDispatcher's case).
            eventChannel.observe(this@BuyPlatformSelectorActivity, CallbackDispatcher(this@BuyPlatformSelectorActivity, 13))
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        animateExit = true
        binding.includedHeader.tvHeaderText.text =
            getString(R.string.select_platform_screen_title)

        binding.rampButton.onClick {
            // Ramp needs no arguments, so its event is posted straight from the click.
            viewModel.eventChannel.value = PlatformSelectorEvent.OpenRampEvent()
        }
        binding.simplexButton.onClick {
            // starts the view model's background work for the Simplex platform
            viewModel.onSimplexSelected()
        }
        binding.transakButton.onClick {
            val currency = viewModel.globalCurrency.value!!
            viewModel.eventChannel.value = PlatformSelectorEvent.OpenTransakEvent(currency)
        }
    }

    // The error popup's Close: the popup goes, and the quotes stay for another try.
    override fun dismiss() {
        popupManager.currentPopup?.dismissAllowingStateLoss()
    }

    override fun newInstance(message: String?): GenericErrorPopupFragment =
        GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(message)

    /**
     * The dialog the platform picker event shows (PlatformSelectorAction): the error popup this
     * screen hosts, over the list of platforms to pick another from.
     */
    fun createDialog(): BaseV1Popup = newInstance()

    // The loading view over the list (CallbackDispatcher's case) is the dialog these calls name.
    private fun openLoadingDialog() = LoadingCallbacks(this, 11).onChanged(true)

    private fun closeLoadingDialog() = LoadingCallbacks(this, 11).onChanged(false)

    companion object {
        /** Opens the platforms for the buy data under "buy_data_onramp", where the view model is built from. */
        fun start(context: Context, buyData: OnRampBuyData) {
            context.startActivity(Intent(context, BuyPlatformSelectorActivity::class.java).putExtra("buy_data_onramp", buyData))
        }
    }
}
