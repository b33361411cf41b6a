package sb

import java.io.File

/**
 * Stands for Crashlytics' report with its session id (CrashlyticsReportWithSessionId, sb.z in an
 * obfuscated build), the result of the report-send task whose file the merged
 * app.tasks.MultiCallback (kind 8) deletes once the report is enqueued. Crashlytics isn't served;
 * nothing of the app builds that kind.
 */
class z(private val sessionId: String, private val reportFile: File) {
    // getSessionId
    fun c(): String = sessionId

    // getReportFile
    fun b(): File = reportFile
}
