package core.base

/**
 * Hands an event to predicate until predicate reports it handled; the flag keeps a LiveData's
 * replay (after rotation or a new observer) from running it twice.
 */
fun <T : BaseFlagHolder> T.handleIfNotHandled(predicate: (T) -> Boolean) {
    if (!enabled) {
        enabled = predicate(this)
    }
}
