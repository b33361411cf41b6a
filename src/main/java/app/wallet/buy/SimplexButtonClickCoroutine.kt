/*
 * Prepares the checkout for the platform the user picked. It builds a payment-id request from the
 * on-ramp data, the account's first address and the selected currency, then asks the repository
 * whether it is enabled. It then posts either an event carrying an HTML page that submits the
 * payment form, or an event back to the platform picker. isLoading is cleared on every path past
 * the first null check.
 */
package app.wallet.buy

import app.util.formatDate
import com.zalnera.wallace.utils.RemoteHosts
import com.zalnera.wallace.data.model.request.simplex.AccountDetails
import com.zalnera.wallace.data.model.request.simplex.DestinationWallet
import com.zalnera.wallace.data.model.request.simplex.PaymentDetails
import com.zalnera.wallace.data.model.request.simplex.PaymentIdRequest
import com.zalnera.wallace.data.model.request.simplex.SignupLogin
import com.zalnera.wallace.data.model.request.simplex.TransactionDetails
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import java.util.UUID

suspend fun simplexButtonClick(vm: BuyPlatformViewModel) {
    // With no platform set, the function returns without posting any event.
    val data =
        vm.simplexPlatform.value ?: return
    // A platform without an id sends the user back to the picker.
    val platformId =
        data.data ?: run {
            vm.eventChannel.value = BuyPlatformViewModel.PlatformSelectorEvent.ShowPlatformPickerEvent()
            vm.isLoading.value = false
            return
        }
    val clientIp = vm.onRampBuyData.clientIp
    val userId = vm.onRampBuyData.endUserId
    // Falls back to an empty address when there is no account or no address.
    val address = vm.account.value?.addresses?.firstOrNull()?.value ?: ""
    // Throws if no global currency is set.
    val fiat = vm.globalCurrency.value?.symbol!!
    // The sign-up time is the moment of the click, formatted by formatDate with a literal Z
    // suffix.
    val signup =
        SignupLogin(
            formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            clientIp,
        )
    val account =
        AccountDetails(
            "YOUR_PARTNER_ID",
            "1",
            userId,
            signup,
        )
    // Fresh random ids are made on every click, so a retry sends new request and reference ids.
    val accountRequestId = UUID.randomUUID().toString()
    val accountReferenceId = UUID.randomUUID().toString()
    val wallet =
        DestinationWallet(
            fiat,
            address,
        )
    val details =
        PaymentDetails(
            platformId,
            accountRequestId,
            accountReferenceId,
            wallet,
            "https://www.google.com/",
        )
    val transactionDetails =
        TransactionDetails(
            details,
        )
    val paymentIdRequest =
        PaymentIdRequest(
            account,
            transactionDetails,
        )
    paymentIdRequest.transactionDetails.paymentDetails.paymentId
    when (val paymentResponse = vm.walletRepository.simplexEnabled(paymentIdRequest)) {
        is WSuccess -> {
            val response =
                paymentResponse.data

            // Loading ends before either outcome is posted.
            vm.isLoading.value = false

            when (response) {
                true -> {
                    // The id is read from the request built here, not from the response, which
                    // only answers yes or no.
                    val paymentId = paymentIdRequest.transactionDetails.paymentDetails.paymentId
                    // Self-submitting form that opens the Simplex checkout for this payment id
                    vm.eventChannel.value =
                        BuyPlatformViewModel.PlatformSelectorEvent.OpenSimplexEvent(
                            """<html>
<body>
<form id="payment_form" action="${RemoteHosts.url("https://checkout.simplexcc.com/payments/new/")}" method="post">
<input type="hidden" name="version" value="1">
<input type="hidden" name="partner" value="YOUR_PARTNER_ID">
<input type="hidden" name="payment_flow_type" value="wallet">
<input type="hidden" name="return_url_success" value="https://wallet.example/success_buy">
<input type="hidden" name="return_url_fail" value="https://wallet.example/success_error">
<input type="hidden" name="payment_id" value="[payment_id]">
</form>
<script type="text/javascript">
document.forms["payment_form"].submit();
</script>
</body>
</html>""".replace("[payment_id]", paymentId),
                        )
                }
                else -> {
                    // Any answer other than true returns the user to the platform picker.
                    vm.eventChannel.value =
                        BuyPlatformViewModel.PlatformSelectorEvent.ShowPlatformPickerEvent()
                }
            }
        }

        is WError -> {
            // The failure is logged and the user is sent back to the picker.
            vm.logger.error("BuyPlatformSelectorViewModel", "Ignoring exception", paymentResponse.throwable)
            vm.eventChannel.value = BuyPlatformViewModel.PlatformSelectorEvent.ShowPlatformPickerEvent()
            vm.isLoading.value = false
        }
    }
}
