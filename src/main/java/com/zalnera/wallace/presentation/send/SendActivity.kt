/*
 * Runs a send-crypto screen. It reads a currency, network and account from the launching intent,
 * builds the SendViewModel from them, and binds that view model's LiveData to chips, loaders and
 * send buttons. Text typed into the address, amount and gas fields is checked here and written
 * back into view model state: addressFormedAction, recipientAddress, amountFormedAction,
 * amountInput, customGasPrice and nonce. After each address or amount change, isAbleToSend is
 * checked again. Sending goes through btnSend and then btnConfirmSend, or through
 * btnCosmosSdkConfirmSend in a single tap. Coroutines launched on this activity run on the main
 * dispatcher under one Job, which is cancelled in onDestroy.
 */
package com.zalnera.wallace.presentation.send

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AddressFormedAction
import com.zalnera.wallace.data.model.AmountFormedAction
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField
import com.zalnera.wallace.presentation.widget.WallaceInputField
import app.ui.binding.SendBinding
import app.popup.GenericErrorPopupFragment
import extensions.click
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.web3j.utils.Convert
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.location.permissions.PermissionStatusChecker
import popup.OldMultiPopupAction
import app.dispatch.SendEvent
import app.dispatch.SendViewModel
import app.logging.Analytics
import app.logging.CurrencyFormatter
import app.logging.KeyboardVisibilityListener
import wallet.core.jni.AnyAddress
import wallet.core.jni.CoinType
import org.web3j.crypto.WalletUtils
import android.content.Context
import android.content.Intent
import app.callbacks.ActivityObserver
import app.callbacks.ActivityObserver2
import app.callbacks.CallbackDispatcher
import app.callbacks.DispatchingCallback
import app.callbacks.LiveDataObserver
import app.callbacks.LiveDataObserver2
import app.callbacks.ScreenCallback
import app.callbacks.ScreenDispatcher
import app.callbacks.ScreenObserver2
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.wiring.CallbackAdapter
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import app.observers.ActivityObserver as CurrencyObserver
import app.observers.ScreenObserver as SendButtonsObserver
import app.rewards.heatmap.CallbackDispatcher as AddressObserver

