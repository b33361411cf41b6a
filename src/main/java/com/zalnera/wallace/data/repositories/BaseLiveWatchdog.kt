package com.zalnera.wallace.data.repositories

import androidx.lifecycle.d_2
import androidx.lifecycle.i_2
import androidx.lifecycle.n_2

class BaseLiveWatchdog(
        lifecycle: i_2,
        val onStartCallback: () -> Unit,
        val onStopCallback: () -> Unit,
) : d_2 {
    init {
        lifecycle.a(this)
    }

    /**
     * Runs on every call with no guard, so repeated calls repeat the callback.
     */
    override fun a(owner: n_2) {
        onStartCallback()
    }

    override fun b(owner: n_2) {
        onStopCallback()
    }
}
