/*
 * Holds one transaction and a display mode in LiveData, both set in init, and turns user actions
 * into TransactionEffect values on effects for the view to handle. Each emitter reads the current
 * transaction and emits nothing when it is null; the receipt emitter also needs a PENDING or
 * SUCCESS status.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.WTransaction

class TransactionViewModel(
    transaction: WTransaction,
    mode: TransactionViewMode?,
) : BaseViewModel() {

    enum class TransactionViewMode {
        VISUALIZE,
        AFTER_OPERATION,
    }

    val transactionLiveData = MutableLiveData<WTransaction>()
    val modeLiveData = MutableLiveData<TransactionViewMode>()
    private val effectLiveData = MutableLiveData<TransactionEffect>()
    val effects: LiveData<TransactionEffect> = effectLiveData

    init {
        this.modeLiveData.value = mode ?: TransactionViewMode.VISUALIZE
        this.transactionLiveData.value = transaction
    }

    fun emitTxHash() {
        transactionLiveData.value?.let {
            effectLiveData.value = TransactionEffect.ShowTxHash(it.txHash)
        }
    }

    fun emitTxHashIfConfirmed() {
        if(transactionLiveData.value?.status == TransactionStatus.PENDING
            || transactionLiveData.value?.status == TransactionStatus.SUCCESS) {
            // A missing hash becomes an empty string, so ShowReceipt never receives null from
            // here.
            effectLiveData.value = TransactionEffect.ShowReceipt(transactionLiveData.value?.txHash ?: "" )
        }
    }

    // The detail screens' click classes: DetailRetryClick sits on the hash row, which copies the
    // hash, and DetailCopyClick on the explorer button, which opens the explorer.
    fun onRetryClick() = emitTxHash()

    fun onCopyClick() = openBlockExplorer()

    fun openBlockExplorer() {
        transactionLiveData.value?.let {
            // Joins by plain concatenation: a base ending in / with hash abc gives base + tx/abc,
            // and no slash is inserted before tx/.
            effectLiveData.value = TransactionEffect.OpenUrl(it.blockExplorer + "tx/" + it.txHash)
        }
    }
}
