// Kotlin's class reference, under the short name viewmodel.ViewModelArgs keeps its target by.
package app.async

typealias b_2<T> = kotlin.reflect.KClass<T>
