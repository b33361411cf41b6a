/*
 * Marks an awaitable value of type V and adds no members of its own.
 */
package app.async

interface ValueDeferred<V> : Awaitable<V> {
}
