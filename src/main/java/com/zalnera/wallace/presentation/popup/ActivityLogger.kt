/*
 * Logs a Crashlytics breadcrumb each time the observed lifecycle resumes, naming the dialog by
 * dialogTag.
 */
package com.zalnera.wallace.presentation.popup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ActivityLogger : DefaultLifecycleObserver {
    private val logger: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Read at every resume, so it should be set before the first one.
     */
    var dialogTag: String = ""

    override fun onResume(owner: LifecycleOwner) {
        logger.log("dialog $dialogTag onResume active")
    }
}
