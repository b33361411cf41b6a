/*
 * Each invocation wraps the callbacks' view model store in a ViewStoreHolder, together with the
 * callbacks as saved state registry owner when they are one.
 */
package com.zalnera.wallace.presentation.send

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewStoreHolder

class ScanQrViewModelStoreProvider(private val callbacks: ComponentCallbacks) : () -> Any {
    override fun invoke(): ViewStoreHolder {
        // Throws ClassCastException if callbacks is not a ViewModelStoreOwner.
        val owner = callbacks as ViewModelStoreOwner
        // Null when callbacks is not a SavedStateRegistryOwner.
        val activityResultOwner = callbacks as? SavedStateRegistryOwner
        return ViewStoreHolder(owner.viewModelStore, activityResultOwner)
    }
}
