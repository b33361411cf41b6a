package viewmodel

import androidx.lifecycle.ViewModelStore
import p1.d_2

/**
 * Pairs a ViewModelStore with the d_2 extras kept alongside it.
 */
class ViewStoreHolder(
    val store: ViewModelStore,
    val extras: d_2?
)
