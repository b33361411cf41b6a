package app.currency.selector

internal class CurrencyToggleTask(
    private val enable: Boolean,
    private val viewModel: GlobalCurrencySelectorViewModel,
    private val currencyCode: String,
    private val index: Int,
) {
    /**
     * The check counts default tokens across all currencies, not just this one. On the
     * confirmation path, nothing is updated and no refresh is requested.
     */
    suspend fun run() {
        // Disabling the only default token asks for confirmation instead of updating directly.
        // The switch has already turned its currency off, so none is left on then.
        if (enable.not() && viewModel.currencies?.filter { it.defaultToken }?.size == 0) {
            viewModel.eventLiveData.postValue(
                CurrencyDialogEvent.ShowCurrencyDialog(
                    symbol = currencyCode,
                    expanded = enable,
                    precision = index,
                )
            )
        } else {
            viewModel.currencyRepository.updateGlobalCurrency(
                code = currencyCode,
                inFollow = enable,
                index = index,
            )

            // Runs only after updateGlobalCurrency returns, so the refresh sees the new enabled
            // state.
            viewModel.balanceRepository.requestRefresh()
        }
    }
}
