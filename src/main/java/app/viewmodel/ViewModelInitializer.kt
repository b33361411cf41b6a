package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel

/**
 * viewModelClass needs an accessible no-argument constructor, or newInstance throws.
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>
) {
    // Shared initializer that builds the model without using the extras
    val initializer: (extras: CreationExtras) -> T = { viewModelClass.getDeclaredConstructor().newInstance() }
}
