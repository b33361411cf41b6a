package app.di2

import app.logging.RemoteLog
import com.zalnera.wallace.dlt.SmartContractOperator
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The contract operator that the send, swap, fee and claim use cases sign and call contracts
 * through; one instance, logging to the shared RemoteLog.
 */
object SmartContractModule {
    val smartContractModule: Module = module {
        single<SmartContractOperator> { SmartContractOperator(get<RemoteLog>()) }
    }
}
