/*
 * Lazily supplies a view model. The first read of value calls the factory and store producers,
 * gets the instance from a ViewModelProvider and caches it. Later reads return the cached
 * instance, and isInitialized reports whether the cache is filled.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class m0_2<VM: ViewModel>(
    val viewModelClass: KClass<VM>,
    val storeProducer: () -> ViewModelStore,
    val factoryProducer: () -> ViewModelProvider.Factory,
    val extrasProducer: () -> CreationExtras) : Lazy<VM> {
       var cachedViewModel: VM? = null

       override val value: VM
       get() {
           // The cache is read once into a local, so the null check and the return see the same
           // value.
           val viewModel = cachedViewModel
           return if (viewModel == null) {
               val factory = factoryProducer()
               val store = storeProducer()
               // The served lifecycle 2.3.1 provider takes no creation extras.
               ViewModelProvider(
                   store,
                   factory).get(viewModelClass.java).also {
                   cachedViewModel = it
               }
           } else {
               viewModel
           }
       }

       override fun isInitialized(): Boolean = cachedViewModel != null
}
