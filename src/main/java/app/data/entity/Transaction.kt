package app.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class Transaction(
    var walletId: Int = -1,
    var addressFrom: String = "",
    var addressTo: String = "",
    var network: String = "",
    var status: String = "",
    var transactionType: String = "",
    var txHash: String = "",
    var nonce: Int = -1,
    var amount: String = "",
    var symbol: String = "",
    var fromSymbol: String = "",
    var toSymbol: String = "",
    var globalCurrencyIdFrom: Int = -1,
    var globalCurrencyIdTo: Int = -1,
    var nativeSymbol: String = "",
    var gasLimit: String = "",
    var spentGas: String = "",
    var gasPrice: String = "",
    var decimalNumber: Int = -1,
    var exception: String = "",
    var blockExplorer: String = "",
    var timestamp: String = "",
    var price: String = "",
    var amountTo: String = "-1",
    var decimalNumberTo: Int = -1
) : Parcelable {

    /**
     * Declared in the body, so it is neither written to the parcel nor part of equals; a parcel
     * round trip leaves it at 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "transactionId")
    var id: Long = 0

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel field for field; adding or
     * moving a field means changing both.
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
         * Arguments are read in constructor order. The !! throws if a null string was written,
         * which cannot happen while every field stays non-null.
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

        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}
