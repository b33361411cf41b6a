/*
 * Combines Awaitable and Kotlin's Function type over one result type.
 */
package app.async

interface Deferred<R> : Awaitable<R>, Function<R> {
}
