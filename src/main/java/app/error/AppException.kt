/*
 * A Throwable subclass that carries only a message, nothing else.
 */
package app.error

class AppException(message: String) : Throwable(message)
