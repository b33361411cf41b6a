/*
 * Builds view models by matching the requested class against a fixed list of initializers and
 * calling the match with the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    val initializers = initializers

    // The served lifecycle 2.3.1 asks for a view model without extras.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The scan goes on after a match, so when two initializers share a class the last one
        // wins.
        for (initializer: ViewModelInitializer<*> in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }
        // Throws IllegalArgumentException naming the class when no initializer matched.
        require(viewModel != null) { "No initializer set for given class ${modelClass.name}" }

        return viewModel as T
    }
}
