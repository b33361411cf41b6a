// DefaultLifecycleObserver in the shape WallaceApplication's process observer overrides: c is
// onStop and d is onStart, handed on from androidx.lifecycle's DefaultLifecycleObserver.
package androidx.lifecycle

interface d_2 : DefaultLifecycleObserver {
    fun c(owner: n_2) {}

    fun d(owner: n_2) {}

    override fun onStart(owner: LifecycleOwner) = d(owner)

    override fun onStop(owner: LifecycleOwner) = c(owner)
}
