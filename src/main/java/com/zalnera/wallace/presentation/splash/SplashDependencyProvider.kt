/*
 * Each invocation asks KoinViewModelResolver for the ProfileAttributes view model owned by the
 * given callbacks. It uses the store from storeProvider and passes no extra parameters.
 */
package com.zalnera.wallace.presentation.splash

import android.content.ComponentCallbacks
import app.annotations.KoinViewModelResolver
import startup.ProfileAttributes

class SplashDependencyProvider(private val callbacks: ComponentCallbacks, private val storeProvider: () -> Any) : () -> Any {
    override fun invoke(): Any = KoinViewModelResolver.getViewModel(
        owner = callbacks,
        clazz = ProfileAttributes::class,
        storeProvider = storeProvider,
        parameters = null
    )
}
