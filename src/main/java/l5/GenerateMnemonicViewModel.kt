package l5

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.MnemonicAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicSelectableAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicWord
import java.security.SecureRandom
import kotlinx.coroutines.launch
import mnemonic.MnemonicState
import org.web3j.crypto.MnemonicUtils

/**
 * Makes a new 12-word mnemonic for the wallet named [walletName], shows it, has the user confirm
 * its words in order and then stores the wallet with it.
 */
class GenerateMnemonicViewModel(
    val walletName: String,
    private val walletRepository: WalletRepository
) : BaseViewModel() {

    // Each step shows as one of the screen's sections (DispatchingCallback kind 12).
    enum class Step(val section: MnemonicState.Step) {
        INITIAL(MnemonicState.Step.START),
        KEEP_MNEMONIC(MnemonicState.Step.CREATION),
        VALIDATE_MNEMONIC(MnemonicState.Step.CONFIRMATION),
        ERROR_ORDER_MNEMONIC(MnemonicState.Step.CHECK),
        FINISHED(MnemonicState.Step.DONE)
    }

    val events = MutableLiveData<Event>()
    val stepState = MutableLiveData(Step.INITIAL)

    // 128 bits of entropy give the 12 words.
    val mnemonic: String = MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })

    val selectedWords = ArrayList<MnemonicWord>()

    /** Set when the wallet is stored: the first wallet of the app goes on to the tutorial. */
    var shouldShowTutorial = false

    private val words = mnemonic.split(" ")

    fun nextStep() {
        when (stepState.value) {
            Step.INITIAL -> {
                stepState.value = Step.KEEP_MNEMONIC
                events.value = Event.ConfirmWords(words.mapIndexed { i, word ->
                    MnemonicWord(word, i + 1, MnemonicAdapterStatus.NORMAL, MnemonicSelectableAdapterStatus.NORMAL, false)
                })
                events.value = Event.CopyEnabled(true)
                events.value = Event.ContinueEnabled(true)
            }
            Step.KEEP_MNEMONIC -> reset()
            Step.FINISHED -> {
                events.value = Event.ContinueEnabled(false)
                launch {
                    shouldShowTutorial = walletRepository.countWallets() == 0
                    walletRepository.createWallet(walletName, mnemonic)
                    events.value = Event.WalletCreated()
                }
            }
            else -> Unit
        }
    }

    /**
     * Starts the confirmation again: empty numbered slots above, the words shuffled below.
     */
    fun reset() {
        selectedWords.clear()
        stepState.value = Step.VALIDATE_MNEMONIC
        events.value = Event.CopyEnabled(false)
        events.value = Event.ContinueEnabled(false)
        events.value = Event.ConfirmAdapterStatus(words.mapIndexed { i, word ->
            MnemonicWord(word, i + 1, MnemonicAdapterStatus.EMPTY_WORD, null, false)
        })
        events.value = Event.SelectableAdapterStatus(words.mapIndexed { i, word ->
            MnemonicWord(word, i + 1, null, MnemonicSelectableAdapterStatus.NORMAL, false)
        }.shuffled())
    }
}
