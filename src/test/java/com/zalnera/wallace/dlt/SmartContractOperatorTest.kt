package com.zalnera.wallace.dlt

import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.ClaimId
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.web3j.abi.datatypes.Address
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/**
 * The contract operator of the app's Koin, on the EVM node stand-in behind the backend stand-in:
 * the rules and error paths under the send, swap and claim jobs.
 */
class SmartContractOperatorTest : AppTest() {
    private val ledger get() = backend.ledger
    private val node get() = backend.node
    private val url get() = "${backend.url}/evm/$CHAIN"
    private val operator get() = koin.get<SmartContractOperator>()
    private val sender = Credentials.create(KEY)
    private val gasPrice = BigInteger.valueOf(1_000_000_000L)

    // The stand-ins live as long as the class: each test starts from its own balances.
    @Before
    fun clearBalances() {
        ledger.setNativeBalance(CHAIN, OTHER, BigInteger.ZERO)
        listOf(TOKEN_A, TOKEN_B).forEach { token -> listOf(OTHER, sender.address).forEach { ledger.setTokenBalance(CHAIN, token, it, BigInteger.ZERO) } }
    }

    @Test
    fun aSendANodeRefusesGivesNoHashAndAnUnreachableNodeAZeroBalance() {
        ledger.setNativeBalance(CHAIN, sender.address, ETHER)
        val gasLimit = BigInteger(operator.getCurrencyEstimatedFee(gasPrice).estimatedGasLimit)

        // Signed for another chain, the transaction is refused.
        val refused = operator.sendCurrency(OTHER, ETHER / BigInteger.TEN, url, gasPrice, gasLimit, "1", sender)
        assertEquals(WException.Code.SEND_CURRENCY_RESULT_EMPTY_HASH, ((refused as WError).throwable as WException).code)
        assertEquals(BigInteger.ZERO, operator.getCurrencyBalance("http://127.0.0.1:1/", OTHER))
    }

    @Test
    fun aTokenSendIsEstimatedWithItsMarginsAndNotPastTheBalance() = runBlocking {
        ledger.setNativeBalance(CHAIN, sender.address, ETHER)
        ledger.setTokenBalance(CHAIN, TOKEN_A, sender.address, ETHER)

        val estimate = operator.getTokenEstimatedGas(sender.address, TOKEN_A, gasPrice, url, OTHER, ETHER)
        // The node's 52000 gas, with the fee's 1.75 and the limit's 1.5 margins.
        assertEquals("91000000000000", estimate.estimatedFeeGas)
        assertEquals("78000", estimate.estimatedGasLimit)
        val tooMuch = operator.getTokenEstimatedGas(sender.address, TOKEN_A, gasPrice, url, OTHER, ETHER * BigInteger.TWO)
        assertFalse(tooMuch.isValid())
        assertTrue(tooMuch.message!!.contains("exceeds balance"))
    }

    @Test
    fun aSwapFromTheNativeCoinSendsItAsTheValueAndAnUnknownSwapOrRouterFails() {
        ledger.setNativeBalance(CHAIN, sender.address, ETHER)
        listOf(TOKEN_B, WRAPPED).forEach { ledger.setTokenBalance(CHAIN, it, ROUTER, ETHER * BigInteger.TEN) }
        node.addRouter(CHAIN, ROUTER, WRAPPED)
        val amountIn = ETHER / BigInteger.TEN

        // The native coin goes in as the transaction's value.
        val path = listOf(Address(WRAPPED), Address(TOKEN_B))
        val quoted = operator.getAmountsOut(sender.address, url, amountIn, ROUTER, path).last().value
        val hash = operator.swapTokens(ROUTER, "swapExactETHForTokens", amountIn, quoted, gasPrice, GAS, url, sender, CHAIN, path)
        assertTrue(operator.getTransactionReceipt(hash)!!.isStatusOK)
        assertEquals(quoted, ledger.tokenBalance(CHAIN, TOKEN_B, sender.address))
        assertTrue(ledger.nativeBalance(CHAIN, sender.address) < ETHER - amountIn)

        assertEquals("", operator.swapTokens(ROUTER, "swap", amountIn, quoted, gasPrice, GAS, url, sender, CHAIN, path))
        try {
            operator.getAmountsOut(sender.address, url, amountIn, OTHER, path)
            fail("a quote from no router must throw")
        } catch (e: WException) {
            assertEquals(WException.Code.SWAP_CALCULATION_EXCEPTION_OUT, e.code)
        }
    }

    // The rewards backend's word on a claim: personal_sign of Keccak-256(id, amount, claimer).
    private fun claimSignature(signer: Credentials, id: String, amount: BigInteger): String {
        val claim = id.toByteArray() + Numeric.toBytesPadded(amount, 32) + Numeric.hexStringToByteArray(sender.address)
        val signature = Sign.signPrefixedMessage(Hash.sha3(claim), signer.ecKeyPair)
        return Numeric.toHexString(signature.r + signature.s + signature.v)
    }

    @Test
    fun aClaimIsEstimatedWithItsMarginAndPaidOnce() = runBlocking {
        val signers = listOf(Credentials.create(SIGNER_1), Credentials.create(SIGNER_2))
        ledger.setNativeBalance(CHAIN, sender.address, ETHER)
        ledger.setTokenBalance(CHAIN, TOKEN_B, CLAIM, ETHER)
        node.addClaimContract(CHAIN, CLAIM, TOKEN_B, signers.map { it.address })
        val amount = ETHER / BigInteger.TEN
        val (first, second) = signers.map { claimSignature(it, "claim-1", amount) }

        val estimate = operator.getEstimatedClaimFee(url, RewardsAddress.from(sender.address)!!, CLAIM, gasPrice,
            ClaimId("claim-1"), amount, first, second)
        // The node's 90000 gas; the claim takes the 1.75 margin for its limit too.
        val gasLimit = BigInteger((estimate as WSuccess).data.estimatedGasLimit)
        assertEquals(BigInteger.valueOf(157_500), gasLimit)
        val unsigned = operator.getEstimatedClaimFee(url, RewardsAddress.from(sender.address)!!, CLAIM, gasPrice,
            ClaimId("claim-1"), amount, second, first)
        assertEquals(WException.Code.CLAIM_FEE_ESTIMATE, ((unsigned as WError).throwable as WException).code)

        // Paid once: the same claim again is refused.
        val claim = { operator.claimGeos(url, sender, CLAIM, gasPrice, gasLimit, CHAIN, amount, first, second, "claim-1") }
        claim()
        assertTrue(claim() is WError)
        assertEquals(amount, ledger.tokenBalance(CHAIN, TOKEN_B, sender.address))
    }

    private companion object {
        const val CHAIN = 137L
        const val KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
        val ETHER: BigInteger = BigInteger.TEN.pow(18)
        val GAS: BigInteger = BigInteger.valueOf(300_000)
        const val OTHER = "0x1111111111111111111111111111111111111111"
        const val TOKEN_A = "0x2222222222222222222222222222222222222222"
        const val TOKEN_B = "0x3333333333333333333333333333333333333333"
        const val ROUTER = "0x4444444444444444444444444444444444444444"
        const val WRAPPED = "0x5555555555555555555555555555555555555555"
        const val CLAIM = "0x6666666666666666666666666666666666666666"
        const val SIGNER_1 = "0x8da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de8f"
        const val SIGNER_2 = "0x1a2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e7f809"
    }
}