class SendActivity : BasePopupActivity(), CoroutineScope, OldMultiPopup.PopupListener,
    KeyboardVisibilityListener.KeyboardCallback, GenericErrorPopupFragment.GenericErrorCallbacks {
    /**
     * Main dispatcher plus one parent Job: each coroutine launched on this activity's scope
     * becomes a child of job, so cancelling job in onDestroy also stops work such as the gas-price
     * debounce.
     */
    private val dispatcher: CoroutineContext = Dispatchers.Main
    private val job: Job = Job()
    override val coroutineContext: CoroutineContext get() = dispatcher + job

    /**
     * Created on first use, from onResume or the permission callback.
     */
    private val permissionCheckerLazy = lazy { PermissionStatusChecker() }

    /**
     * The three extras are read under the same keys that newIntent writes, in the order currency,
     * network, account. A missing intent or extra passes null for that slot.
     */
    val viewModel: SendViewModel by viewModel {
        parametersOf(
            intent?.getParcelableExtra<Parcelable>("w_globalcurrency_arg"),
            intent?.getParcelableExtra<Parcelable>("network_arg"),
            intent?.getParcelableExtra<Parcelable>("waccount_arg")
        )
    }

    override val screenName: String = "SendActivity"

    /**
     * Inflated in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SendBinding

    /**
     * Despite its name, this holds the last keyboard visibility passed to onVisibilityChanged.
     */
    var isLoading = false

    override fun onContentReady() {
        with(viewModel) {
            // Any emission hides the fetching-data loader; the emitted value is ignored.
            configLoaded.observe(this@SendActivity) {
                binding.llFetchingDataLoadingView.visibility = View.GONE
            }
            globalCurrencyLiveData.observe(this@SendActivity) {
                binding.chipCurrencySelected.visibility = if (it != null) View.VISIBLE else View.GONE
            }
            networkSelected.observe(this@SendActivity) {
                binding.chipNetworkSelected.text = it?.network
            }
            accountSelected.observe(this@SendActivity) {
                binding.chipAccountSelected.visibility = if (it != null) View.VISIBLE else View.GONE
            }
            // This observer and the similar ones below ignore the emitted value. They only replay
            // the stored keyboard state, so the button rows re-evaluate canSend whenever
            // send-related state changes.
            balanceText.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            addressFormedAction.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            amountFormedAction.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            estimatedValues.observe(this@SendActivity) {
                // A null estimate shows the estimation error text; any non-null estimate hides it.
                binding.tvEstimationError.visibility = if (it == null) View.VISIBLE else View.GONE
            }
            loadingConfig.observe(this@SendActivity) {
                // The loader shows only for true; false or null hides it.
                binding.sendLoadingView.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            amountText.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            canSend.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            // RESET shows only btnSend, and ENABLE_TO_SEND or TIME_EXPIRED show only
            // btnConfirmSend. The confirm button therefore both sends and restarts after expiry.
            // Any other state leaves both buttons as they were.
            sendState.observe(this@SendActivity) {
                when (it) {
                    SendViewModel.SendState.RESET -> {
                        binding.btnSend.visibility = View.VISIBLE
                        binding.btnConfirmSend.visibility = View.GONE
                    }
                    SendViewModel.SendState.ENABLE_TO_SEND, SendViewModel.SendState.TIME_EXPIRED -> {
                        binding.btnSend.visibility = View.GONE
                        binding.btnConfirmSend.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
            qrScanResult.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            sending.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
            events.observe(this@SendActivity) {
                onVisibilityChanged(isLoading)
            }
        }
        // The send cases of the shared callbacks: the fields' errors and texts, the fee, the
        // confirmation's button texts and countdown, and the events' handler (SendEventHandler).
        viewModel.amountFormedAction.observe(this, ActivityObserver(this, 8))
        viewModel.addressFormedAction.observe(this, AddressObserver(this, 10))
        viewModel.networkSelected.observe(this, ActivityObserver2(this, 6))
        viewModel.globalCurrencyLiveData.observe(this, CurrencyObserver(this, 4))
        viewModel.accountSelected.observe(this, EventDispatcher(this, 10))
        viewModel.balanceText.observe(this, ResultDispatcher(this, 10))
        viewModel.amountText.observe(this, ScreenCallback(this, 9))
        viewModel.estimatedValues.observe(this, ScreenDispatcher(this, 8))
        viewModel.loadingConfig.observe(this, ScreenObserver2(this, 8))
        viewModel.canSend.observe(this, SendButtonsObserver(this, 6))
        viewModel.sendState.observe(this, CallbackAdapter(this, 7))
        viewModel.qrScanResult.observe(this, CallbackDispatcher(this, 8))
        viewModel.sending.observe(this, LiveDataObserver(this, 8))
        viewModel.events.observe(this, LiveDataObserver2(this, 8))
    }
    /**
     * Checks the typed recipient against the selected network's name. "OdinNetwork" uses
     * AnyAddress with CoinType.ODIN, and the three EVM-style names use web3j's WalletUtils check.
     * Any other or null network counts as MALFORMED. recipientAddress is written only for a valid
     * address, and isAbleToSend runs after every change, including clearing the field.
     */
    private val addressInputListener = object : WallaceInputField.InputListener {
        override fun onTextChanged(input: String) {
            with(viewModel) {
                if (input.isEmpty()) {
                    addressFormedAction.value = AddressFormedAction.EMPTY
                } else {
                    val isValidAddress = when (networkSelected.value?.network) {
                        "OdinNetwork" -> {
                            AnyAddress.isValid(input, CoinType.ODIN)
                        }
                        "BSCNetwork",
                        "EthereumNetwork",
                        "PolygonNetwork" -> WalletUtils.isValidAddress(input)
                        else -> false
                    }

                    if (isValidAddress) {
                        addressFormedAction.value = AddressFormedAction.OK
                        recipientAddress = input
                    } else {
                        addressFormedAction.value = AddressFormedAction.MALFORMED
                    }
                }
                isAbleToSend()
            }
        }

        override fun onActionClicked() {
            viewModel.handleQrScan()
        }
    }
    @JvmField
    val amountInputListener = object : WallaceDoubleInputField.InputListener {
        // Counts the digits after the dot and rejects amounts with more than
        // currency.decimalNumber. With decimalNumber 2, "1.234" gives 3 and yields
        // AMOUNT_EXCEED_MAX_DECIMALS, while "1.23" passes. A currency with null or zero decimals
        // always ends as MALFORMED. The status is set synchronously, but amountText uses
        // postValue, so the fiat text or "--" arrives afterwards on the main thread.
        override fun onInputChanged(input: String) {
            with(viewModel) {
                if (input.isNotEmpty()) {
                    try {
                        // if the wCurrency has defined decimal places, check if the amount has the decimal places within the range
                        if ((currency?.decimalNumber ?: 0) > 0) {
                            // The BigDecimal is built before the decimals check, so text such as
                            // "abc" throws NumberFormatException here and ends as MALFORMED.
                            val inputConverted = BigDecimal(input)
                            val decimalsInInputAmount = if (input.contains(".")) {
                                input.split(".")[1].length
                            } else {
                                0
                            }
                            if (decimalsInInputAmount != 0 && decimalsInInputAmount > currency?.decimalNumber ?: 0) {
                                amountFormedAction.value = AmountFormedAction.AMOUNT_EXCEED_MAX_DECIMALS
                                amountText.postValue("--")
                            } else {
                                amountFormedAction.value = AmountFormedAction.OK
                                val amountToSend = CurrencyFormatter.toSmallestUnits(
                                    inputConverted,
                                    currency
                                )
                                // amountInput holds the smallest-unit amount as a string. It is
                                // written before the balance check, so it changes even when the
                                // amount is then rejected as over balance.
                                amountInput = amountToSend.toString()
                                // Native currencies to be sent need to have their incoming balances (the ones currently hold) compared to
                                // estimated values. Non native currencies only need to have their balances compared to the amount they wish
                                // to send.
                                if (currency?.isNativeCurrency == true) {
                                    // Native sends must also cover the fee. With balance 1000 and
                                    // estimatedFeeGas "200", an amount of 800 is OK and 801 is
                                    // OVER_AMOUNT_BALANCE. Without an estimate the fee counts as
                                    // 0. A non-numeric fee string throws and ends as MALFORMED.
                                    val feeGasCostWei = estimatedValues.value?.estimatedFeeGas ?: "0"
                                    val comparingBalance = balance.subtract(BigInteger(feeGasCostWei))
                                    if (amountToSend.compareTo(comparingBalance) == -1 || amountToSend.compareTo(
                                            comparingBalance
                                        ) == 0
                                    ) {
                                        amountFormedAction.value = AmountFormedAction.OK
                                        amountText.postValue(
                                            CurrencyFormatter.formatFiatPriceDecimal(
                                                inputConverted,
                                                currency?.price ?: ""
                                            )
                                        )
                                    } else {
                                        amountFormedAction.value = AmountFormedAction.OVER_AMOUNT_BALANCE
                                        amountText.postValue("--")
                                    }
                                } else {
                                    logger.logInfo("SendViewModel", "Comparing native balance '$nativeBalance' to estimated gas fee '${estimatedValues.value?.estimatedFeeGas}', token balance at $balance, amount to send $amountToSend")
                                    // Non-native currencies compare only their own balance with
                                    // the amount; an amount equal to the balance is allowed.
                                    if (balance.compareTo(amountToSend) >= 0) {
                                        amountFormedAction.value = AmountFormedAction.OK
                                        amountText.postValue(
                                            CurrencyFormatter.formatFiatPriceDecimal(
                                                inputConverted,
                                                currency?.price ?: ""
                                            )
                                        )
                                    } else {
                                        amountFormedAction.value = AmountFormedAction.OVER_AMOUNT_BALANCE
                                        amountText.postValue("--")
                                    }
                                }
                            }
                        } else {
                            amountFormedAction.value = AmountFormedAction.MALFORMED
                            amountText.postValue("--")
                        }
                    } catch (e: NumberFormatException) {
                        logger.logInfo(
                            "SendViewModel",
                            "SendViewModel:onAmountTextChanged '${estimatedValues.value?.estimatedFeeGas}', ${e.message}"
                        )
                        amountFormedAction.value = AmountFormedAction.MALFORMED
                        amountText.postValue("--")
                    } catch (e: Exception) {
                        logger.logInfo(
                            "SendViewModel",
                            "SendViewModel:onAmountTextChanged ''${estimatedValues.value?.estimatedFeeGas}', ${e.message}"
                        )
                        amountFormedAction.value = AmountFormedAction.MALFORMED
                        amountText.postValue("--")
                    }
                } else {
                    // An empty field reports EMPTY, not MALFORMED.
                    amountFormedAction.value = AmountFormedAction.EMPTY
                    amountText.postValue("--")
                }
            }

            // Runs on every input change, after the status above is set, so sendability follows
            // the latest amount.
            viewModel.isAbleToSend()
        }

        // When the amount is over balance and the currency has a non-empty paymentCard, the action
        // raises OpenBuyAccountSelector. Every other case goes to handleAmountAction.
        override fun onActionClicked() {
            if (viewModel.amountFormedAction.value == AmountFormedAction.OVER_AMOUNT_BALANCE) {
                if (viewModel.globalCurrencyLiveData.value?.paymentCard.isNullOrEmpty()) {
                    viewModel.handleAmountAction()
                } else {
                    viewModel.events.value = SendEvent.OpenBuyAccountSelector()
                }
            } else {
                viewModel.handleAmountAction()
            }
        }
    }

    @JvmField
    val gasPriceTextWatcher = object : WallaceDoubleInputField.InputListener {
        private var lastText: String = ""

        override fun onInputChanged(input: String) {
            val text = input.trim().toString()
            if (text == lastText) return
            lastText = text

            if (gasPriceJob?.isActive == true) {
                gasPriceJob?.cancel()
            }
            // Launched on this activity's scope, so it runs on the main thread and ends when the
            // activity is destroyed.
            gasPriceJob = launch {
                delay(300)
                if (text != lastText) return@launch
                with(viewModel) {
                    try {
                        // On EVM networks the value is a gas price in gwei converted to wei, so
                        // "1.5" becomes 1500000000. toBigInteger drops fractional wei, so
                        // "0.0000000001" gives 0. A new price clears nonce, shows the loader,
                        // cancels the running estimation and starts a new one.
                        if (network.networkType == NetworkType.EVMAddress)
                        {
                            customGasPrice = Convert.toWei(BigDecimal(text), Convert.Unit.GWEI).toBigInteger()
                            nonce = null
                            loadingConfig.postValue(true)
                            cancelEstimation()
                            launch { estimateOperation() }
                        }
                        else {
                            customGasPrice = null
                            nonce = BigDecimal(text).toBigInteger()
                        }
                    } catch (e: Exception) {
                        // Input that fails to parse clears customGasPrice and nonce, so the
                        // defaults apply again.
                        logger.logError("SendViewModel", "Failed to parse manual gas price", e)
                        customGasPrice = null
                        nonce = null
                        if (network.networkType == NetworkType.EVMAddress) {
                            loadingConfig.postValue(true)
                            cancelEstimation()
                            launch { estimateOperation() }
                        }
                    }
                }
            }
        }

        // The gas field's action button raises the same buy-account selector event as the amount
        // field.
        override fun onActionClicked() {
            viewModel.events.value = SendEvent.OpenBuyAccountSelector()
        }
    }
    val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { // Register ActivityForResult Callback
            // The scanned address goes to the view model as an AddressSelected event.
            ResultDispatcher(this, 0).onActivityResult(it)
            // Sendability is checked again after the scan result has been dispatched.
            viewModel.isAbleToSend()
        }
    val accountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { // Register ActivityForResult Callback
            // Only checks sendability again on return; the result itself is not read here.
            viewModel.isAbleToSend()
        }
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { // Register ActivityForResult Callback
            // The camera status is refreshed first, so the dispatched handler sees the outcome of
            // this request.
            viewModel.qrScanStatus = permissionCheckerLazy.value.getPermissionStatus(this,
                Manifest.permission.CAMERA)
            // A grant opens the scanner; a final refusal leads to the app's settings.
            DispatchingCallback(this, 1).onActivityResult(it)
        }
    /**
     * The sent transaction: once it is seen, the send screen closes with RESULT_OK.
     */
    val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            EventDispatcher(this, 0).onActivityResult(it)
        }

    /**
     * The pending debounce job for the gas field; only gasPriceTextWatcher reads and replaces it.
     */
    private var gasPriceJob: Job? = null

    /**
     * Besides the base back button, this sets the header title and wires the three send buttons
     * and the three input listeners. None of them react until this has run.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        with(binding) {
            (includedHeader.description as TextView).text =
                getString(R.string.trade_popup_send_crypto_option_menu)
            btnSend.click {
                with(viewModel) {
                    // Confirmation starts only for a sendable form in RESET. Estimation is
                    // cancelled and the state moves to ENABLE_TO_SEND, which swaps in
                    // btnConfirmSend. The countdown job is kept in sendJob so that a confirm tap
                    // can cancel it.
                    if (isAbleToSend() && sendState.value == SendViewModel.SendState.RESET) {
                        cancelEstimation()
                        Analytics.logEvent("WALLET_SEND_CONFIRM", null)
                        sendState.value = SendViewModel.SendState.ENABLE_TO_SEND
                        qrScanResult.value = 5
                        sendJob = launch { startSendCountdown() }
                    }
                }
            }
            btnConfirmSend.click {
                with(viewModel) {
                    if (isAbleToSend()) {

                        // In ENABLE_TO_SEND the countdown is cancelled before sending. In
                        // TIME_EXPIRED the state returns to RESET and a new estimate is requested,
                        // so btnSend must be tapped again. Any other state does nothing.
                        if (sendState.value == SendViewModel.SendState.ENABLE_TO_SEND) {
                            sendJob?.cancel()
                            sendCurrencyToken()
                        } else if (sendState.value == SendViewModel.SendState.TIME_EXPIRED) {
                            sendState.value = SendViewModel.SendState.RESET
                            launch { estimateOperation() }
                        }
                    }
                }
            }
            // The Cosmos SDK button sends straight away, with no countdown and no sendState check.
            btnCosmosSdkConfirmSend.click {
                with(viewModel) {
                    if (isAbleToSend()) {
                            sendCurrencyToken()
                    }
                }
            }
            with(wifAddress) {
                setWallaceInputListener(addressInputListener)
            }
            with(wdifAmount) {
                setWallaceInputListener(amountInputListener)
            }
            with(wdifGasprice) {
                setWallaceInputListener(gasPriceTextWatcher)
            }
        }
    }

    /**
     * Called with the keyboard state and replayed by the observers. A button row shows only while
     * the keyboard is hidden and canSend is exactly true, so an open keyboard or a null canSend
     * hides it. EVM networks use llSendButtons and Cosmos SDK networks use llSendCosmosSdkButtons;
     * other network types change neither row.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        isLoading = isVisible
        if (viewModel.network.networkType == NetworkType.EVMAddress) {
            binding.llSendButtons.visibility = when (isLoading || viewModel.canSend.value != true) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        } else if (viewModel.network.networkType == NetworkType.COSMOSSDKAddress) {
            binding.llSendCosmosSdkButtons.visibility = when (isLoading || viewModel.canSend.value != true) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
    }

    /**
     * Acts only on a left press on the not-sendable estimate alert; every other path and action is
     * ignored.
     */
    override fun onPopupAction(action: OldMultiPopup.Action, bundle: Bundle?, path: OldMultiPopupAction.PopupPath) {
        when (path) {
            OldMultiPopupAction.PopupPath.ESTIMATE_NOT_SENDABLE_ALERT_ACTION -> {
                when (action) {
                    OldMultiPopup.Action.LEFT_PRESS -> {
                        // The secondary (left) button on the not-sendable alert closes the screen.
                        finish()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any observer or button setup reads it.
        binding = SendBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so keyboard callbacks arrive only between
        // resume and pause.
        KeyboardVisibilityListener.unregisterAll()
    }

    override fun onDestroy() {
        // The scope's job is cancelled before the base teardown, ending coroutines started on this
        // activity's scope.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Reads the camera permission again on each resume, so a permission change made while the
     * screen was paused reaches qrScanStatus.
     */
    override fun onResume() {
        super.onResume()
        KeyboardVisibilityListener.register(this, this)
        with(viewModel) {
            qrScanStatus = permissionCheckerLazy.value.getPermissionStatus(this@SendActivity,
                Manifest.permission.CAMERA)
        }
    }

    override fun newInstance(message: String?): GenericErrorPopupFragment =
        GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(message)

    /**
     * Dismissing the error popup needs no extra work here.
     */
    override fun dismiss() {}

    companion object {
        /**
         * Writes the extras under the exact keys the viewModel delegate reads. Renaming a key on
         * one side only would give the view model null for that value.
         */
        fun newIntent(context: Context, globalCurrency: WGlobalCurrency, network: WNetwork, account: WAccount): Intent =
            Intent(context, SendActivity::class.java).apply {
                putExtra("w_globalcurrency_arg", globalCurrency)
                putExtra("network_arg", network)
                putExtra("waccount_arg", account)
            }
    }
}
