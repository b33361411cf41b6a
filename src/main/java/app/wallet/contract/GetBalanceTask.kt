/*
 * Asks the Abi for the balance of the address and blocks until the BigInteger result arrives.
 */
package app.wallet.contract

import com.zalnera.wallace.dlt.abi.Abi
import java.math.BigInteger
import kotlin.jvm.internal.Lambda

class GetBalanceTask(
    private val abi: Abi,
    private val address: String
) : Lambda<Any>(0), () -> Any {

    @Throws(Exception::class)
    override fun invoke(): Any = abi.getBalance(address).sendAsync().get() as BigInteger
}
