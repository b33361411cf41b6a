// The short name WallaceApplication's process observer gives androidx.lifecycle's LifecycleOwner.
package androidx.lifecycle

typealias n_2 = LifecycleOwner
