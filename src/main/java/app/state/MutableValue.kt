/*
 * Narrows ProfileAttributes so that its value can be written as well as read.
 */
package app.state

interface MutableValue<T> : ProfileAttributes<T> {
    override var value: T
}
