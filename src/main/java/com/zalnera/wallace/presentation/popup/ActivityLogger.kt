package com.zalnera.wallace.presentation.popup

import androidx.lifecycle.d_2
import androidx.lifecycle.n_2
import logging.ProfileSession

class ActivityLogger : d_2 {
    private val logger: ProfileSession = ProfileSession.getInstance()
    /**
     * Stays empty until the owning popup assigns it, and is logged as is.
     */
    var dialogTag: String = ""

    override fun a(owner: n_2) {
        logger.log("dialog $dialogTag onResume active")
    }
}
