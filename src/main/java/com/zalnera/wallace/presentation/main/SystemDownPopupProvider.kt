/*
 * Creates the trade popup and tells it, through its arguments, whether the main view model's
 * balances have isBackDown set. Before any balances arrive, the flag is false.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.TradePopup

class SystemDownPopupProvider(private val activity: MainActivity) : () -> Fragment {
    override fun invoke(): Fragment {
        val isDown =
            activity.getViewModel().balances.value?.isBackDown ?: false

        return TradePopup().apply {
            arguments = Bundle().apply {
                putBoolean("asset_popup_system_down_arg", isDown)
            }
        }
    }
}
