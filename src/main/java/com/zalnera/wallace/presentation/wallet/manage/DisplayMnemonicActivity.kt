/*
 * Shows a wallet's recovery phrase as a two-column word grid, with buttons to copy it and to
 * confirm that it was seen. The view model is keyed by the wallet id extra. Its wordsLiveData
 * reaches the adapter through the callback registered in onContentReady, and setupBackButton sets
 * up the header, the grid and both buttons. Continue returns RECENT_WALLET_MNEMONIC_DISPLAYED as
 * RESULT_OK, and onStop wipes the words from the view model and the adapter whenever the screen
 * stops.
 */
package com.zalnera.wallace.presentation.wallet.manage

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import databinding.ActivityDisplayMnemonicBinding
import app.search.widget.GridSpacingItemDecoration
import app.callbacks.DispatchingCallback
import app.wallet.manage.DisplayMnemonicViewModel
import app.wallet.manage.MnemonicAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.logging.AndroidUtils
import views.setClickListener

class DisplayMnemonicActivity : BasePopupActivity() {
    companion object {
        const val defaultIndex = 0
    }

    override val screenName: String
        get() = tag
    override val tag = "DisplayMnemonicActivity"
    /**
     * A missing intent or extra gives WalletId(-1).
     */
    private val viewModel: DisplayMnemonicViewModel by viewModel {
        parametersOf(
            WalletId(
                intent?.getLongExtra(
                    "wallet_id_arg",
                    -1L
                ) ?: -1L
            )
        )
    }
    private lateinit var binding: ActivityDisplayMnemonicBinding
    /**
     * Shared with the words callback and with onStop, which empties its word list directly.
     */
    @JvmField val adapter =
        MnemonicAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisplayMnemonicBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onContentReady() {
        // The words replace the adapter's; an empty list leaves them.
        viewModel.wordsLiveData.observe(this, DispatchingCallback(this, 13))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        with(binding) {
            with(includedHeader) {
                description.text = getString(R.string.recovery_phrase_title_screen)
            }

            with(rvMnemonic) {
                // The span count of 2 must match the first argument of GridSpacingItemDecoration,
                // or the spacing is computed for the wrong number of columns.
                layoutManager = GridLayoutManager(this@DisplayMnemonicActivity, 2)
                this.adapter = this@DisplayMnemonicActivity.adapter
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        AndroidUtils.dpToPx(28)
                    )
                )
            }

            with(wbContinue) {
                setClickListener {
                    // The result is set before onBackPressed so that it is attached when the
                    // activity finishes.
                    setResult(
                        RESULT_OK,

                        Intent().apply {
                            putExtra(
                                ManageWalletAction::class.java.name,
                                ManageWalletAction.RECENT_WALLET_MNEMONIC_DISPLAYED.ordinal
                            )
                        }
                    )

                    onBackPressed()
                }
            }

            with(btCopyMnemonic) {
                setClickListener {
                    // Copies the view model's mnemonic string, not the words the grid shows.
                    AndroidUtils.copyToClipboard(
                        this@DisplayMnemonicActivity,
                        viewModel.mnemonic,
                        getString(R.string.secure_wallet_toast_copied_mnemonic)
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        viewModel.run {
            // Clearing the list in place emits nothing, so observers are not told; a null value
            // skips the clear.
            wordsLiveData.value?.clear()
            mnemonic = ""
        }
        // The grid shows the adapter's own copy of the words, wiped as well.
        adapter.words.clear()
        // A full refresh is needed because the list was changed behind the adapter's back, with no
        // item-level notifications.
        adapter.notifyDataSetChanged()
    }
}
