/*
 * Recomputes the opposite side of a swap form after the user edits one amount, and sends the
 * results back through the view model. The entered amount is converted to smallest units, and a
 * fiat hint is posted for the edited side. A non-positive result clears the other side and stops.
 * Otherwise a swap use case computes the trade data, which is stored on the view model and then
 * turned into the counterpart amount, its fiat hint, the price-impact text and a field state. Fee
 * estimation runs last, only on that successful path and only in swap mode.
 */
package app.swap

import com.zalnera.wallace.data.model.SwapConfigData
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.CurrencyFormatter
import swap.SwapModel.SwapMode

/**
 * Holds one calculation request. The direction says which side was typed: TO_FROM fills fromAmount
 * from the entered to-side value, and FROM_TO fills toAmount. showErrors is passed unchanged to
 * every setFieldState call.
 */
internal class SwapAmountCalculator(
    private val amount: BigDecimal,
    private val viewModel: SwapViewModel,
    private val direction: SwapDirection,
    private val showErrors: Boolean,
    private val config: SwapConfigData
) {

    /**
     * Runs on the IO dispatcher, so each UI-facing value is sent with postValue rather than set
     * directly, while fromAmount and toAmount are plain assignments.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Stays at the parsed value even if posting the fiat hint fails afterwards
        var bigNumber: BigInteger = BigInteger.ZERO
        try {
            val amountStr = amount.toString()
            // The decimal count is looked up with index 1 for TO_FROM and 2 for FROM_TO. If
            // parsing throws, bigNumber stays zero and the code below takes the clearing path.
            bigNumber = CurrencyFormatter.parseToSmallestUnits(
                amountStr, viewModel.getDecimalsFor(if (direction == SwapDirection.TO_FROM) 1 else 2)
            )

            if (direction == SwapDirection.FROM_TO) {
                viewModel.fromHintText.postValue(
                    if (amount == BigDecimal.ZERO) "" else CurrencyFormatter.formatFiatPriceDecimal(
                        amount, viewModel.swapConfig?.fromWCurrency?.price ?: ""
                    )
                )
            } else {
                viewModel.toHintText.postValue(
                    if (amount == BigDecimal.ZERO) "" else CurrencyFormatter.formatFiatPriceDecimal(
                        amount, viewModel.swapConfig?.toWCurrency?.price ?: ""
                    )
                )
            }
        } catch (e: NumberFormatException) {
            // Only NumberFormatException is caught, and execution continues afterwards, so a
            // malformed amount still clears the opposite field below.
            viewModel.setFieldState(
                showErrors, SwapViewModel.AmountFieldState.MALFORMED_AMOUNT_IN
            )
            viewModel.logger.logError(
                "SwapViewModel", "PerformSwapViewModel:calculateAmount", e
            )
        }

        // Example: an entered 0 parses to 0, so the counterpart amount and its hint are emptied
        // and the use case is never called.
        if (bigNumber <= BigInteger.ZERO) {
            when (direction) {
                SwapDirection.TO_FROM -> {
                    viewModel.errorEvents.postValue(
                        SwapEvent.ToAmountCleared("")
                    )
                    viewModel.fromAmount = ""
                    viewModel.fromHintText.postValue("")
                }

                SwapDirection.FROM_TO -> {
                    viewModel.errorEvents.postValue(
                        SwapEvent.FromAmountChanged("")
                    )
                    viewModel.toAmount = ""
                    viewModel.toHintText.postValue("")
                }
            }
            return@withContext
        }

        // Both calculations receive the amount in smallest units, not the BigDecimal typed by the
        // user.
        val performData = when (direction) {
            SwapDirection.TO_FROM -> {
                viewModel.swapUseCase.calculateDataSetOutUser(
                    amount = bigNumber, data = config,
                    network = viewModel.network
                )
            }

            SwapDirection.FROM_TO -> {
                viewModel.swapUseCase.calculateDataSetMaxByUser(
                    amount = bigNumber, data = config,
                    network = viewModel.network
                )
            }
        }

        // Stored before the null check, so a result with missing fields still replaces earlier
        // data.
        viewModel.swapPerformData = performData

        // Unlike the non-positive branch above, this path leaves the counterpart hint text as it
        // was.
        if (viewModel.swapPerformData?.amountInWithFee == null
            || viewModel.swapPerformData?.optimalAmount == null
        ) {
            when (direction) {
                SwapDirection.TO_FROM -> {
                    viewModel.errorEvents.postValue(
                        SwapEvent.ToAmountCleared("")
                    )
                    viewModel.fromAmount = ""
                }

                SwapDirection.FROM_TO -> {
                    viewModel.errorEvents.postValue(
                        SwapEvent.FromAmountChanged("")
                    )
                    viewModel.toAmount = ""
                }
            }
            // Set normal state when clearing due to insufficient data
            viewModel.setFieldState(showErrors, SwapViewModel.AmountFieldState.NORMAL_FILLED)
        } else {
            when (direction) {
                SwapDirection.TO_FROM -> {
                    // For TO_FROM, the required input including fees becomes the from-side amount.
                    val displayAmount = CurrencyFormatter.formatAmountWithOptions(
                        amount = viewModel.swapPerformData!!.amountInWithFee!!,
                        currency = viewModel.swapConfig?.fromWCurrency,
                        withSymbol = false,
                        decimalNumber = -1
                    )

                    viewModel.fromAmount = displayAmount
                    viewModel.errorEvents.postValue(
                        SwapEvent.ToAmountCleared(displayAmount)
                    )
                    viewModel.fromHintText.postValue(
                        if (displayAmount.toDouble() == 0.0) "" else CurrencyFormatter.formatFiatPrice(
                            displayAmount.toDouble(), viewModel.swapConfig?.fromWCurrency?.price ?: ""
                        )
                    )

                    val amountInCurrency = viewModel.swapPerformData!!.amountInWithFee!!
                    // Example: an amountInWithFee of 1.5 against a balanceFrom of 1.2 is over the
                    // balance, so an insufficient state is chosen. A value of 1.2 or less gives
                    // NORMAL_FILLED.
                    val balance = BigDecimal(amountInCurrency)
                    if (balance > BigDecimal(viewModel.swapConfig?.balanceFrom)) {
                        // Determine if payment card is available to choose the correct insufficient balance state
                        val fromGlobal = viewModel.swapConfig?.fromWGlobalCurrency
                        val hasPaymentCard = fromGlobal?.paymentCard?.isNotEmpty() == true
                        viewModel.setFieldState(showErrors, 
                            if (hasPaymentCard) SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE 
                            else SwapViewModel.AmountFieldState.NOT_ENOUGH_BALANCE_NO_PAYMENT_METHOD)
                    } else {
                        // Sufficient balance - clear any error state
                        viewModel.setFieldState(showErrors, SwapViewModel.AmountFieldState.NORMAL_FILLED)
                    }

                    // balanceToText receives the price-impact percent formatted with the shared
                    // amountFormat, the same as in the FROM_TO branch.
                    viewModel.balanceToText.postValue(
                        SwapViewModel.Companion.amountFormat.format(
                            viewModel.swapPerformData?.priceImpactPercent
                        )
                    )
                }

                SwapDirection.FROM_TO -> {
                    val outDecimal = viewModel.swapPerformData!!.optimalAmount

                    // For FROM_TO, the use case's optimalAmount is shown as the receive amount,
                    // formatted without a symbol.
                    val displayAmount = CurrencyFormatter.formatAmountWithOptions(outDecimal!!, viewModel.swapConfig?.toWCurrency, false, -1)
                    viewModel.toAmount = displayAmount
                    viewModel.errorEvents.postValue(SwapEvent.FromAmountChanged(displayAmount))
                    viewModel.toHintText.postValue(
                        if (displayAmount.toDouble() == 0.0) "" else CurrencyFormatter.formatFiatPrice(
                            displayAmount.toDouble(), viewModel.swapConfig?.toWCurrency?.price ?: ""
                        )
                    )
                    viewModel.balanceToText.postValue(
                        SwapViewModel.Companion.amountFormat.format(
                            viewModel.swapPerformData?.priceImpactPercent
                        )
                    )
                    viewModel.setFieldState(showErrors, SwapViewModel.AmountFieldState.NORMAL_FILLED)
                }
            }

            // Reached only when both amountInWithFee and optimalAmount were present.
            if (config.mode == SwapMode.SWAP) {
                viewModel.estimateFee()
            }
        }
    }
}
