/*
 * Turns each WalletEvent from the wallet screen into a UI action on the WalletFragment it holds:
 * starting an activity with a right-to-left slide, changing the selected row in the fragment's
 * wallet adapter, clearing the search field, or showing a message. Because it is a function of
 * type (WalletEvent) -> Boolean, an instance can be passed wherever such a handler is expected.
 * The currency detail, filter and menu screens are started through the fragment's activity-result
 * launchers, so their results come back to the fragment. The other screens use startActivity and
 * return nothing. requireContext and requireActivity throw if the fragment is detached, so events
 * must be handled while it is attached.
 */
package app.filter

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity
import com.zalnera.wallace.presentation.main.FilterActivity
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity
import com.zalnera.wallace.presentation.main.TransactionDetailActivity
import com.zalnera.wallace.presentation.main.WalletFragment
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity
import util.showMessage

/**
 * The fragment is read when each event is handled, not cached, so each branch sees its current
 * context, adapter and binding.
 */
class WalletEventHandler(private val fragment: WalletFragment) : (WalletEvent) -> Boolean {

    /**
     * Every branch consumes the event, so the result is always true.
     */
    override fun invoke(param: WalletEvent): Boolean {
        // The ten branches cover all ten WalletEvent subclasses, one each.
        when (param) {
            is WalletEvent.GlobalCurrencyClick -> {
                // The three string extras are copied from the click as display text, so the detail
                // screen gets already formatted values rather than numbers.
                val intent = Intent(fragment.requireContext(), GlobalCurrencyDetailActivity::class.java)
                intent.putExtra("global_currency_balance_arg", param.globalCurrencyFormattedBalance)
                intent.putExtra("global_currency_fiat_balance_arg", param.globalCurrencyFiatBalance)
                intent.putExtra("global_currency_symbol_arg", param.globalCurrencySymbol)
                // The !! throws before launch if the click carries no currency.
                intent.putExtra("w_globalcurrency_arg", param.globalCurrency!!)
                // Launching through cryptoBuyLauncher sends the detail screen's result to that
                // launcher's callback in the fragment.
                fragment.cryptoBuyLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(fragment.requireActivity(), R.anim.slide_in_right, R.anim.slide_out_left))
            }

            is WalletEvent.BuyClick -> {
                val intent = BuyAccountSelectorActivity.newIntent(fragment.requireActivity(), null)
                val options = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                // With plain startActivity no result comes back, unlike the currency detail,
                // filter and menu screens.
                fragment.startActivity(intent, options.toBundle())
            }

            is WalletEvent.GlobalCurrencySelected -> {
                val defaultCryptoListAdapter = fragment.mBackDownWalletAdapter
                val globalCurrency = param.globalCurrency
                // selectedPosition -1 means nothing is selected. The three branches select, toggle
                // off, or move the selection.
                if (defaultCryptoListAdapter.selectedPosition <= -1) {
                    // If the currency is not in items, indexOf returns -1, so the selection stays
                    // empty.
                    defaultCryptoListAdapter.selectedPosition = defaultCryptoListAdapter.items.indexOf(globalCurrency)
                    defaultCryptoListAdapter.refreshItem(defaultCryptoListAdapter.selectedPosition)
                } else if (defaultCryptoListAdapter.selectedPosition == defaultCryptoListAdapter.items.indexOf(globalCurrency)) {
                    defaultCryptoListAdapter.selectedPosition = -1
                    // indexOf again gives the row that was selected, so that row is redrawn
                    // without its highlight.
                    defaultCryptoListAdapter.refreshItem(defaultCryptoListAdapter.items.indexOf(globalCurrency))
                } else {
                    // Example: with 2 selected, tapping item 5 refreshes row 2 as unselected
                    // first, then row 5 as selected.
                    val prePosition = defaultCryptoListAdapter.selectedPosition
                    // Clearing before the refresh makes the old row redraw without the highlight.
                    defaultCryptoListAdapter.selectedPosition = -1
                    defaultCryptoListAdapter.refreshItem(prePosition)
                    defaultCryptoListAdapter.selectedPosition = defaultCryptoListAdapter.items.indexOf(globalCurrency)
                    defaultCryptoListAdapter.refreshItem(defaultCryptoListAdapter.selectedPosition)
                }
            }

            is WalletEvent.NotInNewDesignClick -> {
                (fragment.requireActivity() as MainActivity).showMessage("Not in new design V1")
            }

            is WalletEvent.FilterClick -> {
                val intent: Intent = FilterActivity.getIntent(fragment.requireContext(), param.filterType)
                // Launching through settingsLauncher sends FilterActivity's result back to the
                // fragment.
                fragment.settingsLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left))
            }

            is WalletEvent.MenuClick -> {
                val intent = MenuWalletActivity.newIntent(fragment.requireContext())
                // The menu screen's result comes back through walletDetailsLauncher.
                // WalletViewModel.openWalletSetup reloads the name and balances when a wallet is
                // added from this menu.
                fragment.walletDetailsLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left))
            }

            is WalletEvent.TransactionClick -> {
                // The WTransaction object itself goes into the intent, and null goes in the third
                // argument.
                val trIntent = TransactionDetailActivity.newIntent(fragment.requireContext(), param.wTransaction, null)
                val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                fragment.startActivity(trIntent, optionsCompat.toBundle())
            }

            is WalletEvent.SearchClearClick -> {
                // with makes searchField the receiver, so isExpanded, binding and query below are
                // members of the search field, not of the fragment.
                with(fragment.binding.searchField) {
                    // A collapsed search field is left untouched.
                    if (isExpanded) {
                        // The cancel action runs first; afterwards the clear button is hidden and
                        // both the query and the visible text are emptied.
                        binding.collapsedSearchText.performClick()
                        binding.closeSearchBarButton.visibility = View.GONE
                        query = ""
                        binding.searchEdittext.setText("")
                    }
                }
            }

            is WalletEvent.TransactionClaimClick -> {
                // Claim transactions open a separate detail screen, built by createIntent instead
                // of newIntent.
                val trIntent = TransactionClaimDetailActivity.createIntent(fragment.requireContext(), param.wTransaction)
                val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                fragment.startActivity(trIntent, optionsCompat.toBundle())
            }

            is WalletEvent.WebLinkClick -> {
                // The URL is opened exactly as the click supplied it, with no changes made here.
                val intent = WebActivity.newIntent(fragment.requireContext(), param.urlBlockExplorer)
                val animations = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                fragment.startActivity(intent, animations.toBundle())
            }
        }
        return true
    }
}
