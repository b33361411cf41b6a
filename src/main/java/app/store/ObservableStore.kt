package app.store

/**
 * Base of the stores that keep counters and hand snapshots of them to observers. A store is its
 * own lock: writers synchronize on it while they change fields and publish.
 */
abstract class ObservableStore
