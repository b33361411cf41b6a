// Part of the stand-in for the tracker's internals: the tracker's entry point, as WallaceApplication
// starts it (its GUID check and log written out there). start(context) builds the tracker core of
// src/main/java (TrackerController) on the application context and its own scheduler and loads its
// profile; the controller then sends init to the attribution server, which the wallace.remote
// setting points at the stand-in (standin.Attribution). A second start is ignored, as the process
// has one tracker.
package tracker

import android.content.Context
import log.Logger2
import logfactory.LoggerFactory
import logging.LogUtil
import task.TaskSchedulerImpl
import tracker.controller.DebugLocationBinding
import tracker.controller.TrackerConfig
import tracker.controller.TrackerController

class InstallTracker private constructor() : InstallTrackerApi {
    @Volatile
    private var controller: TrackerController? = null

    fun start(context: Context) {
        synchronized(LOCK) {
            if (controller != null) {
                LOGGER.info("start: already started, ignored")
                return
            }
            val app = context.applicationContext
            val config = TrackerConfig(
                System.currentTimeMillis(), app, TaskSchedulerImpl(), app.packageName, "", false,
                app.packageName, DebugLocationBinding(), null
            )
            controller = TrackerController(config).also { it.register() }
        }
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        val LOGGER: Logger2 = LoggerFactory.create(LogUtil.getInstance(), LogUtil.getInstance(), "Tracker", "Api")

        private val instance = InstallTracker()

        @JvmStatic
        fun getInstance(): InstallTrackerApi = instance
    }
}
