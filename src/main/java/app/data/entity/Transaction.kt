/*
 * Carries one wallet transaction's details between Android components as a Parcelable.
 * writeToParcel writes the 25 constructor fields in declaration order, and TransactionCreator
 * reads them back in the same order to rebuild the object, so the two sequences must change
 * together. Omitted string fields default to empty text, numeric fields default to -1, and
 * amountTo defaults to the text "-1".
 */
package app.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.PrimaryKey

data class Transaction(
    @JvmField var walletId: Int = -1,
    @JvmField var addressFrom: String = "",
    @JvmField var addressTo: String = "",
    @JvmField var network: String = "",
    @JvmField var status: String = "",
    @JvmField var transactionType: String = "",
    @JvmField var txHash: String = "",
    @JvmField var nonce: Int = -1,
    @JvmField var amount: String = "",
    @JvmField var symbol: String = "",
    @JvmField var fromSymbol: String = "",
    @JvmField var toSymbol: String = "",
    @JvmField var globalCurrencyIdFrom: Int = -1,
    @JvmField var globalCurrencyIdTo: Int = -1,
    @JvmField var nativeSymbol: String = "",
    @JvmField var gasLimit: String = "",
    @JvmField var spentGas: String = "",
    @JvmField var gasPrice: String = "",
    @JvmField var decimalNumber: Int = -1,
    @JvmField var exception: String = "",
    @JvmField var blockExplorer: String = "",
    @JvmField var timestamp: String = "",
    @JvmField var price: String = "",
    @JvmField var amountTo: String = "-1",
    @JvmField var decimalNumberTo: Int = -1
) : Parcelable {

    /**
     * Because id is not written to the parcel, a copy rebuilt by TransactionCreator comes back
     * with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Long = 0

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format, since a Parcel stores no field names. Each write must
     * sit at the same position as its read in createFromParcel, or values shift into the wrong
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(walletId)
        writeString(addressFrom)
        writeString(addressTo)
        writeString(network)
        writeString(status)
        writeString(transactionType)
        writeString(txHash)
        writeInt(nonce)
        writeString(amount)
        writeString(symbol)
        writeString(fromSymbol)
        writeString(toSymbol)
        writeInt(globalCurrencyIdFrom)
        writeInt(globalCurrencyIdTo)
        writeString(nativeSymbol)
        writeString(gasLimit)
        writeString(spentGas)
        writeString(gasPrice)
        writeInt(decimalNumber)
        writeString(exception)
        writeString(blockExplorer)
        writeString(timestamp)
        writeString(price)
        writeString(amountTo)
        writeInt(decimalNumberTo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
    }

    @Suppress("UNCHECKED_CAST")
    class TransactionCreator : Parcelable.Creator<Transaction> {
        /**
         * Arguments are read positionally in exactly the order writeToParcel wrote them. The !!
         * calls throw if a string comes back null, which writeToParcel never produces because
         * every String field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): Transaction = parcel.run {
            Transaction(
                readInt(), readString()!!, readString()!!, readString()!!,
                readString()!!, readString()!!, readString()!!, readInt(),
                readString()!!, readString()!!, readString()!!, readString()!!,
                readInt(), readInt(), readString()!!, readString()!!,
                readString()!!, readString()!!, readInt(), readString()!!,
                readString()!!, readString()!!, readString()!!, readString()!!,
                readInt()
            )
        }

        /**
         * Supplies the null-filled array that the framework requests when unparceling arrays of
         * Transaction.
         */
        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}
