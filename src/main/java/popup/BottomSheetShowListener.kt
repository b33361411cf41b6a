/*
 * Styles the bottom sheet dialog when it appears: it lets the window draw system bar backgrounds,
 * which gives the navigation bar a solid dark colour, then opens the sheet at full height.
 */
package popup

import android.content.DialogInterface
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val f: BaseV1Popup) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        bottomSheetDialog.window?.navigationBarColor = ContextCompat.getColor(f.requireContext(), R.color.dark_gun_metal)
        // The cast above and this !! both throw unless the dialog is a BottomSheetDialog with its
        // design_bottom_sheet container.
        val bottomSheet: FrameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
