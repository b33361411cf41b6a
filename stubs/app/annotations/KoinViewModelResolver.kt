// Koin's view-model look-up (koin-android 3.1.2: Koin.getViewModel with a ViewModelOwner) under the
// name and argument shape the screens' view-model providers call it by. Their store provider
// answers a viewmodel.ViewStoreHolder, the project's name for Koin's ViewModelOwner.
package app.annotations

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import viewmodel.ViewStoreHolder

object KoinViewModelResolver {
    fun <T : ViewModel> getViewModel(
        owner: ComponentCallbacks,
        clazz: KClass<T>,
        storeProvider: () -> Any,
        parameters: ParametersDefinition?,
    ): T {
        val holder = storeProvider() as ViewStoreHolder
        return owner.getKoin().getViewModel(null, null, { ViewModelOwner(holder.store, holder.extras) }, clazz, parameters)
    }
}
