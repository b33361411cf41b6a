package com.zalnera.wallace.presentation.currency

import popup.BaseV1Popup

class GlobalCurrencyDetailResultProvider(
    private val activity: GlobalCurrencyDetailActivity,
) : () -> BaseV1Popup {
    /**
     * Each call asks the activity for a new trade popup, always passing false (the system is not
     * shown as down).
     */
    override fun invoke(): BaseV1Popup = activity.newSystemDownDialog(false)
}
