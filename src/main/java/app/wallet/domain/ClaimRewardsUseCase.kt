/*
 * Decides whether the user may claim rewards, gathers the server signatures a claim needs,
 * estimates its fee and sends the claim on chain. verifyCanClaim runs first: it reads the rewards
 * address held by locationUpdateControl and the cached rewards info, then either returns a
 * selection result explaining why no claim is possible or moves on to getClaimSignatures. That
 * method signs a hash of the address and a fresh random number and asks the rewards repository for
 * a claim, calling getSecondSignature when a signature comes back null or empty. claimOnNode and
 * claim then take the resulting RewardsClaim to a node: the first estimates the fee, and the
 * second submits the claim, stores it as a local transaction and refreshes rewards and balances.
 */
package app.wallet.domain

import app.result.ResultFactory
import com.zalnera.wallace.data.model.ClaimId
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsClaim
import com.zalnera.wallace.data.model.RewardsTier
import com.zalnera.wallace.data.model.SignCredentials
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.RewardsClaimResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import com.zalnera.wallace.service.LocationUpdateControl
import app.data.entity.Transaction
import app.data.entity.Wallet
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.RewardsRepository
import app.repository.TransactionStore
import app.repository.WalletRepository
import app.util.to256BitArray
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.core.DefaultBlockParameterName.PENDING
import org.web3j.utils.Numeric
import app.logging.CryptoUtils
import app.logging.RemoteLog
import app.network.NodeListUtils

/**
 * getClaimSignatures and claim read the current rewards address and wallet id from
 * locationUpdateControl, so those must be set before either runs. claimOnNode passes this instance
 * itself to EstimateClaimFeeCoroutine.
 */
