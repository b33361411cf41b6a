/*
 * Creates a new RemoteLog on each call; the companion's lazy delegate calls it once.
 */
package app.logging

fun RemoteLogFactory(): RemoteLog {
    return RemoteLog()
}
