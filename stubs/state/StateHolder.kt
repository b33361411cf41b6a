package state

/**
 * Stands for the listener type that app.dispatch.ResultDispatcher's merged listener lambda
 * refreshes (other kinds than 4); the merged code doesn't tell which library it belonged to, and
 * nothing of the app builds that lambda.
 */
fun interface StateHolder {
    fun refresh()
}
