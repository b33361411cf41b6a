package com.zalnera.wallace.presentation.popup

import androidx.lifecycle.DefaultLifecycleObserver as d_2
import androidx.lifecycle.LifecycleOwner as n_2
import com.google.firebase.crashlytics.FirebaseCrashlytics as ProfileSession

class ActivityLogger : d_2 {
    private val logger: ProfileSession = ProfileSession.getInstance()
    /**
     * Stays empty until the owning popup assigns it, and is logged as is.
     */
    var dialogTag: String = ""

    override fun onResume(owner: n_2) {
        logger.log("dialog $dialogTag onResume active")
    }
}
