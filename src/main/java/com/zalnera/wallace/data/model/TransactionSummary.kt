/*
 * Describes one transaction: status, optional hash, addresses, nonce, and BigInteger amount and
 * gas figures.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

data class TransactionSummary(val status: TransactionStatus, val hash: String?, val fromAddress: String,
		val toAddress: String, val operativeInNetwork : String ,val nonce: Int, val amount: BigInteger, val gasLimit: BigInteger,
		val gasPrice: BigInteger)
