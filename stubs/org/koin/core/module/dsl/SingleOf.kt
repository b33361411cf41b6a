// Stand-in for Koin 3.2's constructor-reference DSL (singleOf), which the served Koin 3.1.2 lacks:
// AppModule declares its preference singles with it. It hands on to Koin's own single { }, each
// constructor argument resolved by type.
package org.koin.core.module.dsl

import org.koin.core.module.Module

inline fun <reified R, reified T1> Module.singleOf(crossinline constructor: (T1) -> R) =
    single { constructor(get()) }
