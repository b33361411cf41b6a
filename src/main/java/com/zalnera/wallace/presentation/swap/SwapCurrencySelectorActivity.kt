/*
 * Presents a popup where the user picks the source and target currencies of a swap. newStartIntent
 * packs the side, both currencies and the network into the intent, and those extras become the
 * view model's constructor parameters. The view model's live values (active side, chosen
 * currencies, loading flag, currency list, confirm flag) drive the labels, list and Continue
 * button. Row taps return through onCurrencySelected, which writes the currency into the view
 * model for the active side. The currencyList observer uses mAdapter, which setupBackButton
 * assigns, so setupBackButton must run before a list is delivered.
 */
package com.zalnera.wallace.presentation.swap

import balance.adapter.GlobalCurrencyAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import databinding.ActivitySwapCurrencySelectorBinding
import extensions.addVerticalPaddingToLastItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.onDebouncedClickListener
import util.getExtra
import app.swap.SwapCurrencySelectorEvent
import app.swap.SwapCurrencySelectorViewModel
import android.content.Context
import android.content.Intent
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.LiveDataObserver
import app.callbacks.ScreenObserver
import app.wiring.CallbackAdapter

class SwapCurrencySelectorActivity: BasePopupActivity(), GlobalCurrencyAdapter.CurrencySelectionListener {
    /**
     * Assigned only in setupBackButton; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GlobalCurrencyAdapter
    override val screenName = "SwapCurrencySelectorActivity"
    /**
     * Koin builds the view model lazily on first access, passing the parameters in this order:
     * side, from currency, to currency, network; a missing Parcelable extra arrives as null.
     */
    val viewModel: SwapCurrencySelectorViewModel by viewModel {
        parametersOf(
            intent?.getExtra<SwapCurrencySelectorType>(),
            intent?.getParcelableExtra<WGlobalCurrency>("w_globalcurrency_from_arg"),
            intent?.getParcelableExtra<WGlobalCurrency>("w_globalcurrency_to_arg"),
            intent?.getParcelableExtra<WNetwork>("network_arg")
        )
    }
    /**
     * Set in onCreate before setContentView; every other method reaches views through it.
     */
    lateinit var binding: ActivitySwapCurrencySelectorBinding

