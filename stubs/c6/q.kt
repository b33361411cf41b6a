package c6

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * Stands for datatransport's WorkInitializer as an obfuscated build names it (c6.q): its event
 * store (b) and work scheduler (c), which the served transport-runtime keeps private.
 * app.tasks.MultiCallback.execute is its section that schedules every active context.
 */
class q(@JvmField val b: EventStore, @JvmField val c: WorkScheduler)
