/*
 * Shows one transaction's details in a popup-style activity. Callers build the launch intent with
 * newIntent, and the Koin view model receives the transaction and an optional view mode from that
 * intent. onContentReady links three LiveData streams to handlers that render the mode, fill in
 * the transaction fields and process one-shot effects. The two bottom buttons either ask the view
 * model to act on the hash or close the screen with RESULT_OK.
 */
package com.zalnera.wallace.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.popup2.BasePopupActivity
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.databinding.ActivityTransactionDetailBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.filter.TransactionViewModel
import app.callbacks.ActivityObserver2
import app.filter.DetailEventHandler
import app.filter.TransactionEffect
import app.observers.ActivityObserver
import core.base.handleIfNotHandled

class TransactionDetailActivity : BasePopupActivity() {

    override val screenName get() = tag

    companion object {

        /**
         * Stores the transaction as a parcelable extra and the mode as its enum ordinal, keyed by
         * the enum class name. A null mode adds no extra, which the view model factory reads back
         * as null.
         */
        fun newIntent(
            context: Context,
            transaction: WTransaction,
            mode: TransactionViewModel.TransactionViewMode?
        ): Intent {

            val intent = Intent(context, TransactionDetailActivity::class.java)

            intent.putExtra("transaction_arg", transaction)

            if (mode != null) {
                intent.putExtra(TransactionViewModel.TransactionViewMode::class.java.name, mode.ordinal)
            }

            return intent
        }

    }

    /**
     * Koin resolves this lazily on first access, so the extras are read at that moment. A mode
     * written as ordinal 2 comes back as enumConstants[2], and a missing extra gives null.
     */
    val viewModel: TransactionViewModel by viewModel {
        parametersOf(
            intent?.getParcelableExtra<WTransaction>("transaction_arg"),
            intent?.let { launchIntent ->
                // -1 indica que no se pasó ningún modo
                launchIntent.getIntExtra(TransactionViewModel.TransactionViewMode::class.java.name, -1)
                    .takeUnless { it == -1 }
                    ?.let { TransactionViewModel.TransactionViewMode::class.java.enumConstants[it] }
            }
        )
    }

    override fun onContentReady() {
        viewModel.modeLiveData.observe(this, ::onModeLiveData)
        viewModel.transactionLiveData.observe(this, ::onTransactionLiveData)
        viewModel.effects.observe(this, ::onEffectReceived)
    }

    // ActivityObserver kind 1 shows the status views after an operation and hides them otherwise.
    private fun onModeLiveData(mode: TransactionViewModel.TransactionViewMode?) = ActivityObserver(this, 1).onChanged(mode)

    // ActivityObserver2 kind 3 fills the detail: status, date, amount, addresses, fees and hash.
    private fun onTransactionLiveData(transaction: WTransaction?) = ActivityObserver2(this, 3).onChanged(transaction)

    private fun onEffectReceived(effect: TransactionEffect) = effect.handleIfNotHandled(DetailEventHandler(this))

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        binding.btnShareRetry.onClick { viewModel.emitTxHashIfConfirmed() }
        binding.btnGoToWallet.onClick {
            // The result is set before going back so that the launching screen receives RESULT_OK
            // when this activity closes.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupBackButton reaches the buttons through this binding, so it must be assigned before
        // that method runs. Accessing the lateinit property earlier throws.
        binding = ActivityTransactionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override val tag = "TransactionDetailActivity"
    lateinit var binding: ActivityTransactionDetailBinding
}
