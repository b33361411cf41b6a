package l5

import com.zalnera.wallace.data.model.presentation.MnemonicWord

/**
 * The new-mnemonic screen's events: what its grids show and which buttons are live.
 */
sealed class Event {
    class ConfirmWords(val words: List<MnemonicWord>) : Event()
    class ContinueEnabled(val enabled: Boolean) : Event()
    class CopyEnabled(val enabled: Boolean) : Event()
    class ConfirmAdapterStatus(val status: List<MnemonicWord>) : Event()
    class SelectableAdapterStatus(val status: List<MnemonicWord>) : Event()
    class WordSelected(val word: MnemonicWord) : Event()
    class ExitScreen : Event()
    class WalletCreated : Event()
}
