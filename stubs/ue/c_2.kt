// The coroutine call adapter factory under the short name the Koin definitions build it by:
// Retrofit methods that return kotlinx Deferred need it.
package ue

typealias c_2 = com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
