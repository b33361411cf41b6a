/*
 * Runs the swap screen. It builds a SwapViewModel from four intent extras, binds the view model's
 * LiveData streams to views in onContentReady, and wires buttons, amount fields, the gas price
 * field and the slippage buttons to view model calls in setupBackButton. Typed amounts and gas
 * prices are debounced by coroutines on the activity's main-thread scope, and onDestroy cancels
 * them through one Job. applyFieldState draws each amount field from its AmountFieldState, using
 * small helpers for loading views, selectors, the max button and the blockchain error. Approve and
 * swap both take two taps: the first starts a countdown of 5, and the second either confirms or,
 * after TIME_EXPIRED, resets and re-estimates the fee.
 */
package com.zalnera.wallace.presentation.swap

import android.animation.ObjectAnimator
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import app.ui.binding.SwapBinding as ActivitySwapBinding
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField
import extensions.gone
import extensions.setSafeOnClickListener
import extensions.visible
import java.math.BigDecimal
import java.math.BigInteger
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.web3j.utils.Convert
import app.popup.GenericErrorPopupFragment
import slippage.SlippageClickListener
import app.search.widget.SlippageController
import app.search.widget.SlippageInputWatcher
import app.search.widget.SlippageListener
import app.logging.Analytics
import app.logging.CurrencyFormatter
import app.swap.SwapEvent
import app.swap.SwapViewModel
import android.content.Context
import android.content.Intent
import app.callbacks.CallbackDispatcher
import app.callbacks.LiveDataObserver
import app.callbacks.LiveDataObserver2
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver
import app.callbacks.ScreenObserver2
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.observers.ActivityObserver
import app.wiring.CallbackAdapter
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import app.observers.ScreenObserver as SlippageAdvisorObserver
import app.popup2.LiveDataObserver as LoadingObserver

/**
 * Being a CoroutineScope lets this class and its nested listeners call launch on the main thread
 * under the activity's own Job. GenericErrorCallbacks supplies newInstance and dismiss for the
 * error popup.
 */
class SwapActivity : BasePopupActivity(), CoroutineScope, GenericErrorPopupFragment.GenericErrorCallbacks {
    override val screenName = "PerformSwapFragment"

    /**
     * Parent of every coroutine launched on the activity's scope. Cancelling it in onDestroy stops
     * pending debounce jobs, but it does not stop work started with viewModel.launch.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, and so
     * does any listener that fires before then.
     */
    lateinit var binding: ActivitySwapBinding
    /**
     * While true, AmountTextWatcher drops text changes without updating its lastText, so text set
     * by code never reaches onAmountChanged.
     */
    var suppressTextWatch = false
    /**
     * Koin builds the view model lazily on first access. The extras are passed in this fixed
     * order: network, account, from currency, to currency. The keys must stay the same as the ones
     * newIntent writes. A missing extra, or a null intent, passes null.
     */
    private val viewModel: SwapViewModel by viewModel {
        parametersOf(
            intent?.getParcelableExtra<Parcelable>("network_arg"),
            intent?.getParcelableExtra<Parcelable>("waccount_arg"),
            intent?.getParcelableExtra<Parcelable>("w_globalcurrency_from_arg"),
            intent?.getParcelableExtra<Parcelable>("w_globalcurrency_to_arg")
        )
    }

    /**
     * All three colors hold -1 until setupBackButton resolves them from resources. Any
     * applyFieldState branch that paints text before that uses -1 as the color.
     */
    private var errorColor: Int = -1
    private var primaryTextColor: Int = -1
    private var hintColor: Int = -1

