/*
 * Runs the mnemonic creation flow. The generated words are shown in a two-column grid, then in two
 * three-column grids where the user taps them back in order. Button clicks go to the view model,
 * and the view model's events and stepState LiveData drive the screen through handleEvent and the
 * step observer. The activity also writes to the view model's selectedWords, stepState and events
 * itself when a word is tapped or back is pressed. Events are observed from onContentReady, while
 * the grids, buttons and step observer are wired in setupBackButton.
 */
package com.zalnera.wallace.presentation.wallet.create

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.DispatchingCallback
import app.popup.WalletCreatedPopup
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MnemonicWord
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity
import hb.onClick
import app.ui.binding.ActivityGenerateMnemonicBinding
import l5.Event
import l5.GenerateMnemonicViewModel
import l5.GenerateMnemonicViewModel.Step
import l5.MnemonicSelectableWordAdapter
import l5.MnemonicStatusAdapter
import l5.MnemonicWordAdapter
import app.search.widget.GridSpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.popup2.BasePopupActivity
import clipboard.copyToClipboard
import app.logging.AndroidUtils.dpToPx

class GenerateMnemonicActivity : BasePopupActivity(), MnemonicSelectableWordAdapter.OnWordSelectedListener,
    WalletCreatedPopup.WalletCreatedListener {

    override val tag = "GenerateMnemonicActivity"
    lateinit var binding: ActivityGenerateMnemonicBinding
    private val viewModel: GenerateMnemonicViewModel by viewModel {
        // The wallet name comes from the launching intent and falls back to an empty string when
        // the extra or the intent is missing.
        parametersOf(intent?.getStringExtra("wallet_name_arg") ?: "")
    }
    /**
     * One adapter per grid: rvCreation shows the generated words, rvConfirmTop collects the words
     * picked so far, and rvConfirmBottom offers words to tap.
     */
    private val creationAdapter: MnemonicStatusAdapter = MnemonicStatusAdapter(this)
    private val confirmAdapter: MnemonicWordAdapter = MnemonicWordAdapter(this)
    private val selectableAdapter: MnemonicSelectableWordAdapter = MnemonicSelectableWordAdapter(this)

    private var showBackButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateMnemonicBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onContentReady() {
        viewModel.events.observe(this, ::handleEvent)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        showBackButton = true

        // The grids get their layout managers, adapters and spacing here rather than in onCreate,
        // and they share the same adapter instances that handleEvent updates.
        with(binding) {
            rvCreation.apply {
                layoutManager = GridLayoutManager(this@GenerateMnemonicActivity, 2)
                adapter = creationAdapter
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        dpToPx(24)
                    )
                )
            }
            rvConfirmTop.apply {
                layoutManager = GridLayoutManager(this@GenerateMnemonicActivity, 3)
                adapter = confirmAdapter
                addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        dpToPx(16)
                    )
                )
            }
            rvConfirmBottom.apply {
                layoutManager = GridLayoutManager(this@GenerateMnemonicActivity, 3)
                adapter = selectableAdapter
                // The picked words come back as onWordSelected.
                selectableAdapter.listener = this@GenerateMnemonicActivity
                addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        dpToPx(16)
                    )
                )
            }

            wbContinue.onClick {
                viewModel.nextStep()
            }

            btCopyMnemonic.onClick {
                copyToClipboard(viewModel.mnemonic, getString(R.string.secure_wallet_toast_copied_mnemonic))
            }

            wbReset.onClick {
                viewModel.reset()
            }
        }

        // The observer is tied to this activity's lifecycle, so it only updates views while the
        // activity is active.
        viewModel.stepState.observe(this) { state ->
            // The creation grid shows the generated words; the confirm grids are used while validating them
            val validating = state == Step.VALIDATE_MNEMONIC ||
                state == Step.ERROR_ORDER_MNEMONIC ||
                state == Step.FINISHED
            with(binding) {
                rvCreation.isVisible = !validating
                rvConfirmTop.isVisible = validating
                rvConfirmBottom.isVisible = validating
                wbReset.isVisible = validating
                // The reset button shows in every validating step, but the order error message
                // shows only after a wrong tap.
                llOrderMessageError.isVisible = state == Step.ERROR_ORDER_MNEMONIC
            }
            // The step's titles, texts and sections.
            DispatchingCallback(this@GenerateMnemonicActivity, 12).onChanged(state.section)
        }
    }

    override fun onContinue() {
        // When the flow was opened from inside the app, it reports RESULT_OK to the caller instead
        // of starting a new screen.
        if (intent.getBooleanExtra("create_load_inside_app_arg", false)) {
            setResult(RESULT_OK)
            finish()
        } else {
            startActivity(if (viewModel.shouldShowTutorial) Intent(
                this,
                TutorialActivity::class.java
            ) else Intent(this, MainActivity::class.java))
            // finishAffinity closes this task's activities below the new screen, so back cannot
            // return into the creation flow.
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        // The !! assumes stepState already holds a value, and a null here throws.
        val step = viewModel.stepState.value!!
        // INITIAL leaves through the ExitScreen event, KEEP_MNEMONIC returns to INITIAL, both
        // validation steps start over with reset, and FINISHED only logs and stays.
        when (step) {
            Step.INITIAL -> {
                viewModel.events.value = Event.ExitScreen()
            }
            Step.KEEP_MNEMONIC -> {
                viewModel.stepState.value = Step.INITIAL
            }
            Step.VALIDATE_MNEMONIC -> {
                viewModel.reset()
            }
            Step.ERROR_ORDER_MNEMONIC -> {
                viewModel.reset()
            }
            Step.FINISHED -> {
                viewModel.logger.logInfo("GenerateMnemonicViewModel", "User finished creation, no going back!")
            }
        }
    }

    override fun onWordSelected(mnemonicWord: MnemonicWord) {
        // Positions are 1-based, and only the next expected word is accepted. For example, with
        // three words already selected, only position 4 passes.
        if (mnemonicWord.position == viewModel.selectedWords.size + 1) {
            viewModel.selectedWords.add(mnemonicWord)
            viewModel.events.value = Event.WordSelected(mnemonicWord)
            // Reaching position 12 in sequence completes the check and enables continue.
            if (mnemonicWord.position == 12) {
                viewModel.stepState.value = Step.FINISHED
                // Continue now stores the wallet (GenerateMnemonicViewModel.nextStep).
                viewModel.events.value = Event.ContinueEnabled(true)
            }
        } else {
            // Any out-of-order tap discards the whole selection, so the user must restart from the
            // first word.
            viewModel.selectedWords.clear()
            viewModel.stepState.value = Step.ERROR_ORDER_MNEMONIC
            viewModel.events.value = Event.ContinueEnabled(false)
        }
    }

    fun scrollContentTo(position: () -> Int) {
        // The 20 ms delay lets the layout settle first. The position lambda is evaluated when the
        // scroll runs, so it reads offsets at that moment rather than at the call.
        binding.svContent.postDelayed({ binding.svContent.smoothScrollTo(0, position()) }, 20L)
    }

    /**
     * Each event maps to exactly one UI update. The when covers every Event subtype this screen
     * handles.
     */
    fun handleEvent(event: Event) {
        when (event) {
            is Event.ConfirmWords -> {
                creationAdapter.words = event.words.toList()
            }
            is Event.ContinueEnabled -> {
                binding.wbContinue.isEnabled = event.enabled
            }
            is Event.CopyEnabled -> {
                binding.btCopyMnemonic.isEnabled = event.enabled
            }
            is Event.ConfirmAdapterStatus -> {
                confirmAdapter.status = event.status
            }
            is Event.SelectableAdapterStatus -> {
                selectableAdapter.status = event.status
            }
            is Event.WordSelected -> {
                confirmAdapter.addWord(event.word)
            }
            is Event.ExitScreen -> {
                // Calling the base onBackPressed skips this class's step handling and closes the
                // screen the normal way.
                super.onBackPressed()
            }
            is Event.WalletCreated -> {
                // Its continue comes back as onContinue.
                showDialog { WalletCreatedPopup() }
            }
        }
    }
}
