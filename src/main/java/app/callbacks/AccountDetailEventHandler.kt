package app.callbacks

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.logging.AndroidUtils
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity
import com.zalnera.wallace.presentation.pin.PinActivity

/*
 * Event handlers (ManageAccountDetailEvent):
 *   ClipboardCopy         — copy the address to the clipboard
 *   PrivateKeyExported    — pass the exported private key on to the activity
 *   RequestPinValidation  — launch PinActivity for private key access
 *   EmptyAccountNameError — show empty account name error
 *   AccountSizeError      — show account name size error
 *   ClearError            — clear the account name error
 */
class AccountDetailEventHandler(private val activity: ManageAccountDetailActivity) : Function1<ManageAccountDetailEvent, Boolean> {

    /**
     * Every event is reported as handled, including those that only change the name field's error.
     */
    override fun invoke(event: ManageAccountDetailEvent): Boolean {
        when (event) {
            is ManageAccountDetailEvent.ClearError -> {
                with(activity) {
                    binding.wfAccountName.setError("")
                }
            }
            is ManageAccountDetailEvent.ClipboardCopy -> {
                with(activity) {
                    val clipboardLabel: String = getString(R.string.manage_account_detail_clipboard_address)
                    AndroidUtils.copyToClipboard(this, event.address, clipboardLabel)
                }
            }
            is ManageAccountDetailEvent.EmptyAccountNameError -> {
                with(activity) {
                    binding.wfAccountName.setError(getString(R.string.manage_account_detail_no_empty_account_name_error))
                }
            }
            is ManageAccountDetailEvent.AccountSizeError -> {
                with(activity) {
                    binding.wfAccountName.setError(getString(R.string.manage_account_detail_error_account_size))
                }
            }
            is ManageAccountDetailEvent.RequestPinValidation -> {
                with(activity) {
                    val intent = Intent(this, PinActivity::class.java)
                    // The mode travels as an ordinal keyed by the enum's class name, so reordering
                    // PinConfigurationType changes the value sent.
                    intent.putExtra(PinConfigurationType::class.java.getName(), PinConfigurationType.VALIDATE_TO_PRIVATE_KEY.ordinal)
                    // Launched through resultLauncher so the PIN result comes back to this
                    // activity; the screen slides in from the right.
                    resultLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left))
                }
            }
            is ManageAccountDetailEvent.PrivateKeyExported -> {
                with(activity) {
                    // The exported key is shown in its own popup, built by PrivateKeyFragmentProvider.
                    popupManager.show(PrivateKeyFragmentProvider(this, event))
                }
            }
        }
        return true
    }
}
