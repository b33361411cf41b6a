/*
 * Adds itself to the given lifecycle when constructed, then calls onStartCallback on each resume
 * and onStopCallback on each pause, so callers only pass two lambdas.
 */
package com.zalnera.wallace.data.repositories

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class BaseLiveWatchdog(
        lifecycle: Lifecycle,
        val onStartCallback: () -> Unit,
        val onStopCallback: () -> Unit,
) : DefaultLifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        onStartCallback()
    }

    override fun onPause(owner: LifecycleOwner) {
        onStopCallback()
    }
}
