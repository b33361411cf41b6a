package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Pairs a ViewModelStore with the SavedStateRegistryOwner extras kept alongside it.
 */
class ViewStoreHolder(
    val store: ViewModelStore,
    val extras: SavedStateRegistryOwner?
)
