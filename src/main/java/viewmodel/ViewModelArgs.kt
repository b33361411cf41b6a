/*
 * Groups the inputs for obtaining a Koin view model of class T: an optional qualifier, lazy
 * providers for the state bundle and parameters, the store, and an optional saved-state owner.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelArgs<T : Any>(
    val target: KClass<T>,
    val route: Qualifier? = null,
    val savedArgs: (() -> Bundle)? = null,
    val scope: (() -> ParametersHolder)? = null,
    val store: ViewModelStore,
    val extras: SavedStateRegistryOwner? = null,
)
