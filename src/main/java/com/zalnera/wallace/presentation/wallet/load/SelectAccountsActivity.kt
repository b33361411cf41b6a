/*
 * Lets the user pick how many accounts, from 1 to 5, to load for a wallet before importing it. The
 * name and mnemonic come from the wallet_name_arg and mnemonic_arg extras and are handed to the
 * view model when it is built. The counts sit in a collapsible list: a pick stores the count and
 * enables continue, and accountCounts drives the selector's label. Continue calls importWallet,
 * and onContinue then either returns success to the caller or opens the next screen and clears the
 * task.
 */
package com.zalnera.wallace.presentation.wallet.load

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.AccountCountAdapter

import app.popup2.BasePopupActivity
import app.dispatch.EventDispatcher
import app.callbacks.ActivityObserver2

import app.util.setOnClick as onClickWithInterval

import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity

import databinding.ActivitySelectAccountsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.popup.WalletImportedPopup

import app.util.replaceItems

import views.setEndIcon

import app.wallet.load.SelectAccountViewModel

class SelectAccountsActivity : BasePopupActivity(), AccountCountAdapter.OnCountClickListener, WalletImportedPopup.WalletImportedListener {

    override val tag: String = "SelectAccountsActivity"

    lateinit var binding: ActivitySelectAccountsBinding

    lateinit var mAccountsCountAdapter: AccountCountAdapter

    /**
     * Tracks whether the count list is open. Each selector tap flips it, then sets the list's
     * visibility and the arrow icon from the new value.
     */
    var accountsExpanded = false

    val viewModel: SelectAccountViewModel by viewModel {
        parametersOf(
            intent?.getStringExtra("wallet_name_arg") ?: "",
            intent?.getStringExtra("mnemonic_arg") ?: ""
        )
    }

    override fun onContentReady() {
        // Enabled follows continueEnabled directly. Picking a count posts true, which is what enables
        // continue.
        viewModel.continueEnabled.observe(this) {
            binding.wbContinue.isEnabled = it
        }
        viewModel.accountCounts.observe(this) {
            // The picked count as its label ("3 accounts"); the layout's hint before a pick.
            binding.accountDropdownSelector.text = it?.let { count -> resources.getQuantityString(R.plurals.accounts_number_plural, count, count) }
        }
        // The picked count's row is checked.
        viewModel.accountCounts.observe(this, ActivityObserver2(this, 10))
        viewModel.events.observe(this, EventDispatcher(this, 14))
    }

    fun onAccountsLoaded() {
        WalletImportedPopup().show(supportFragmentManager, null)
    }

    override fun setupBackButton() {
        super.setupBackButton()

        mAccountsCountAdapter = AccountCountAdapter()
        // The list's contents are fixed here, one row for each count from 1 to 5.
        replaceItems(mAccountsCountAdapter, mAccountsCountAdapter.items, listOf(1, 2, 3, 4, 5))
        binding.accountRecyclerview.adapter = mAccountsCountAdapter
        binding.accountRecyclerview.layoutManager = LinearLayoutManager(this)
        mAccountsCountAdapter.listener = this

        binding.wbContinue.onClickWithInterval {
            viewModel.importWallet()
        }

        binding.accountDropdownSelector.onClickWithInterval {
            accountsExpanded = !accountsExpanded
            binding.accountRecyclerview.visibility = if (accountsExpanded) View.VISIBLE else View.GONE
            binding.accountDropdownSelector.setEndIcon(if (accountsExpanded) R.drawable.ic_expanded_arrow_big_cell_xml else R.drawable.ic_expand_arrow_big_cell)
        }
    }

    override fun onContinue() {
        // A missing extra counts as false. When it is true, the caller gets SUCCESS back instead
        // of a new screen.
        if (intent.getBooleanExtra("create_load_inside_app_arg", false)) {
            setResult(RESULT_OK, Intent().putExtra(base.BaseActivity.PopupBundlesKeys.KEY_RESULT, base.BaseActivity.PopupResultCode.SUCCESS))
            finish()
        } else {
            // An imported wallet goes to the tutorial and any other wallet to the main screen.
            // finishAffinity then closes this screen and those below it in the task, so back does
            // not return here.
            if (viewModel.walletImported) {
                startActivity(Intent(this@SelectAccountsActivity, TutorialActivity::class.java))
            } else {
                startActivity(Intent(this@SelectAccountsActivity, MainActivity::class.java))
            }
            finishAffinity()
        }
    }

    override fun onCountClick(count: Int?) {
        // The count may be null, yet continue is still enabled. The count is stored at once, while
        // posted values reach observers on a later main-thread pass, so the count is in place
        // before the button turns on.
        viewModel.accountCountSource.value = count
        viewModel.continueEnabled.postValue(true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySelectAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
