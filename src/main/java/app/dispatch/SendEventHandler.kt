package app.dispatch

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import app.filter.TransactionViewModel
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.TransactionDetailActivity
import com.zalnera.wallace.presentation.send.ScanQrActivity
import com.zalnera.wallace.presentation.send.SendActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import popup.OldMultiPopupAction

/**
 * Turns each SendEvent into a UI action on the send screen, as the swap screen's handler does for
 * its events. It always returns true, so every event counts as handled.
 */
internal class SendEventHandler(private val activity: SendActivity) : Function1<SendEvent, Boolean> {
    override fun invoke(event: SendEvent): Boolean {
        when (event) {
            // A scanned address fills the address field, whose listener checks it.
            is SendEvent.AddressSelected -> activity.binding.wifAddress.setFieldText(event.address, true)
            // Without the currency's config nothing can be sent; the alert's secondary button
            // closes the screen (onPopupAction).
            is SendEvent.LoadDataError ->
                activity.showPopup(OldMultiPopupAction.PopupPath.ESTIMATE_NOT_SENDABLE_ALERT_ACTION, activity)
            is SendEvent.OpenBuyAccountSelector -> activity.accountLauncher.launch(
                BuyAccountSelectorActivity.createIntent(activity, activity.viewModel.globalCurrencyLiveData.value),
                slideIn()
            )
            is SendEvent.OpenScanQr -> activity.scanLauncher.launch(Intent(activity, ScanQrActivity::class.java), slideIn())
            is SendEvent.RequestCameraPermission -> activity.permissionLauncher.launch(Manifest.permission.CAMERA)
            is SendEvent.ShowError -> activity.popupManager.showError(event.throwable, activity)
            is SendEvent.OpenTransactionDetail -> activity.detailLauncher.launch(
                TransactionDetailActivity.newIntent(
                    activity,
                    event.transaction,
                    TransactionViewModel.TransactionViewMode.AFTER_OPERATION
                ),
                slideIn()
            )
            is SendEvent.OpenWebExplorer -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is SendEvent.SetAmount -> activity.binding.wdifAmount.setInputText(event.amount, true)
        }
        return true
    }

    // Every screen opened from here slides in from the right and out to the left.
    private fun slideIn() =
        ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
}
