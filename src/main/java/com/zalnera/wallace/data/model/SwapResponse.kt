/*
 * Swap result: nullable optimal amount and transaction, with optional error and hash text.
 */
package com.zalnera.wallace.data.model

import app.data.entity.Transaction
import java.math.BigInteger

data class SwapResponse(val optimalAmount: BigInteger?, val swapTransaction: Transaction?, val error:String= "", val hash:String = "")
