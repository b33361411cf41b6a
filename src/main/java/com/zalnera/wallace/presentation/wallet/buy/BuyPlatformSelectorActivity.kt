package com.zalnera.wallace.presentation.wallet.buy

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.i_2
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WGlobalCurrency
import app.ui.binding.BuyPlatformSelectorBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.GenericErrorPopupFragment
import app.wallet.buy.BuyPlatformViewModel

/**
 * This screen lists the available buy platforms for the chosen account, currency and fiat summary,
 * and routes to the platform detail screen.
 */
class BuyPlatformSelectorActivity : BasePopupActivity(), GenericErrorPopupFragment.GenericErrorCallbacks {

    override val screenTag: String = "BuyPlatformSelectorActivity"

    private val viewModel: BuyPlatformViewModel by viewModel {
        // The view model is built from the parcelable passed under "buy_data_onramp".
        i_2.o(intent.getParcelableExtra<Parcelable>("buy_data_onramp"))
    }
    private lateinit var binding: BuyPlatformSelectorBinding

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
                binding.chipAccountSelected.text = account?.name
            }
            globalCurrencyLive.observe(this@BuyPlatformSelectorActivity) { globalCurrency: WGlobalCurrency ->
                binding.chipCurrencySelected.text = globalCurrency.cmcSymbol
            }
            summaryText.observe(this@BuyPlatformSelectorActivity) {
                binding.chipFiatSelected.text = it
            }
            // Each platform button is hidden while its LiveData holds null and is shown with its
            // name and rate otherwise, so the list only offers platforms that have data.
            simplexPlatformLive.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvSimplexTitle.text = buyPlatform.name
                    // The rate is shown as the raw toString of conversionPercentage, with no
                    // rounding or percent sign added.
                    binding.tvRateSimplex.text = buyPlatform.conversionPercentage.toString()
                    binding.simplexButton.visibility = View.VISIBLE
                } else {
                    binding.simplexButton.visibility = View.GONE
                }
            }
            transakPlatform.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvTransakTitle.text = buyPlatform.name
                    binding.tvRateTransak.text = buyPlatform.conversionPercentage.toString()
                    binding.transakButton.visibility = View.VISIBLE
                } else {
                    binding.transakButton.visibility = View.GONE
                }
            }
            rampPlatform.observe(this@BuyPlatformSelectorActivity) { buyPlatform ->
                if (buyPlatform != null) {
                    binding.tvRampTitle.text = buyPlatform.name
                    binding.tvRateRamp.text = buyPlatform.conversionPercentage.toString()
                    binding.rampButton.visibility = View.VISIBLE
                } else {
                    binding.rampButton.visibility = View.GONE
                }
            }
            // Ramp opens the detail screen without waiting for a reply, while Simplex and Transak
            // open it expecting a result back.
            eventChannel.observe(this@BuyPlatformSelectorActivity) { event ->
                when (event) {
                    is BuyPlatformViewModel.BuyPlatformEvent.OpenRamp ->
                        navigateToScreen<RampPlatformDetailActivity>(event)
                    is BuyPlatformViewModel.BuyPlatformEvent.OpenSimplex ->
                        navigateToScreenWithResult<RampPlatformDetailActivity>(event)
                    is BuyPlatformViewModel.BuyPlatformEvent.OpenTransak ->
                        navigateToScreenWithResult<RampPlatformDetailActivity>(event)
                    else -> {}
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        animateExit = true
        binding.includedHeader.tvHeaderText.text =
            getString(R.string.select_platform_screen_title)

        binding.rampButton.onClick {
            // Ramp needs no arguments, so its event is posted straight from the click.
            viewModel.eventChannel.value = BuyPlatformViewModel.BuyPlatformEvent.OpenRamp()
        }
        binding.simplexButton.onClick {
            // starts the view model's background work for the Simplex platform
            viewModel.onSimplexSelected()
        }
        binding.transakButton.onClick {
            val currency = viewModel.globalCurrency.value!!
            viewModel.eventChannel.value = BuyPlatformViewModel.BuyPlatformEvent.OpenTransak(currency)
        }
    }

    override fun dismiss() {}

    companion object
}
