package popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.zalnera.wallace.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseV1Popup : BottomSheetDialogFragment() {

    interface BlurProvider {
        fun enableBlur()
        fun disableBlur()
    }

    final override fun y0() = R.style.BottomSheetDialogThemeV1

    open fun onPopupCreated() {}

    final override fun z0(): Dialog {
        (p() as BlurProvider).enableBlur()
        // Uses the same style that y0 returns.
        val dialog = BottomSheetDialog(r(), R.style.BottomSheetDialogThemeV1)
        // Attached before the dialog is returned so it runs on the first show.
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun J(savedInstanceState: Bundle?) {
        // mark the lifecycle callback as handled
        z0 = true
        // Subclass hook; the default does nothing.
        onPopupCreated()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        (p() as BlurProvider).disableBlur()
        super.onDismiss(dialogInterface)
    }

}
