/*
 * Wraps a Transaction entity for display, copying its fields into mutable properties when
 * constructed and deriving shortened addresses, logo file names and enum-typed status and type.
 * Parceling writes only the wrapped entity, and the Creator builds a new wrapper from it. That way
 * every derived property is recomputed on the receiving side, while edits made to the copied
 * properties are not carried over.
 */
package com.zalnera.wallace.data.model

import android.os.Parcel
import android.os.Parcelable

import app.data.entity.Transaction

class WTransaction(val transaction: Transaction) : Parcelable {
	var walletId = transaction.walletId
	var addressFrom = transaction.addressFrom
	var addressTo = transaction.addressTo
	/**
	 * Keeps the first and last four characters, so "0xab12cd34" becomes "0xab...cd34"; an address
	 * shorter than four characters makes substring throw.
	 */
	var addressTrimmedFrom = transaction.addressFrom.substring(0, 4) + "..." + transaction.addressFrom.substring(transaction.addressFrom.length - 4, transaction.addressFrom.length)
	var addressTrimmedTo = transaction.addressTo.substring(0, 4) + "..." + transaction.addressTo.substring(transaction.addressTo.length - 4, transaction.addressTo.length)
	var network = transaction.network
	/**
	 * valueOf throws IllegalArgumentException unless the stored string exactly matches a constant
	 * name.
	 */
	var status = TransactionStatus.valueOf(transaction.status)
	var transactionType = TransactionType.valueOf(transaction.transactionType)
	var txHash = transaction.txHash
	var nonce = transaction.nonce
	var amount = transaction.amount
	var symbol = transaction.symbol
	var fromSwapSymbol = transaction.fromSymbol
	var toSwapSymbol = transaction.toSymbol
	var nativeSymbol = transaction.nativeSymbol
	var gasLimit = transaction.gasLimit
	var spentGas = transaction.spentGas
	var gasPrice = transaction.gasPrice
	var decimalNumber = transaction.decimalNumber
	var exception = transaction.exception
	var blockExplorer = transaction.blockExplorer
	/**
	 * A currency id of 42 gives "42.png".
	 */
	var currencyLogoEndingFrom = transaction.globalCurrencyIdFrom.toString() + ".png"
	var currencyLogoEndingTo = transaction.globalCurrencyIdTo.toString() + ".png"
	var timestamp = transaction.timestamp
	var price = transaction.price
	var amountTo = transaction.amountTo
	var decimalNumberTo = transaction.decimalNumberTo
	// First and last four characters of the hash, or empty when there is no hash yet
	var hashTrimmed = if (transaction.txHash.isNotEmpty()) transaction.txHash.substring(0, 4) + "..." + transaction.txHash.substring(transaction.txHash.length - 4, transaction.txHash.length) else ""

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		transaction.writeToParcel(out, flags)
	}

	class Creator : Parcelable.Creator<WTransaction> {
		override fun createFromParcel(parcel: Parcel): WTransaction {
			return WTransaction(Transaction.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<WTransaction?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where Android looks for it when
		 * unparceling.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<WTransaction> = Creator()
	}
}