    override fun onContentReady() {
        with(viewModel) {
            // The button's enabled state simply mirrors canConfirm; the click handler still
            // re-checks on tap.
            canConfirm.observe(this@SwapCurrencySelectorActivity) {
                binding.wbContinue.isEnabled = it
            }
            canConfirm.observe(this@SwapCurrencySelectorActivity, DispatchingCallback(this@SwapCurrencySelectorActivity, 10))
            // Only FROM or TO highlights a container; any other value, such as BOTH, leaves both
            // unselected.
            selectorType.observe(this@SwapCurrencySelectorActivity) {
                binding.llFromContainer.isSelected = it == SwapCurrencySelectorType.FROM_CURRENCY
                binding.llToContainer.isSelected = it == SwapCurrencySelectorType.TO_CURRENCY
            }
            selectorType.observe(this@SwapCurrencySelectorActivity, DispatchingObserver(this@SwapCurrencySelectorActivity, 9))
            fromCurrencyLive.observe(this@SwapCurrencySelectorActivity) {
                binding.tvLabelFrom.apply {
                    // The branch keys on idWallace, not on the currency object, so a currency
                    // whose idWallace is null shows the centred placeholder exactly like no
                    // currency.
                    when (it?.idWallace) {
                        null -> {
                            text = getString(R.string.swap_fill_from_to)
                            setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText))
                            setTypeface(resources.getFont(R.font.montserrat_400_regular), Typeface.NORMAL)
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        else -> {
                            // Reached only when idWallace is non-null, so it is non-null here and
                            // the label shows its symbol left-aligned in semibold.
                            text = it?.symbol
                            setTextColor(ContextCompat.getColor(context, R.color.button_background_color))
                            setTypeface(resources.getFont(R.font.montserrat_600_semibold), Typeface.NORMAL)
                            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        }
                    }
                }
            }
            // Registered after the style above, so the label reads "From <symbol>".
            fromCurrencyLive.observe(this@SwapCurrencySelectorActivity, ScreenObserver(this@SwapCurrencySelectorActivity, 10))
            // Same styling rules as the from label, applied to the to side.
            toCurrencyLive.observe(this@SwapCurrencySelectorActivity) {
                binding.tvLabelTo.apply {
                    when (it?.idWallace) {
                        null -> {
                            text = getString(R.string.swap_fill_from_to)
                            setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText))
                            setTypeface(resources.getFont(R.font.montserrat_400_regular), Typeface.NORMAL)
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        else -> {
                            text = it?.symbol
                            setTextColor(ContextCompat.getColor(context, R.color.button_background_color))
                            setTypeface(resources.getFont(R.font.montserrat_600_semibold), Typeface.NORMAL)
                            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        }
                    }
                }
            }
            toCurrencyLive.observe(this@SwapCurrencySelectorActivity, app.observers.ScreenObserver(this@SwapCurrencySelectorActivity, 8))
            // The spinner and the list are shown mutually exclusively.
            isLoading.observe(this@SwapCurrencySelectorActivity) {
                binding.loadingView.isVisible = it
                binding.rvCurrencies.isVisible = !it
            }
            isLoading.observe(this@SwapCurrencySelectorActivity, CallbackAdapter(this@SwapCurrencySelectorActivity, 9))
            currencyList.observe(this@SwapCurrencySelectorActivity) {
                // The empty view appears only for a non-null empty list; a null list hides it yet
                // still clears the adapter through orEmpty.
                binding.tvEmptyView.isVisible = it?.isEmpty() == true
                mAdapter.setCurrencies(it.orEmpty())
            }
            // CurrencySelected marks the picked rows; SelectionResult returns the pair and closes the screen.
            selectorEvent.observe(this@SwapCurrencySelectorActivity, LiveDataObserver(this@SwapCurrencySelectorActivity, 10))
        }
    }

    override fun setupBackButton() {
        animateExit = true
        binding.includedHeader.title.text = getString(R.string.trade_popup_swap_crypto_option_menu)
        // Setting the listener to this routes row taps to onCurrencySelected.
        mAdapter = GlobalCurrencyAdapter().also {
            binding.rvCurrencies.adapter = it
            binding.rvCurrencies.addVerticalPaddingToLastItem(this)
            // With no item animator, setCurrencies redraws rows without change animations.
            binding.rvCurrencies.itemAnimator = null
            it.listener = this
        }
        binding.wfSearch.addTextChangedListener(object: android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(text: android.text.Editable?) {
                // A null Editable becomes an empty query, so the view model always receives a
                // non-null string on every edit.
                viewModel.updateQuery(text?.toString() ?: "")
            }
        })

        binding.wbContinue.onDebouncedClickListener {
            // updateCanConfirm is evaluated at tap time and returns a Boolean, so confirmSelection
            // runs only when the current state allows it, whatever the button showed.
            when(viewModel.updateCanConfirm()) {
                true -> viewModel.confirmSelection()
                false -> {}
            }
        }

        // Switches the active side; the selectorType observer then moves the highlight.
        binding.llFromContainer.onDebouncedClickListener {
            viewModel.selectType(SwapCurrencySelectorType.FROM_CURRENCY)
        }

        binding.llToContainer.onDebouncedClickListener {
            viewModel.selectType(SwapCurrencySelectorType.TO_CURRENCY)
        }

        binding.includedHeader.backButton.onDebouncedClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, then handed whole to setContentView.
        binding = ActivitySwapCurrencySelectorBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_swap_currency_selector,
                null, false
            )
        )
        this.setContentView(binding.root)
    }

    /**
     * A pick is applied only to the active side and is rejected when it has the same idWallace as
     * the other side. Example: with to set to a currency of idWallace 5, tapping that currency on
     * the FROM side changes nothing. When selectorType is BOTH or null, taps are ignored.
     */
    override fun onCurrencySelected(wGlobalCurrency: WGlobalCurrency) {
        when (viewModel.selectorType.value) {
            SwapCurrencySelectorType.FROM_CURRENCY -> {
                // Comparing nullable ids means that when the other side is empty and the tapped
                // currency has a null idWallace, null equals null and the pick is rejected.
                if (viewModel.toCurrencyLive.value?.idWallace != wGlobalCurrency.idWallace) {
                    viewModel.fromCurrencyLive.value = wGlobalCurrency
                    viewModel.selectorEvent.value =
                        SwapCurrencySelectorEvent.CurrencySelected(wGlobalCurrency, SwapCurrencySelectorType.FROM_CURRENCY)
                    // In BOTH mode, choosing the source moves focus to the target so the user
                    // picks both in sequence.
                    if (viewModel.selectFromOrTo == SwapCurrencySelectorType.BOTH) {
                        viewModel.selectorType.value = SwapCurrencySelectorType.TO_CURRENCY
                    }
                    // Recomputes the confirm flag after each accepted change.
                    viewModel.updateCanConfirm()
                }
            }
            SwapCurrencySelectorType.TO_CURRENCY -> {
                if (viewModel.fromCurrencyLive.value?.idWallace != wGlobalCurrency.idWallace) {
                    viewModel.toCurrencyLive.value = wGlobalCurrency
                    viewModel.selectorEvent.value =
                        SwapCurrencySelectorEvent.CurrencySelected(wGlobalCurrency, SwapCurrencySelectorType.TO_CURRENCY)
                    // Unlike the FROM branch, choosing the target never switches the active side.
                    viewModel.updateCanConfirm()
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The network is required while either currency may be null, for example when neither has
         * been chosen yet.
         */
        fun newStartIntent(
            context: Context,
            fromCurrency: WGlobalCurrency?,
            toCurrency: WGlobalCurrency?,
            network: WNetwork,
            type: SwapCurrencySelectorType
        ): Intent = Intent(context, SwapCurrencySelectorActivity::class.java).apply {
            // The side travels as its ordinal under the enum's class name, as getExtra reads it.
            putExtra(SwapCurrencySelectorType::class.java.name, type.ordinal)
            // These keys must match the ones read in the view model parameters above, or the value
            // arrives as null.
            putExtra("w_globalcurrency_from_arg", fromCurrency)
            putExtra("w_globalcurrency_to_arg", toCurrency)
            putExtra("network_arg", network)
        }
    }
}
