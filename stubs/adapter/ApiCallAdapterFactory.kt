// The coroutine call adapter factory under the name AndroidUtils.createApiService builds it by;
// ue.c_2 is the same class.
package adapter

typealias ApiCallAdapterFactory = com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
