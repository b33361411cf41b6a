// Stands for Play services' GmsClient of the location API as the merged
// app.viewmodel.AnnotationMap casts its client to: the connected service interface that a remote
// call is made on.
package service

interface ServiceClient {
    fun getService(): Any?
}
