// Stands for Play services' status callback (an internal binder callback that receives a Status)
// as the merged app.viewmodel.AnnotationMap implements it.
package remote

interface ResultCallback {
    fun onSuccess(status: Any?)
}
