// ProcessLifecycleOwner under the short names WallaceApplication calls it by: x_2.i is the process's
// lifecycle owner, its f the lifecycle, and f.a(observer) adds an observer. Handed on to
// androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process).
package androidx.lifecycle

class x_2 private constructor() {
    val f = Registry()

    class Registry {
        fun a(observer: LifecycleObserver) = ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    companion object {
        @JvmField
        val i = x_2()
    }
}
