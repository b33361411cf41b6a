package mnemonic

import com.zalnera.wallace.presentation.wallet.create.GenerateMnemonicActivity

/**
 * The sections of the mnemonic creation screen, as DispatchingCallback kind 12 shows them: the
 * intro, the words to keep, their confirmation, the check that failed on a word out of order, and
 * the end once all twelve are confirmed.
 */
object MnemonicState {
    enum class Step { START, CREATION, CONFIRMATION, CHECK, DONE }
}

// Where GenerateMnemonicActivity.scrollContentTo scrolls as a section opens: the intro, the words
// and their confirmation each start at the top of the content.
object IntroScrollAction : () -> Int {
    override fun invoke() = 0
}

object CreationScrollAction : () -> Int {
    override fun invoke() = 0
}

object ConfirmScrollAction : () -> Int {
    override fun invoke() = 0
}

/** The failed check's message is at the end of the content. */
class ScrollToBottomAction(private val activity: GenerateMnemonicActivity) : () -> Int {
    override fun invoke() = activity.binding.svContent.getChildAt(0)?.height ?: 0
}

/** The end goes back to the top of the content, for whichever screen hands itself in. */
class ScrollToTopAction(@Suppress("UNUSED_PARAMETER") activity: GenerateMnemonicActivity) : () -> Int {
    override fun invoke() = 0
}
