// Stand-in for the awaitable role of a coroutine library's Deferred, merged into app.async
// (a library's internal under the name the callers use); no member of it is called.
package app.async

interface Awaitable<T>
