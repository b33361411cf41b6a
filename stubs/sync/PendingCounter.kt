package sync

/**
 * Stands for a library's countdown of pending steps that app.tasks.TaskRunnable (kind 2) counts
 * down under its lock; which library's internal class it was can't be told from the merged code,
 * and nothing of the app builds it. finish() marks it done.
 */
class PendingCounter(@JvmField var remaining: Long) {
    @JvmField
    val lock = Any()

    @JvmField
    var completed = false

    @JvmField
    var failure: Exception? = null

    fun finish() {
        completed = true
    }
}
