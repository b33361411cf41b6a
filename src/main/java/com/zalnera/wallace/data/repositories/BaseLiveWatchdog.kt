package com.zalnera.wallace.data.repositories

import androidx.lifecycle.DefaultLifecycleObserver as d_2
import androidx.lifecycle.Lifecycle as i_2
import androidx.lifecycle.LifecycleOwner as n_2

class BaseLiveWatchdog(
        lifecycle: i_2,
        val onStartCallback: () -> Unit,
        val onStopCallback: () -> Unit,
) : d_2 {
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Runs on every call with no guard, so repeated calls repeat the callback.
     */
    override fun onResume(owner: n_2) {
        onStartCallback()
    }

    override fun onPause(owner: n_2) {
        onStopCallback()
    }
}
