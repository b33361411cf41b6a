// The name the merged app.viewmodel.AnnotationMap gives Play services' TaskCompletionSource.
package tasks

typealias ResultSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
