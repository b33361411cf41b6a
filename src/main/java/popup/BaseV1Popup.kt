/*
 * A base bottom sheet for popups that blurs the host screen while it is shown. onCreateDialog
 * turns the blur on and builds the themed dialog, whose show listener expands it, and onDismiss
 * turns the blur off again. The host activity must implement BlurProvider, or the cast throws.
 */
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

    final override fun getTheme() = R.style.BottomSheetDialogThemeV1

    open fun onPopupCreated() {}

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity as BlurProvider).enableBlur()
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogThemeV1)
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Gives subclasses a hook to set themselves up once the host activity is created.
        onPopupCreated()
    }

    // The popups' names for whether back and outside taps close the sheet.
    fun setDismissOnBack(dismiss: Boolean) {
        isCancelable = dismiss
    }

    /**
     * Both aliases only change cancelability; neither shows, hides or disables any view.
     */
    fun setShowCloseButton(show: Boolean) = setDismissOnBack(show)

    fun setEnabled(enabled: Boolean) = setDismissOnBack(enabled)

    override fun onDismiss(dialogInterface: DialogInterface) {
        (activity as BlurProvider).disableBlur()
        super.onDismiss(dialogInterface)
    }

}
