package app.wallet.contract

import blockparam.BlockTag
import com.zalnera.wallace.dlt.SmartContractOperator
import contractabi.ContractFunction
import ethcall.EthCallResponse
import kotlin.jvm.internal.Lambda

class EthCallTask(
    private val operator: SmartContractOperator,
    private val contractAddress: String,
    private val methodName: String,
    private val params: ContractFunction
) : Lambda<Any>(0), () -> Any {
    @Throws(Exception::class)
    override fun invoke(): Any {
        // Blocks the calling thread until the call against the latest block returns; web3j must
        // already be set, else NullPointerException.
        return operator.web3j!!
            .ethCall(
                SmartContractOperator.buildEthCallTransaction(
                    operator,
                    methodName,
                    params
                ), BlockTag.LATEST
            )
            .sendAsync()
            .get() as EthCallResponse
    }
}
