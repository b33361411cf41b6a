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
import app.ui.binding.TransactionClaimDetailBinding
import extensions.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.filter.TransactionViewModel

class TransactionClaimDetailActivity : BasePopupActivity(){

    companion object {
        /**
         * The extra key must match the one read in the view model parameters.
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

    private lateinit var binding: TransactionClaimDetailBinding

    private val logTag = "TransactionDetailActivity"

    // The view model receives the transaction and the optional view mode passed in the intent.
    val viewModel: TransactionViewModel by viewModel {
        parametersOf(
            intent?.getParcelableExtra<WTransaction>("transaction_arg"),
            intent?.getEnumExtra<TransactionViewModel.TransactionViewMode>(-1)
        )
    }

    override val screenName: String
        get() = logTag

    override fun onContentReady() {
        viewModel.modeLiveData.observe(this) { mode ->
            binding.btnGoToWallet.visibility = when(mode) {
                TransactionViewModel.TransactionViewMode.CLAIM -> View.GONE
                TransactionViewModel.TransactionViewMode.CLAIM_NO_WALLET -> View.VISIBLE
                else -> View.GONE
            }
        }

        viewModel.transactionLiveData.observe(this) { transaction ->
            binding.tvStatusTransaction.text = when(transaction.second) {
                TransactionStatus.ERROR -> getString(R.string.error_status)
                TransactionStatus.PENDING -> getString(R.string.pending_status)
                else -> getString(R.string.confirmed_status)
            }

            val color = when(transaction.second){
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
            // transaction.first must be non-null here; the !! on this and the next two lines
            // throws otherwise.
            binding.tvAmountValue.text = "${transaction.first?.value?.fromWeiToEth()?.fromCryptoValueToString()} ${transaction.first!!.networkToSend.nativeToken}"
            binding.tvAddressFrom.text = transaction.first!!.from
            binding.tvAddressTo.text = transaction.first!!.to
            binding.tvGaslimitValue.text = transaction.first?.gasLimit?.toBigDecimal()?.toPlainString()
            binding.tvGaspriceValue.text = "${transaction.first?.gasPrice?.fromWeiToEth()?.fromCryptoValueToString()} ETH"

            val gasLimit = transaction.first?.gasLimit?.toBigDecimal()
            val gasPrice = transaction.first?.gasPrice?.toBigDecimal()
            // Null when either gas value is null; otherwise the fee is the product in wei, e.g.
            // limit 21000 × price 1000000000 = 21000000000000, before conversion.
            val total = gasLimit?.multiply(gasPrice)
            val totalF = total?.fromWeiToEth()


            binding.tvSpentGasValue.text = "${totalF?.fromCryptoValueToString()} ETH"
            binding.tvNonceValue.text = transaction.first?.nonce.toString()

            binding.tvNetworkFrom.text = transaction.first?.networkFromSend?.name.toString()
            binding.tvNetworkTo.text = transaction.first?.networkToSend?.name.toString()
        }

        // An exception shows the wallet button whatever the mode observer set, and relabels the
        // share button as retry.
        viewModel.effects.observe(this) { effect ->
            when(effect) {
                is TransactionViewModel.TransactionLiveDataEvent.ExceptionEffect -> {
                    binding.tvExceptionError.visibility = View.VISIBLE
                    binding.btnGoToWallet.visibility = View.VISIBLE
                    binding.btnShareRetry.buttonText.text = getString(R.string.retry)
                }
            }
        }
    }

    override fun setupBackButton(){
        super.setupBackButton()
        animateExit = true
        binding.includedHeader.description.text = getString(R.string.claim_title_screen)

        // The same handler serves both share and retry labels.
        binding.btnShareRetry.setClickListener { viewModel.emitTxHashIfConfirmed() }
        binding.btnGoToWallet.setClickListener {
            // The result is set before leaving so the caller receives RESULT_OK.
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set here before any callback reads it, since lateinit throws when
        // accessed unset.
        binding = TransactionClaimDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
