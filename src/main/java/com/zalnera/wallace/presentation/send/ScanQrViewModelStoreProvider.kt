package com.zalnera.wallace.presentation.send

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner as ActivityResultOwner
import viewmodel.ViewStoreHolder

class ScanQrViewModelStoreProvider(private val callbacks: ComponentCallbacks) : () -> Any {
    override fun invoke(): ViewStoreHolder {
        // Throws ClassCastException unless callbacks is also a ViewModelStoreOwner.
        val owner = callbacks as ViewModelStoreOwner
        // Null when callbacks is not an ActivityResultOwner.
        val activityResultOwner = callbacks as? ActivityResultOwner
        return ViewStoreHolder(owner.viewModelStore, activityResultOwner)
    }
}
