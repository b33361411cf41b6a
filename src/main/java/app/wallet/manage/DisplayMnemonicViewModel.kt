/*
 * Loads a wallet's mnemonic phrase and turns it into numbered words for display. wordsLiveData
 * starts as an empty list. A coroutine then finds the wallet by id, reads the phrase through
 * getWalletLabel and posts the word list. If no wallet matches the id, the list stays empty.
 */
package app.wallet.manage

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.MnemonicAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicWord
import kotlinx.coroutines.launch

class DisplayMnemonicViewModel(
    private val walletId: Long,
    private val repository: WalletRepository
) : BaseViewModel() {

    // The entire mnemonic as a String
    internal var mnemonic = ""

    internal val wordsLiveData = MutableLiveData<ArrayList<MnemonicWord>>()

    init {
        // The list is set synchronously, so observers see an empty list before the load finishes.
        wordsLiveData.value = arrayListOf()
        launch {
            repository.getWalletById(WalletId(walletId))?.let { wallet ->

                mnemonic = repository.getWalletLabel(wallet)

                val wordList = ArrayList<MnemonicWord>().apply {
                    var i = 0
                    // The pre-increment numbers the words from 1: "a b c" gives a at 1, b at 2 and
                    // c at 3.
                    mnemonic.split(" ").forEach {
                        add(
                            MnemonicWord(
                                word = it,
                                position = ++i,
                                status = MnemonicAdapterStatus.NORMAL,
                                bottomStatus = null,
                                pairChecked = false
                            )
                        )
                    }
                }
                // postValue works from any thread, whatever dispatcher the launch uses.
                wordsLiveData.postValue(wordList)
            }
        }
    }
}
