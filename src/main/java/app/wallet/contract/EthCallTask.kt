/*
 * Makes an eth_call for the ABI function against the LATEST block. The transaction comes from
 * SmartContractOperator.buildEthCallTransaction with the method name, and the calling thread
 * blocks on get until web3j answers. A null web3j throws NullPointerException, and request
 * failures surface from get as ExecutionException.
 */
package app.wallet.contract

import org.web3j.protocol.core.DefaultBlockParameterName as BlockTag
import com.zalnera.wallace.dlt.SmartContractOperator
import org.web3j.abi.datatypes.Function as ContractFunction
import org.web3j.protocol.core.methods.response.EthCall as EthCallResponse
import kotlin.jvm.internal.Lambda

class EthCallTask(
    private val operator: SmartContractOperator,
    private val contractAddress: String,
    private val methodName: String,
    private val params: ContractFunction
) : Lambda<Any>(0), () -> Any {
    @Throws(Exception::class)
    override fun invoke(): Any {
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
