// Stands for Play services' RemoteCall (play-services-base) under the name and method the merged
// app.viewmodel.AnnotationMap implements: the served library calls accept, handed on to transact.
package remote

interface RemoteCall : com.google.android.gms.common.api.internal.RemoteCall<Any?, Any?> {
    fun transact(callback: Any?, completedCallback: Any?)

    override fun accept(client: Any, completionSource: Any) = transact(client, completionSource)
}
