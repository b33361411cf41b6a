package com.zalnera.wallace.presentation.currency

class GlobalCurrencyDetailResultProvider(
    private val activity: GlobalCurrencyDetailActivity,
) : () -> Any? {
    /**
     * Each call asks the activity again, always passing false.
     */
    override fun invoke(): Any? = activity.provideResult(false)
}