class ClaimRewardsUseCase(
    internal val rewardsRepository: RewardsRepository,
    private val walletRepository: WalletRepository,
    private val transactionRepository: TransactionStore,
    private val locationUpdateControl: LocationUpdateControl,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val networkRepository: NetworkRepository,
    internal val smartContractOperator: SmartContractOperator,
    private val balanceRepository: BalanceRepository,
    private val accountRepository: AccountRepository
) {

    private val logger = RemoteLog()

    /**
     * Checks run in a fixed order, and the first that matches picks the result. Any exception,
     * including one from getClaimSignatures, becomes a WError rather than propagating.
     */
    suspend fun verifyCanClaim(): WResult<RewardsResult> {
        try {
            val address: RewardsAddress? = locationUpdateControl.uploadRewardsAddress.value
            val info = rewardsRepository.rewardsInfo.value
                ?: return WError(IllegalStateException("No rewards info"))

            // A claim proceeds only when the user is enabled and the address is non-null and
            // non-empty; failing either one leads to the diagnosis branch.
            if (!info.isUserEnabledToClaim || address?.isNotEmpty != true) {

                // Worked example: a first location three days ago gives rightNow - 3 days, which
                // is greater than rightNow - 7 days, so the user gets CreateSelection. At ten days
                // ago the check fails and the tier is tested next.
                val rightNow = System.currentTimeMillis() / 1000L

                // without a first location the timestamp is pushed into the future so the check below fails
                val firstLocationMinusRightNow = (info.firstLocationTimestamp?.seconds
                    ?: (rightNow + (2 * sevenDaysInSeconds)))
                // Blacklisting is tested before the location age, so a blacklisted user is always
                // dismissed whatever else holds.
                if (info.isUserBlacklisted) {
                    logger.logInfo(TAG, "User is blacklisted")
                    return WSuccess(DismissedResult())
                } else if (firstLocationMinusRightNow > (rightNow - sevenDaysInSeconds)) {
                    logger.logInfo(TAG, "No first location timestamp")
                    return WSuccess(CreateSelection())
                } else if (info.tier == RewardsTier.LEVEL_1) {
                    logger.logInfo(TAG, "TIER 1 try to claim")

                    return WSuccess(NoneResult())
                } else if ((info.currentGeoBalance ?: BigInteger.ZERO) < minimumClaimAmount) {
                    // A null geo balance counts as zero, so it also falls below minimumClaimAmount
                    // and yields ImportSelection.
                    logger.logInfo(TAG, "User try to claim with not enough GEOS -> Quantity < 5 GEO")
                    return WSuccess(ImportSelection())
                } else {
                    logger.logInfo(TAG, "No obvious reason but still cannot claim")
                    return WSuccess(AccountSelection())
                }
            } else {
                //we are good to go
                val polygonNetwork = networkRepository.networkDao.getPolygonNetwork() ?: throw IllegalStateException("No polygon network url cached?")
                // Throws if no node can be picked; the catch below turns this into a WError.
                val nodeUrl = NodeListUtils.pickNodeOrNull(WNetwork(polygonNetwork).nodeList) ?: throw IllegalStateException("Polygon network cached without node urls?")
                logger.logInfo(TAG, "Checking currency balance at $nodeUrl for address $address")
                // The non-null assertion holds here because this branch is reached only when
                // address?.isNotEmpty is true, which needs a non-null address.
                val balance = smartContractOperator.getCurrencyBalance(nodeUrl, address!!.value)
                logger.logInfo(TAG, "Got a polygon balance of $balance")
                // A zero or negative currency balance on the node ends the check with
                // RecoverSelection before any signing is attempted.
                if (balance <= BigInteger.ZERO) {
                    return WSuccess(RecoverSelection())
                }
            }
            // Reached only from the enabled branch with a positive node balance, because every
            // path in the diagnosis branch returns.
            return getClaimSignatures()
        } catch (e: Exception) {
            return ResultFactory.logAndWrapError(
                logger,
                TAG,
                "verifyCanClaim",
                e,
                e,
            )
        }
    }

    /**
     * The non-null assertions throw when no address or wallet id is set. This method has no catch
     * of its own, so such exceptions reach the caller, and verifyCanClaim wraps them.
     */
    suspend fun getClaimSignatures(): WResult<RewardsResult> {
        val address: RewardsAddress = locationUpdateControl.uploadRewardsAddress.value!!
        val walletId: WalletId = locationUpdateControl.uploadWalletId.value!!

        // Throws when no credentials can be built for this wallet and address.
        val sC: SignCredentials = SignCredentials.getRewardsSignCredentials(
            walletId,
            address,
            retrieveWallaceWalletUseCase,
            walletRepository,
            accountRepository
        ) ?: throw IllegalArgumentException("Could not recover rewards wallet ")
        // The message is the SHA3 hash of the address hex followed by the random value's hex, each
        // without its leading two characters. Numeric.toHexString adds a 0x prefix, and
        // substring(2) removes it.
        val random = sC.get256BitRandomNumber()
        //get the messages to sign

        val uhash = CryptoUtils.hashSha3(address.value.substring(2) + Numeric.toHexString(random.to256BitArray()).substring(2))
        // The hash is signed without its first two characters.
        val signature = CryptoUtils.signMessageHex(sC.credentials, uhash.substring(2))

        // On success both signatures must be present to finish here. If either is null or empty, a
        // second round is made with the same credentials. An error passes its throwable through
        // unchanged.
        return when (val signatureResult = rewardsRepository.performClaim(address, random, signature, uhash)) {
            is WSuccess -> {
                val one = signatureResult.data.signatureOne.isNullOrEmpty()
                val two = signatureResult.data.signatureTwo.isNullOrEmpty()
                if (one || two) {
                    // we need to sign it a second time anyway
                    getSecondSignature(sC, signatureResult.data)
                } else WSuccess(ClaimSuccess(RewardsClaim(signatureResult.data)))
            }
            is WError -> WError(signatureResult.throwable)
        }
    }

    /**
     * Builds a new random number and hash from the address returned in the first response, rather
     * than the one from locationUpdateControl, and sends them with that response's claimId. Its
     * result replaces the first response entirely.
     */
    suspend fun getSecondSignature(
        sC: SignCredentials,
        data: RewardsClaimResponse
    ): WResult<RewardsResult> {
        val random = sC.get256BitRandomNumber()
        val uhash = CryptoUtils.hashSha3(data.address.substring(2) + Numeric.toHexString(random.to256BitArray()).substring(2))

        // The address is rebuilt with RewardsAddress.fromOrEmpty from the response's address
        // string.
        val res = rewardsRepository.getClaimSecondSignature(
            data.claimId,
            RewardsAddress.fromOrEmpty(data.address),
            random,
            CryptoUtils.signMessageHex(sC.credentials, uhash.substring(2)),
            uhash,
        )
        return when (res) {
            is WSuccess -> {
                WSuccess(ClaimSuccess(RewardsClaim(res.data)))
            }
            is WError -> {
                WError(res.throwable)
            }
        }
    }

    suspend fun claimOnNode(
        address: RewardsAddress,
        gasPrice: BigInteger,
        network: WNetwork,
        claimId: ClaimId,
        amount: BigInteger,
        signature: String,
        secondSignature: String
    ): WResult<EstimatedOperationValues> {
        // The node is chosen here, before the switch to the IO dispatcher; only the estimate
        // itself runs there.
        val nodeUrl = NodeListUtils.pickNode(network.nodeList)
        // The claim's fee, estimated on the node; the call runs on the IO dispatcher so the
        // caller's context is not blocked.
        return withContext(Dispatchers.IO) {
            EstimateClaimFeeCoroutine(
                this@ClaimRewardsUseCase, nodeUrl, address, gasPrice, claimId, amount, signature, secondSignature
            )()
        }
    }

    /**
     * Needs a RewardsClaim holding both signatures and the estimate from claimOnNode. It uses the
     * gas price given by the caller instead of any price stored in the estimate. Any failure,
     * including one from claimGeos, is logged and returned as a WError.
     */
    suspend fun claim(
        rewardsClaim: RewardsClaim,
        network: WNetwork,
        currency: WCurrency,
        inputGasPrice: BigInteger,
        estimatedOperationValues: EstimatedOperationValues
    ): WResult<WTransaction> {
        try {
            logger.logDebug(TAG, "Claiming with inputGasPrice of $inputGasPrice and $estimatedOperationValues")

            val nodeUrl = NodeListUtils.pickNode(network.nodeList)

            val walletId: WalletId = locationUpdateControl.uploadWalletId.value!!

            val wallet: Wallet =
                walletRepository.getWalletById(walletId) ?: throw IllegalStateException("No rewards wallet?")

            val sC: SignCredentials = SignCredentials.getRewardsSignCredentials(
                WalletId(wallet.id),
                rewardsClaim.address,
                retrieveWallaceWalletUseCase,
                walletRepository,
                accountRepository
            )
                ?: throw IllegalArgumentException("Could not build sign credentials")

            // The estimated gas limit is parsed as a decimal string; a malformed value throws
            // NumberFormatException, which is caught below.
            val gasLimit = BigInteger(estimatedOperationValues.estimatedGasLimit)

            // The nonce is the one claimGeos' transaction manager signs with: the pending count.
            val nonce = smartContractOperator.transactionCount(nodeUrl, sC.credentials.address, PENDING)
            // The chain id arrives as 0x-prefixed hex, so its first two characters are removed
            // before it is parsed in base 16. For example, "0x10" gives 16.
            val claimResult = smartContractOperator.claimGeos(
                nodeUrl = nodeUrl,
                credentials = sC.credentials,
                contractAddress = rewardsRepository.claimContractAddress,
                gasPrice = inputGasPrice,
                gasLimit = gasLimit,
                chainId = network.chainId.substring(2).toLong(16),
                amountToken = rewardsClaim.amount,
                signature1 = rewardsClaim.signatureOne,
                signature2 = rewardsClaim.signatureTwo,
                claimId = rewardsClaim.claimId.value
            )

            val inputData = when (claimResult) {
                is WError -> throw claimResult.throwable
                is WSuccess -> claimResult.data
            }
            // The record runs from the claim contract to the signer's address and is saved with
            // status SUCCESS as soon as claimGeos returns. Its hash is the string that claimGeos
            // returned, and its timestamp is in milliseconds.
            val tx = Transaction(
                walletId = wallet.id.toInt(),
                addressFrom = rewardsRepository.claimContractAddress,
                addressTo = sC.credentials.address,
                network = network.network,
                status = TransactionStatus.SUCCESS.toString(),
                transactionType = TransactionType.CLAIM.toString(),
                txHash = inputData,
                nonce = nonce,
                amount = rewardsClaim.amount.toString(),
                symbol = "GEO",
                // The amount is in GEO's smallest unit; GEO's decimals on Polygon are those of the
                // claim's Polygon currency (18), the only decimals the claim is given.
                decimalNumber = currency.decimalNumber,
                decimalNumberTo = 0,
                nativeSymbol = currency.currencySymbol,
                gasLimit = estimatedOperationValues.estimatedGasLimit,
                gasPrice = inputGasPrice.toString(),
                blockExplorer = network.blockExplorerUrl,
                timestamp = System.currentTimeMillis().toString(),
                price = currency.price.orEmpty()
            )

            // The transaction is stored before rewards and balances are refreshed, so the stored
            // record exists by the time those refreshes start.
            transactionRepository.insertTransaction(tx)

            val res = WTransaction(tx)
            // Refreshing rewards with true and requesting a balance refresh bring the cached claim
            // state and balances up to date after the claim.
            if (claimResult is WSuccess) {
                rewardsRepository.refreshRewards(true)
                balanceRepository.requestRefresh()
            }
            return WSuccess(res)
        } catch (e: Exception) {
            return ResultFactory.logAndWrapError(logger, TAG, "claim failed", e, e)
        }
    }

    companion object {
        private const val TAG = "ClaimRewardsContract"
        /**
         * 7 days converted to seconds is 604800. verifyCanClaim compares it against timestamps in
         * epoch seconds.
         */
        private val sevenDaysInSeconds = TimeUnit.SECONDS.convert(7, TimeUnit.DAYS)
        /**
         * 5 followed by 18 zeros, which is 5 GEO in its smallest unit at 18 decimals. This matches
         * the 5 GEO threshold named in verifyCanClaim's log message.
         */
        private val minimumClaimAmount = BigInteger("5000000000000000000")
    }
}
