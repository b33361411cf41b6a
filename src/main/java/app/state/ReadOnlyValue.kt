/*
 * Exposes the delegate's value for reading only and fetches it anew on each access.
 */
package app.state

class ReadOnlyValue<T>(val delegate: ProfileAttributes<T>) : ProfileAttributes<T> {
    override val value: T
        get() = delegate.value
}
