/*
 * Shows one claim transaction's details in a popup screen. A caller builds the launching intent
 * with createIntent. The view model is built from that intent's transaction and view mode, and
 * onContentReady binds its live data to the views. setupBackButton sets the header title and wires
 * the two buttons; the wallet button returns RESULT_OK to the caller. The binding is assigned in
 * onCreate and must exist before either of those methods touches it.
 */
package com.zalnera.wallace.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.databinding.ActivityTransactionClaimDetailBinding as TransactionClaimDetailBinding
import extensions.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.filter.TransactionViewModel
import app.filter.ClaimDetailEventHandler
import app.callbacks.LiveDataObserver
import core.base.handleIfNotHandled
import util.getExtra as getEnumExtra

class TransactionClaimDetailActivity : BasePopupActivity(){

    companion object {
        /**
         * The extra key "transaction_arg" must match the key the view model factory below reads
         * the parcelable back with, or the view model receives null.
         */
        fun createIntent(context: Context, transaction: WTransaction): Intent {
            return Intent(context, TransactionClaimDetailActivity::class.java).apply {
                putExtra(
                    "transaction_arg",
                    transaction
                )
            }
        }
    }

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TransactionClaimDetailBinding

    private val logTag = "TransactionDetailActivity"

    // The view model receives the transaction and the optional view mode passed in the intent.
    val viewModel: TransactionViewModel by viewModel {
        parametersOf(
            intent?.getParcelableExtra<WTransaction>("transaction_arg"),
            intent?.getEnumExtra<TransactionViewModel.TransactionViewMode>()
        )
    }

    /**
     * The screen reports its log tag as its name.
     */
    override val screenName: String
        get() = logTag

    override fun onContentReady() {
        // The wallet button is visible only in AFTER_OPERATION mode; VISUALIZE and any other mode
        // value hide it.
        viewModel.modeLiveData.observe(this) { mode ->
            binding.btnGoToWallet.visibility = when(mode) {
                TransactionViewModel.TransactionViewMode.VISUALIZE -> View.GONE
                TransactionViewModel.TransactionViewMode.AFTER_OPERATION -> View.VISIBLE
                else -> View.GONE
            }
        }

        viewModel.transactionLiveData.observe(this) { transaction ->
            binding.tvStatusTransaction.text = when(transaction.status) {
                TransactionStatus.ERROR -> getString(R.string.error_status)
                TransactionStatus.PENDING -> getString(R.string.pending_status)
                else -> getString(R.string.confirmed_status)
            }

            // The color follows the same three-way split as the label, so confirmed and any other
            // status get the success color.
            val color = when(transaction.status){
                TransactionStatus.ERROR -> ContextCompat.getColor(
                    this,
                    R.color.wallace_content_text_error_color
                )
                TransactionStatus.PENDING -> ContextCompat.getColor(
                    this,
                    R.color.wallace_content_text_primary_color
                )
                else -> ContextCompat.getColor(
                    this,
                    R.color.wallace_content_text_success_color
                )
            }
            binding.tvStatusTransaction.setTextColor(color)
            // Amount and gas price are stored in wei; an empty value reads as none.
            binding.tvAmountValue.text = "${transaction.amount.toBigDecimalOrNull()?.fromWeiToEth()?.fromCryptoValueToString()} ${transaction.nativeSymbol}"
            binding.tvAddressFrom.text = transaction.addressFrom
            binding.tvAddressTo.text = transaction.addressTo
            binding.tvGaslimitValue.text = transaction.gasLimit.toBigDecimalOrNull()?.toPlainString()
            binding.tvGaspriceValue.text = "${transaction.gasPrice.toBigDecimalOrNull()?.fromWeiToEth()?.fromCryptoValueToString()} ETH"

            // Spent gas is gas limit times gas price, both in wei. For example, a limit of "21000"
            // and a price of "2000000000" give 42000000000000 before fromWeiToEth. If either
            // string fails to parse, total and totalF stay null.
            val gasLimit = transaction.gasLimit.toBigDecimalOrNull()
            val gasPrice = transaction.gasPrice.toBigDecimalOrNull()
            val total = gasPrice?.let { gasLimit?.multiply(it) }
            val totalF = total?.fromWeiToEth()


            binding.tvSpentGasValue.text = "${totalF?.fromCryptoValueToString()} ETH"
            binding.tvNonceValue.text = transaction.nonce.toString()

            // Both network fields show the same transaction.network value.
            binding.tvNetworkFrom.text = transaction.network
            binding.tvNetworkTo.text = transaction.network
        }
        // The fuller observer, after the lambda above: the shortened hash and its taps, the amount
        // in the claim's own symbol and decimals, gas in GWEI and units, "--" for empty values.
        viewModel.transactionLiveData.observe(this, LiveDataObserver(this, 3))

        // The hash is copied, shared or opened in the explorer as the view model asks.
        viewModel.effects.observe(this) { effect ->
            effect.handleIfNotHandled(ClaimDetailEventHandler(this))
        }
    }

    override fun setupBackButton(){
        // The base setup runs first, then the exit animation flag, title and click handlers are
        // set on top of it.
        super.setupBackButton()
        animateExit = true
        binding.includedHeader.description.text = getString(R.string.claim_title_screen)

        // The button only calls the view model's emitTxHashIfConfirmed; whatever it emits comes
        // back through the effects observer.
        binding.btnShareRetry.setClickListener { viewModel.emitTxHashIfConfirmed() }
        binding.btnGoToWallet.setClickListener {
            // The result is set before leaving, so the launching screen receives RESULT_OK when
            // this one finishes.
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content right after super.onCreate, so the content
        // and button setup find the binding already assigned.
        binding = TransactionClaimDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
