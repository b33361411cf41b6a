package app.dispatch

/**
 * The camera permission's status as the send screen reads it (PermissionStatusChecker's codes):
 * granted, a rationale to show, or neither.
 */
object ScanQr {
    const val DONE = 1
    const val ASK_PERMISSION = 2
    const val DENIED = 3
}