    /**
     * Only inflation happens here. Observers are attached in onContentReady, and listeners are
     * attached in setupBackButton.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwapBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Every observer uses this activity as its LifecycleOwner, so updates stop once it is
     * destroyed. Several streams (priceImpact, estimatedValues, approveState, approveCountdown,
     * swapAbility, swapCountdown, configDataState) get a second observer further down, and both
     * observers react to each change.
     */
    override fun onContentReady() {
        viewModel.selectedNetworkName.observe(this) {
            binding.chipNetworkSelected.text = it
        }
        viewModel.selectedAccountName.observe(this) {
            binding.chipAccountSelected.text = it
        }
        viewModel.fromFieldState.observe(this) {
            applyFieldState(true, it)
        }
        viewModel.toFieldState.observe(this) {
            applyFieldState(false, it)
        }
        viewModel.estimatedValues.observe(this) {
            // The gas price field stays enabled only while real estimates exist. The gas listener
            // posts EMPTY_ESTIMATED_VALUES when the input is zero or unparseable, and that
            // disables this same field.
            binding.wdifGasprice.isEnabled = it != SwapViewModel.EMPTY_ESTIMATED_VALUES
        }
        viewModel.configDataState.observe(this) {
            // Only LOADING_CONFIG_DATA shows the loading view and locks both amount fields. Every
            // other state, including RESET, unlocks them again.
            val loading = it == SwapViewModel.ScreenState.LOADING_CONFIG_DATA
            binding.llFetchingDataLoadingView.visibility = if (loading) View.VISIBLE else View.GONE
            setAmountFieldsEnabled(true, !loading)
            setAmountFieldsEnabled(false, !loading)
        }
        viewModel.fromSubfieldMessage.observe(this) {
            binding.includedSwapFields.tvSubfieldMessageFrom.text = it
        }
        viewModel.priceImpact.observe(this) {
            binding.tvPriceImpact.text = it
        }
        viewModel.fromFiatPrice.observe(this) {
            binding.includedSwapFields.tvFromFiatPrice.text = it
        }
        viewModel.toFiatPrice.observe(this) {
            binding.includedSwapFields.tvToFiatPrice.text = it
        }
        // SwapEventHandler fills the amount fields (the calculated ones without echoing them back
        // as input), opens the currency picker, the buy screen and the transaction, and shows
        // errors.
        viewModel.eventsLive.observe(this, CallbackAdapter(this, 8))
        viewModel.approveState.observe(this) {
            // The confirm button is enabled for every status except RESET. That includes
            // TIME_EXPIRED, so its click handler can reset an expired approval.
            binding.btnConfirmApprove.isEnabled = it != SwapViewModel.ApproveStatus.RESET
        }
        viewModel.approveCountdown.observe(this) {
            // The approve pair is visible only while the countdown is above zero. A value of 0
            // hides it.
            binding.llApproveButtons.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        viewModel.swapAbility.observe(this) {
            binding.btnConfirmSwap.isEnabled = it != SwapViewModel.SwapAbility.RESET
        }
        viewModel.swapCountdown.observe(this) {
            binding.llSwapButtons.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        // The swap cases of the shared callbacks: the slippage advice, the price impact label, the
        // fee field, the two confirmations' button texts and the busy view.
        viewModel.slippageAdvice.observe(this, SlippageAdvisorObserver(this, 7))
        viewModel.priceImpact.observe(this, ScreenObserver(this, 9))
        viewModel.estimatedValues.observe(this, ScreenDispatcher(this, 9))
        viewModel.approveState.observe(this, CallbackDispatcher(this, 9))
        viewModel.approveCountdown.observe(this, LiveDataObserver(this, 9))
        viewModel.swapAbility.observe(this, LiveDataObserver2(this, 9))
        viewModel.swapCountdown.observe(this, ActivityObserver(this, 5))
        viewModel.isLoading.observe(this, LoadingObserver(this, 10))
        // The screen state shows the approve pair or the swap pair (renderState).
        viewModel.configDataState.observe(this, EventDispatcher(this, 11))
    }

    /**
     * Draws one amount field. isFrom picks the side. RESET blanks the field to "--" and hides the
     * edit text. NORMAL_FILLED restores the normal colors and backgrounds. LOADING_AMOUNT shows
     * the spinner and locks that side's selector. The two insufficient-balance states paint errors
     * only on the from side; for the to side they change nothing.
     */
    fun applyFieldState(isFrom: Boolean, state: SwapViewModel.AmountFieldState) {
        when (state) {
            SwapViewModel.AmountFieldState.RESET -> {
                with(binding.includedSwapFields) {
                    if (isFrom) {
                        // Only the from side's subfield message is cleared on reset. The to side's
                        // message is left as it was.
                        tvSubfieldMessageFrom.text = ""
                    }
                    if (isFrom) {
                        tvCurrencySymbolFrom.text = "--"
                    } else {
                        tvCurrencySymbolTo.text = "--"
                    }
                    if (isFrom) {
                        tvEmptyViewEdittextFrom.text = "--"
                        tvEmptyViewEdittextFrom.visible()
                        etFrom.gone()
                    } else {
                        tvCurrencySymbolTo.text = "--"
                        tvEmptyViewEdittextTo.text = "--"
                        tvEmptyViewEdittextTo.visible()
                        etTo.gone()
                    }
                    // Either side resetting turns off the direction toggle. The NORMAL_FILLED
                    // branch turns it back on unless config data is still loading.
                    ivChangeDirection.isClickable = false
                }
                setFieldLoading(isFrom, false)
                setCurrencySelectorEnabled(isFrom, true)
                setMaxButtonState(false)
                setBlockchainError("")
            }
            SwapViewModel.AmountFieldState.NORMAL_FILLED -> {
                with(binding.includedSwapFields) {
                    ivChangeDirection.isClickable =
                        viewModel.configDataState.value != SwapViewModel.ScreenState.LOADING_CONFIG_DATA
                    // This value follows the config state, but the setMaxButtonState(true) call at
                    // the end of this branch runs later. So after a NORMAL_FILLED update the max
                    // button ends up enabled and visible.
                    setMaxButtonState(
                        viewModel.configDataState.value != SwapViewModel.ScreenState.LOADING_CONFIG_DATA &&
                            viewModel.configDataState.value != SwapViewModel.ScreenState.RESET
                    )
                    if (isFrom) {
                        // A null currency leaves the symbol view empty.
                        tvCurrencySymbolFrom.text = viewModel.fromGlobalCurrency?.symbol
                        tvEmptyViewEdittextFrom.gone()
                        etFrom.visible()
                        tvCurrencySymbolFrom.setTextColor(primaryTextColor)
                        etFrom.setTextColor(primaryTextColor)
                        tvSubfieldMessageFrom.setTextColor(hintColor)
                        tvSubfieldMessageFrom.visible()
                        tvFromLabel.setTextColor(hintColor)
                        // The message is read again from the LiveData's current value, because an
                        // error branch may have replaced it with an error text.
                        tvSubfieldMessageFrom.text = viewModel.fromSubfieldMessage.value ?: ""
                        clContainerFrom.background = AppCompatResources.getDrawable(
                            this@SwapActivity,
                            R.drawable.swap_field_edit_text_background
                        )
                        viewVerticalSeparatorFrom.background =
                            ContextCompat.getDrawable(this@SwapActivity, R.color.lead)
                        // This restores the max label and white color, which the
                        // NOT_ENOUGH_BALANCE branch replaces with a buy label in the error color.
                        maxButton.text = getString(R.string.swap_max_text_button)
                        maxButton.setTextColor(ContextCompat.getColor(this@SwapActivity, R.color.white))
                    } else {
                        tvCurrencySymbolTo.text = viewModel.toGlobalCurrency?.symbol
                        tvEmptyViewEdittextTo.gone()
                        etTo.visible()
                        tvCurrencySymbolTo.setTextColor(primaryTextColor)
                        etTo.setTextColor(primaryTextColor)
                        tvSubfieldMessageTo.setTextColor(hintColor)
                        // In the normal state the to side's subfield is hidden. Only the
                        // malformed-amount branch shows it.
                        tvSubfieldMessageTo.gone()
                        tvToLabel.setTextColor(hintColor)
                        viewVerticalSeparatorTo.background =
                            ContextCompat.getDrawable(this@SwapActivity, R.color.lead)
                        clContainerTo.background = AppCompatResources.getDrawable(
                            this@SwapActivity,
                            R.drawable.swap_field_edit_text_background
                        )
                    }
                }
                setFieldLoading(isFrom, false)
                setCurrencySelectorEnabled(isFrom, true)
                setMaxButtonState(true)
            }
            SwapViewModel.AmountFieldState.LOADING_AMOUNT -> {
                setFieldLoading(isFrom, true)
                setCurrencySelectorEnabled(isFrom, false)
                // Only loading on the from side hides the max button. Loading on the to side
                // leaves it as it is.
                if (isFrom) {
                    setMaxButtonState(false)
                }
                setBlockchainError("")
            }
            // Paints the error look on the chosen side. The to side must also make its subfield
            // visible, because NORMAL_FILLED hides it. The from side hides its max button.
            SwapViewModel.AmountFieldState.MALFORMED_AMOUNT_IN -> {
                val message = getString(R.string.swap_malformed_amount_in_message_error)
                with(binding.includedSwapFields) {
                    if (isFrom) {
                        tvSubfieldMessageFrom.setTextColor(errorColor)
                        etFrom.setTextColor(errorColor)
                        tvFromLabel.setTextColor(errorColor)
                        tvSubfieldMessageFrom.text = message
                        clContainerFrom.background = AppCompatResources.getDrawable(
                            this@SwapActivity,
                            R.drawable.swap_field_error_edit_text_background
                        )
                        viewVerticalSeparatorFrom.background =
                            ContextCompat.getDrawable(this@SwapActivity, R.color.orange_soda_main)
                        setMaxButtonState(false)
                    } else {
                        tvSubfieldMessageTo.setTextColor(errorColor)
                        etTo.setTextColor(errorColor)
                        tvToLabel.setTextColor(errorColor)
                        tvSubfieldMessageTo.text = message
                        tvSubfieldMessageTo.visible()
                        clContainerTo.background = AppCompatResources.getDrawable(
                            this@SwapActivity,
                            R.drawable.swap_field_error_edit_text_background
                        )
                        viewVerticalSeparatorTo.background =
                            ContextCompat.getDrawable(this@SwapActivity, R.color.orange_soda_main)
                    }
                }
            }
            // Both insufficient-balance states share the error look and keep the max button
            // visible. The max button's click handler checks for NOT_ENOUGH_BALANCE and then acts
            // as a buy button. Only that state rewrites the label to the buy text with the
            // currency symbol; with NO_PAYMENT_METHOD the label keeps its earlier text.
            SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE,
            SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE_NO_PAYMENT_METHOD -> {
                val message = getString(R.string.send_insufficient_balance_message_error)
                if (isFrom) {
                    setFieldLoading(isFrom, false)
                    setMaxButtonState(true)
                    with(binding.includedSwapFields) {
                        tvSubfieldMessageFrom.setTextColor(errorColor)
                        etFrom.setTextColor(errorColor)
                        tvSubfieldMessageFrom.text = message
                        tvFromLabel.setTextColor(errorColor)
                        clContainerFrom.background = AppCompatResources.getDrawable(
                            this@SwapActivity,
                            R.drawable.swap_field_error_edit_text_background
                        )
                        viewVerticalSeparatorFrom.background =
                            ContextCompat.getDrawable(this@SwapActivity, R.color.orange_soda_main)
                        maxButton.setTextColor(errorColor)
                        if (state == SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE) {
                            val fromWCurrency = viewModel.swapConfig?.fromWCurrency
                            maxButton.text = if (fromWCurrency != null) {
                                getString(
                                    R.string.currency_detail_buy_crypto_button_text,
                                    fromWCurrency.currencySymbol
                                )
                            } else {
                                // With no from currency in the config, the button gets null text
                                // and shows empty.
                                null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty string hides the error view. Any other text is shown.
     */
    fun setBlockchainError(error: String) {
        if (error.isNotEmpty()) {
            binding.tvBlockchainError.text = error
            binding.tvBlockchainError.visible()
        } else
            binding.tvBlockchainError.gone()
    }

    fun setCurrencySelectorEnabled(isFrom: Boolean, enabled: Boolean) {
        if (isFrom) {
            binding.includedSwapFields.selectCurrencyFromButton.isEnabled = enabled
        } else {
            binding.includedSwapFields.selectCurrencyToButton.isEnabled = enabled
        }
    }

    /**
     * Focus in touch mode is switched along with enabled, so a locked field cannot take focus from
     * a tap. Re-enabling restores all three flags together.
     */
    fun setAmountFieldsEnabled(isFrom: Boolean, enabled: Boolean) {
        if (isFrom) {
            binding.includedSwapFields.etFrom.isEnabled = enabled
            binding.includedSwapFields.etFrom.isClickable = enabled
            binding.includedSwapFields.etFrom.isFocusableInTouchMode = enabled
        } else {
            binding.includedSwapFields.etTo.isEnabled = enabled
            binding.includedSwapFields.etTo.isClickable = enabled
            binding.includedSwapFields.etTo.isFocusableInTouchMode = enabled
        }
    }

    /**
     * Visibility follows enabled, so a disabled max button is also GONE.
     */
    fun setMaxButtonState(enabled: Boolean) {
        binding.includedSwapFields.maxButton.isEnabled = enabled
        binding.includedSwapFields.maxButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The result carries both currencies, and type says which side the user changed. If any of the
     * three is null, the screen shows the error popup and drops to a RESET config.
     */
    fun onCurrenciesSelected(
        fromCurrency: WGlobalCurrency?,
        toCurrency: WGlobalCurrency?,
        type: SwapCurrencySelectorType?
    ) {
        // Reads the lazy delegate once, and the whole block uses that same instance.
        val viewModel = viewModel
        if (fromCurrency != null && toCurrency != null && type != null) {
            when (type) {
                SwapCurrencySelectorType.FROM_CURRENCY -> {
                    viewModel.fromGlobalCurrency = fromCurrency
                    // After a new from currency, a typed from amount makes this post
                    // ToAmountCleared(""). Otherwise a typed to amount makes it post
                    // FromAmountChanged(""). When both inputs are empty, nothing is posted. BOTH
                    // replaces the two currencies and posts no amount event.
                    if (viewModel.fromAmountInput.isNotEmpty()) {
                        viewModel.eventsLive.postValue(SwapEvent.ToAmountCleared(""))
                    } else if (viewModel.toAmountInput.isNotEmpty()) {
                        viewModel.eventsLive.postValue(SwapEvent.FromAmountChanged(""))
                    }
                }
                SwapCurrencySelectorType.TO_CURRENCY -> {
                    viewModel.toGlobalCurrency = toCurrency
                    if (viewModel.fromAmountInput.isNotEmpty()) {
                        viewModel.eventsLive.postValue(SwapEvent.ToAmountCleared(""))
                    } else if (viewModel.toAmountInput.isNotEmpty()) {
                        viewModel.eventsLive.postValue(SwapEvent.FromAmountChanged(""))
                    }
                }
                SwapCurrencySelectorType.BOTH -> {
                    viewModel.fromGlobalCurrency = fromCurrency
                    viewModel.toGlobalCurrency = toCurrency
                }
            }
            // Loading runs on IO in the view model's own scope, so it continues even if this
            // activity's Job is cancelled.
            viewModel.launch(Dispatchers.IO) {
                viewModel.loadCurrencies(type)
            }
        } else {
            viewModel.eventsLive.postValue(SwapEvent.LoadingState())
            viewModel.configDataState.postValue(SwapViewModel.ScreenState.RESET)
        }
    }

    /**
     * Only the loading view of the chosen side is shown or hidden.
     */
    fun setFieldLoading(isFrom: Boolean, loading: Boolean) {
        if (isFrom) {
            if (loading) {
                binding.includedSwapFields.fromLoadingView.show()
            } else {
                binding.includedSwapFields.fromLoadingView.hide()
            }
        } else if (loading) {
            binding.includedSwapFields.toLoadingView.show()
        } else {
            binding.includedSwapFields.toLoadingView.hide()
        }
    }

    // Listens to the gas price field and re-estimates the fee once the input settles
    class AmountInputListener(
        private val activity: SwapActivity
    ) : WallaceDoubleInputField.InputListener {
        /**
         * The last trimmed input seen. An identical repeat, such as a trailing space, returns
         * early and starts no new estimate.
         */
        private var lastInput: String = ""

        override fun onInputChanged(input: String) {
            val trimmed = input.trim()
            if (trimmed == lastInput) return
            lastInput = trimmed

            // One pending job at a time. Each new input cancels the job before it, so only input
            // that stays unchanged for 300 ms is parsed.
            val job = activity.gasPriceJob
            if (job != null && job.isActive) {
                job.cancel()
            }
            activity.gasPriceJob = activity.launch {
                delay(300)
                // A second guard: if a newer input arrived during the delay, this run does
                // nothing.
                if (trimmed != lastInput) return@launch
                // Inside this block, this.gasPrice and estimatedValues belong to the view model.
                with(activity.viewModel) {
                    try {
                        // The field's input is read as gwei and converted to wei. For example,
                        // "1.5" gives 1500000000 wei. toBigInteger drops fractional wei, so
                        // "0.0000000001" gwei becomes 0 and takes the zero path.
                        val clean = trimmed.ifEmpty { "0" }
                        val gweiBigDecimal = BigDecimal(clean)
                        val gasPrice = Convert.toWei(gweiBigDecimal, Convert.Unit.GWEI).toBigInteger()

                        // Empty or zero input clears the gas price and posts the empty estimates,
                        // which disables the gas field through its observer.
                        if (gasPrice == BigInteger.ZERO) {
                            this.gasPrice = null
                            estimatedValues.postValue(SwapViewModel.EMPTY_ESTIMATED_VALUES)
                        } else {
                            // A nonzero price changes nothing until swapConfig exists. In that
                            // case the previously stored gasPrice stays in place.
                            val hasAmount = activity.viewModel.swapConfig != null
                            if (hasAmount) {
                                activity.viewModel.cancelTimerJob()
                                this.gasPrice = gasPrice
                                activity.viewModel.estimateFee()
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        this.gasPrice = null
                        estimatedValues.postValue(SwapViewModel.EMPTY_ESTIMATED_VALUES)
                    }
                }
            }
        }

        /**
         * The symbol is the from currency's own symbol when it is native, and otherwise its native
         * currency's symbol. With no config, or an empty symbol, nothing is posted. Setting .value
         * requires the main thread.
         */
        override fun onActionClicked() {
            val viewModel = activity.viewModel
            val symbol = if (viewModel.swapConfig?.fromWCurrency?.isNativeCurrency == true) {
                viewModel.swapConfig?.fromWCurrency?.currencySymbol ?: ""
            } else {
                viewModel.swapConfig?.fromWCurrency?.nativeCurrency?.currencySymbol ?: ""
            }

            if (symbol.isNotEmpty()) {
                viewModel.eventsLive.value = SwapEvent.IdleState()
            }
        }
    }

    // Forwards the typed amount to the view model once the input settles
    class AmountTextWatcher(
        private val activity: SwapActivity
    ) : TextWatcher {
        private var lastText: String = ""
        override fun afterTextChanged(editable: Editable?) {}

        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
            val currentText = input.toString().trim()
            // The duplicate check runs before the suppression check. A suppressed change therefore
            // never updates lastText.
            if (currentText == lastText) return
            if (activity.suppressTextWatch) return
            lastText = currentText

            // Typing "1" and then "12" within 200 ms cancels the first job, so only "12" is sent.
            val job = activity.amountJob
            if (job != null && job.isActive) {
                job.cancel()
            }
            activity.amountJob = activity.launch {
                delay(200)
                if (currentText != lastText) return@launch
                // The side is decided when the job fires, 200 ms later: focus on etFrom means a
                // from amount, and anything else means a to amount.
                activity.viewModel.onAmountChanged(lastText, activity.binding.includedSwapFields.etFrom.hasFocus())
            }
        }

        override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    /**
     * Besides the header, this resolves the three colors and attaches every listener. The colors
     * must be resolved before applyFieldState paints the normal or error looks.
     */
    override fun setupBackButton() {
        super.setupBackButton()

        binding.includedHeader.title.text = getString(R.string.trade_popup_swap_crypto_option_menu)
        animateExit = true
        errorColor = ContextCompat.getColor(this, R.color.orange_soda_main)
        primaryTextColor = ContextCompat.getColor(this, R.color.white)
        hintColor = ContextCompat.getColor(this, R.color.nickel)

        binding.includedSwapFields.selectCurrencyFromButton.setSafeOnClickListener {
            // Sets .value synchronously, passing both current currencies and the network so the
            // picker opens with the current pair.
            viewModel.eventsLive.value = SwapEvent.CurrencySelectorOpened(SwapCurrencySelectorType.FROM_CURRENCY, viewModel.fromGlobalCurrency, viewModel.toGlobalCurrency, viewModel.network)
        }
        binding.includedSwapFields.selectCurrencyToButton.setSafeOnClickListener {
            viewModel.eventsLive.value = SwapEvent.CurrencySelectorOpened(SwapCurrencySelectorType.TO_CURRENCY, viewModel.fromGlobalCurrency, viewModel.toGlobalCurrency, viewModel.network)
        }
        // Works only when both fields are NORMAL_FILLED. It swaps the two currencies, drops the
        // cached swap data and the timer, reloads the swap data and rotates the icon.
        binding.includedSwapFields.ivChangeDirection.setSafeOnClickListener {
            // disable change of token if both fields are not in normal_fill state
            if (viewModel.fromFieldState.value == SwapViewModel.AmountFieldState.NORMAL_FILLED && viewModel.toFieldState.value == SwapViewModel.AmountFieldState.NORMAL_FILLED) {
                viewModel.logger.debug("SwapViewModel", "//////////////////////////////////")
                viewModel.logger.debug("SwapViewModel", "/////// CHANGE DIRECTION//////////")
                viewModel.logger.debug("SwapViewModel", "//////////////////////////////////")
                val fromCurrency = viewModel.fromGlobalCurrency
                val toCurrency = viewModel.toGlobalCurrency
                if (fromCurrency != null && toCurrency != null) {
                    viewModel.fromGlobalCurrency = toCurrency
                    viewModel.setFieldState(true, SwapViewModel.AmountFieldState.NORMAL_FILLED)
                    viewModel.toGlobalCurrency = fromCurrency
                    viewModel.setFieldState(false, SwapViewModel.AmountFieldState.NORMAL_FILLED)
                    viewModel.logger.debug("SwapViewModel", "Reset complete data")
                    viewModel.swapPerformData = null
                    viewModel.swapConfig = null
                    viewModel.cancelTimerJob()
                }
                // loadSwapData is launched even when one of the currencies was null and no swap
                // took place.
                viewModel.launch {
                    viewModel.loadSwapData()
                }
                // The rotation always starts at 0, so each tap plays the same half turn instead of
                // flipping back.
                ObjectAnimator.ofFloat(it, "rotation", 0f, 180f).apply {
                    repeatCount = 0
                    duration = 400
                    interpolator = DecelerateInterpolator()
                    start()
                }
            }
        }
        // While the from side shows NOT_ENOUGH_BALANCE, this button posts IdleState, and only when
        // a symbol exists. Otherwise it fills the from field with the largest amount the balance
        // allows.
        binding.includedSwapFields.maxButton.setSafeOnClickListener {
            if (viewModel.fromFieldState.value == SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE) {
                val symbol = viewModel.swapConfig?.fromWCurrency?.currencySymbol ?: ""
                if (symbol.isNotEmpty()) {
                    viewModel.eventsLive.value = SwapEvent.IdleState()
                }
            } else {
                viewModel.swapConfig?.let {
                    if (!it.balanceFrom.isNullOrEmpty()) {
                        // balanceFrom is parsed as a base-10 integer. A value that is not such an
                        // integer throws NumberFormatException here.
                        val balance = BigInteger(viewModel.swapConfig?.balanceFrom!!)
                        if (balance > BigInteger.ZERO) {
                            val amount = if (viewModel.swapConfig?.fromWCurrency?.isNativeCurrency == true) {
                                // For a native currency, the fee is reserved as 200000 × gasPrice
                                // × 1.75. For example, a gasPrice of 10000000000 gives
                                // 3500000000000000, and a balance of 10000000000000000 leaves
                                // 6500000000000000. The result never goes below zero. With no
                                // estimate, gasPrice is 0 and the whole balance is used.
                                val gasPrice =
                                    viewModel.estimatedValues.value?.gasPrice ?: BigInteger.ZERO
                                val estimatedGasFee =
                                    BigDecimal("200000").multiply(
                                        BigDecimal(
                                            gasPrice
                                        )
                                    ).multiply(
                                        BigDecimal(1.75)
                                    ).toBigInteger()
                                BigInteger(viewModel.swapConfig?.balanceFrom!!).subtract(estimatedGasFee).max(BigInteger.ZERO)
                            } else {
                                // A non-native currency uses the whole balance, because no fee is
                                // taken from it.
                                BigInteger(viewModel.swapConfig?.balanceFrom!!)
                            }

                            val amountString = CurrencyFormatter.formatAmountWithOptions(amount, viewModel.swapConfig?.fromWCurrency!!, false, -1)

                            if (amountString.isNotEmpty()) {
                                // AmountInput sets etFrom without suppression, so the amount reaches
                                // the view model through the text watcher.
                                viewModel.eventsLive.value = SwapEvent.AmountInput(amountString)
                            }
                        }
                    }
                }
            }
        }
        // Both fields share one watcher instance, so a change in either one cancels the other's
        // pending job.
        binding.includedSwapFields.etFrom.addTextChangedListener(amountWatcher)
        binding.includedSwapFields.etTo.addTextChangedListener(amountWatcher)

        binding.wdifGasprice.setWallaceInputListener(gasPriceListener)
        // The first tap works only when approval is allowed and the status is RESET. It stops the
        // timer and estimate jobs, sets ENABLE_TO_APPROVE with a countdown of 5, and stores the
        // countdown job in estimateJob, so a later cancelEstimateJob stops it.
        binding.btnApprove.setSafeOnClickListener {
            if (viewModel.isApproveAllowed() && viewModel.approveState.value == SwapViewModel.ApproveStatus.RESET) {
                viewModel.cancelTimerJob()
                viewModel.cancelEstimateJob()
                Analytics.logEvent("WALLET_SWAP_APPROVE_OPERATION", null)
                viewModel.approveState.postValue(SwapViewModel.ApproveStatus.ENABLE_TO_APPROVE)
                viewModel.approveCountdown.postValue(5)
                viewModel.estimateJob = viewModel.launch {
                    viewModel.startApproveCountdown()
                }
            }
        }
        // ENABLE_TO_APPROVE sends the approval on IO after cancelling the countdown. TIME_EXPIRED
        // goes back to RESET and re-estimates the fee. Any other status does nothing.
        binding.btnConfirmApprove.setSafeOnClickListener {
            if (viewModel.isApproveAllowed() && viewModel.approveState.value == SwapViewModel.ApproveStatus.ENABLE_TO_APPROVE) {
                viewModel.cancelTimerJob()
                viewModel.cancelEstimateJob()
                viewModel.launch(Dispatchers.IO) {
                    viewModel.approve()
                }
            } else if (viewModel.approveState.value == SwapViewModel.ApproveStatus.TIME_EXPIRED) { // if the timer expired, go back to reset state
                viewModel.approveState.postValue(SwapViewModel.ApproveStatus.RESET)
                viewModel.estimateFee()
            }
        }
        // Arming the swap needs RESET together with both a swap config and perform data. The
        // countdown job is tracked in estimateJob, just like the approve countdown.
        binding.btnSwap.setSafeOnClickListener {
            if (viewModel.swapAbility.value == SwapViewModel.SwapAbility.RESET && viewModel.swapConfig != null && viewModel.swapPerformData != null) {
                viewModel.cancelTimerJob()
                viewModel.cancelEstimateJob()
                viewModel.swapAbility.postValue(SwapViewModel.SwapAbility.ABLE_TO_SWAP)
                viewModel.swapCountdown.postValue(5)
                viewModel.estimateJob = viewModel.launch {
                    viewModel.startSwapCountdown()
                }
            }
        }
        // ABLE_TO_SWAP cancels the countdown and swaps on IO. Any status other than TIME_EXPIRED
        // is ignored.
        binding.btnConfirmSwap.setSafeOnClickListener {
            if (viewModel.swapAbility.value == SwapViewModel.SwapAbility.ABLE_TO_SWAP) {
                viewModel.cancelTimerJob()
                viewModel.cancelEstimateJob()
                viewModel.launch(Dispatchers.IO) {
                    viewModel.swap()
                }
            } else if (viewModel.swapAbility.value == SwapViewModel.SwapAbility.TIME_EXPIRED) { // if the timer expired, go back to reset state
                viewModel.swapAbility.postValue(SwapViewModel.SwapAbility.RESET)
                viewModel.estimateFee()
            }
        }
        // Slippage controller set up
        val slippageController = SlippageController()

        // There are three preset buttons and a free-entry view. isSlippageButton and
        // isSlippageField decide which listener each one gets.
        val slippageButtons = listOf(
            binding.tv05Slippage,
            binding.tv1Slippage,
            binding.tv3Slippage,
            binding.tvOtherSlippage
        )

        val slippageControllerWatcher = object : SlippageListener {
            // The index is looked up in SLIPPAGE_OPTIONS. An index that is not in the map falls
            // back to option 0, and the !! throws if the map has no key 0.
            override fun onIndexSelected(index: Int) {
                val map: LinkedHashMap<Int, Double> = SwapViewModel.SLIPPAGE_OPTIONS
                val slip = map[index] ?: map[0]!!
                viewModel.updateSlippageAdvice(slip)
                viewModel.updateSlippage(slip)
            }

            // Custom input arrives as a percentage and is stored as a fraction. For example, 2.5
            // becomes 0.025.
            override fun onAmountChanged(amount: Double) {
                viewModel.updateSlippage(amount / 100.0)
                viewModel.updateSlippageAdvice(amount / 100.0)
            }
        }

        slippageController.listener = slippageControllerWatcher

        slippageController.views.clear()
        slippageController.views.addAll(slippageButtons)

        // Select the 0.5% button by default: the slippage SwapConfigData starts with
        (slippageButtons[0].background as TransitionDrawable).startTransition(150)
        // Records index 0 so the controller matches the button highlighted above.
        slippageController.selectedIndex = 0

        // A view that is neither a button nor a field gets no listener.
        for ((index, view) in slippageButtons.withIndex()) {
            when {
                slippageController.isSlippageButton(view) -> {
                    view.setOnClickListener(SlippageClickListener(slippageController, index))
                }
                slippageController.isSlippageField(view) -> {
                    (view as EditText).addTextChangedListener(SlippageInputWatcher(view, slippageController, index))
                }
            }
        }
    }

    /**
     * The factory builds the popup from the given tag.
     */
    override fun newInstance(tag: String?): GenericErrorPopupFragment {
        return GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(tag)
    }

    // The error popup's Close: the popup goes, and the swap screen stays.
    override fun dismiss() {
        // When no popup is showing, this does nothing. dismissAllowingStateLoss avoids the
        // exception that a normal dismiss throws after state has been saved.
        popupManager.currentPopup?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Cancelled before super so pending debounce coroutines stop with the screen. Coroutines
        // in the view model's scope keep running.
        job.cancel()
        super.onDestroy()
    }
    /**
     * The currency picker answers with both currencies and the side that was picked
     * (ResultDispatcher's swap case hands them to updateCurrencies).
     */
    val fromCurrencyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ResultDispatcher(this, 1).onActivityResult(it)
    }
    /**
     * The swap's transaction: once it is seen, the swap screen closes with RESULT_OK.
     */
    val toCurrencyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EventDispatcher(this, 1).onActivityResult(it)
    }
    /**
     * Created during construction, before setupBackButton attaches it to both amount fields.
     */
    private val amountWatcher = AmountTextWatcher(this)
    @JvmField
    val gasPriceListener = AmountInputListener(this)
    /**
     * Private, but the nested listener classes can read and replace these jobs. Each keeps only
     * the latest pending debounce job.
     */
    private var amountJob: Job? = null
    private var gasPriceJob: Job? = null

    /**
     * The screen's state (loading, estimating, approve or swap mode) drawn by ScreenObserver2's
     * swap case.
     */
    fun renderState(animate: Boolean, state: SwapViewModel.ScreenState) = ScreenObserver2(this, 9).onChanged(state)

    /**
     * The picker's result, as the currency picker's result callback names it.
     */
    fun updateCurrencies(
        fromCurrency: WGlobalCurrency?,
        toCurrency: WGlobalCurrency?,
        type: SwapCurrencySelectorType?
    ) = onCurrenciesSelected(fromCurrency, toCurrency, type)

    companion object {
        // The extra keys must stay the same as those read in the viewModel delegate. The
        // currencies may be null, and the view model then receives null for them.
        fun newIntent(
            context: Context,
            fromCurrency: WGlobalCurrency?,
            toCurrency: WGlobalCurrency?,
            network: WNetwork,
            account: WAccount
        ): Intent = Intent(context, SwapActivity::class.java).apply {
            putExtra("network_arg", network)
            putExtra("waccount_arg", account)
            putExtra("w_globalcurrency_from_arg", fromCurrency)
            putExtra("w_globalcurrency_to_arg", toCurrency)
        }
    }
}
