/*
 * Reads the holder's allowance for the spender through abi, blocking the calling thread until the
 * result arrives.
 */
package com.zalnera.wallace.dlt

import com.zalnera.wallace.dlt.abi.Abi
import java.math.BigInteger

class AllowanceFetcher(
    private val abi: Abi,
    private val holder: String,
    private val spender: String
) : () -> BigInteger {

    override fun invoke(): BigInteger =
        abi.allowance(holder, spender).sendAsync().get()
}
