/*
 * Shows a popup list of transactions for one currency, which arrives in the launching intent.
 * createIntent stores the currency under "w_globalcurrency_arg", and Koin builds the view model
 * from that same extra, so the key must match in both places. onCreate inflates the binding, and
 * setupBackButton creates the adapter and sends row clicks into the view model's actions.
 * onContentReady observes the transactions, title and actions. The transactions observer uses both
 * lateinit fields, so setupBackButton must have set the adapter before that observer first fires.
 */
package com.zalnera.wallace.presentation.currency

import balance.adapter.TransactionAdapter
import android.content.Context
import android.content.Intent
import com.zalnera.wallace.data.model.WGlobalCurrency
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks.LiveDataObserver
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WTransaction
import databinding.ActivityCurrencyHistoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.currency.selector.CurrencyHistoryViewModel
import app.currency.selector.CurrencyHistoryViewModel.TransactionEvent

class CurrencyHistoryActivity : BasePopupActivity() {

    override val tag: String = "CurrencyHistoryActivity"

    /**
     * The lambda runs only when the view model is first read, so it sees the intent that launched
     * the activity; a missing extra passes null as the parameter.
     */
    private val viewModel: CurrencyHistoryViewModel by viewModel {
        parametersOf(intent?.getParcelableExtra<Parcelable>("w_globalcurrency_arg"))
    }

    lateinit var binding: ActivityCurrencyHistoryBinding
    lateinit var mTransactionActivityAdapter: TransactionAdapter

    private val transactionListener = object : TransactionAdapter.OnItemClickListener {
        override fun onItemClick(wTransaction: WTransaction) {
            // SEND and SWAP rows open the transaction's detail, CLAIM rows the claim's; clicks on
            // any other type do nothing.
            when (wTransaction.transactionType) {
                // Setting actions.value is a LiveData setValue, which must run on the main thread;
                // adapter click callbacks arrive there.
                TransactionType.SEND, TransactionType.SWAP -> viewModel.actions.value =
                    TransactionEvent.TransactionSelected(wTransaction)
                TransactionType.CLAIM -> viewModel.actions.value =
                    TransactionEvent.TransactionAdded(wTransaction)
                else -> { }
            }
        }
    }

    override fun onContentReady() {
        viewModel.transactions.observe(this) { list ->
            // Null until the wallet's transactions have loaded.
            if (list == null) return@observe
            mTransactionActivityAdapter.submitList(list)
            // Toggles the empty view from the same list that goes to the adapter. For example, an
            // empty list shows it and a list of three rows hides it.
            binding.tvEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.currencyTitle.observe(this) { header ->
            binding.includedHeader.titleView.text = header
        }
        // A tapped row opens its transaction's detail (CurrencyHistoryNavigator), over this list.
        viewModel.actions.observe(this, LiveDataObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding field is assigned inside apply before setContentView, so later callbacks can
        // read it.
        ActivityCurrencyHistoryBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(root)
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        mTransactionActivityAdapter = TransactionAdapter()
        binding.rvHistory.adapter = mTransactionActivityAdapter
        mTransactionActivityAdapter.clickListener = transactionListener
        binding.includedHeader.subtitleView.text = getString(
            R.string.asset_activity_selector_type_text
        )
        binding.includedHeader.subtitleView.setTextColor(
            ContextCompat.getColor(this, R.color.white)
        )
    }

    companion object {
        fun createIntent(context: Context, currency: WGlobalCurrency): Intent =
            Intent(context, CurrencyHistoryActivity::class.java).putExtra("w_globalcurrency_arg", currency)
    }
}
