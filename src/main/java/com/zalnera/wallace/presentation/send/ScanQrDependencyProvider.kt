/*
 * Each invocation asks KoinViewModelResolver for the SendViewModelImpl owned by the given
 * callbacks. It uses the store from storeProvider and passes no extra parameters.
 */
package com.zalnera.wallace.presentation.send

import android.content.ComponentCallbacks
import app.dispatch.SendViewModelImpl
import app.annotations.KoinViewModelResolver

class ScanQrDependencyProvider(private val callbacks: ComponentCallbacks, private val storeProvider: () -> Any) : () -> Any {
    override fun invoke(): Any = KoinViewModelResolver.getViewModel(
        owner = callbacks,
        clazz = SendViewModelImpl::class,
        storeProvider = storeProvider,
        parameters = null
    )
}
