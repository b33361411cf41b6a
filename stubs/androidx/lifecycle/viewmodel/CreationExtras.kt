package androidx.lifecycle.viewmodel

/**
 * Stands for lifecycle 2.5's CreationExtras, which the served lifecycle 2.3.1 lacks: the extras a
 * view model is created with, as the merged app.viewmodel factories and androidx.lifecycle.m0_2
 * use them (the map of entries and the empty extras). The served 2.3.1 provider passes none.
 */
abstract class CreationExtras {
    val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>

    object Empty : CreationExtras()
}
