/*
 * Runs the Continue step. It gathers the wallet address, currency id, network, device id, fiat
 * symbol and amount, asks the repository for on-ramp platforms, and turns the result into one
 * event on the view model's events.
 */
package app.wallet.buy

import android.provider.Settings
import com.zalnera.wallace.data.model.OnRampBuyData
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess

internal suspend fun continueClick(vm: BuyQuantitySelectorViewModel) {
    // first() throws if the account has no addresses.
    val address = vm.account.addresses.first().value
    val idCurrency = vm.currency.idWallace.toString()
    val nameNetwork = vm.network.network
    val deviceID = Settings.Secure.getString(vm.context.contentResolver, Settings.Secure.ANDROID_ID)
    // Throws if no fiat currency is selected, for example when the fetched list had no USD entry.
    val currency = vm.selectedFiatCurrency.value!!.symbol
    val cost = vm.amount
    when (
        val providerResponse =
            vm.walletRepository.getOnRampPlatforms(
                address,
                idCurrency,
                nameNetwork,
                deviceID,
                currency,
                cost,
            )
    ) {
        is WSuccess -> {
            val response = providerResponse.data

            // An empty platform list is shown as the same error popup as a failed request.
            if (response.onramps.isNotEmpty()) {
                // The amount travels as Double.toString text, so 50 becomes "50.0".
                val onRampBuyData =
                    OnRampBuyData(
                        vm.account,
                        vm.currency,
                        vm.network,
                        vm.selectedFiatCurrency.value!!,
                        vm.amount.toString(),
                        response.onramps,
                        response.clientIp,
                        Settings.Secure.getString(vm.context.contentResolver, Settings.Secure.ANDROID_ID),
                    )

                vm.events.value = BuyQuantitySelectorViewModel.Event.ShowPlatformSelector(onRampBuyData)
            } else {
                vm.events.value = BuyQuantitySelectorViewModel.Event.ShowPopup()
            }
        }
        is WError -> {
            vm.events.value = BuyQuantitySelectorViewModel.Event.ShowPopup()
        }
    }
}
