// The name the crash reporter's collection switch in WallaceApplication gives Play services'
// TaskCompletionSource (the "collection enabled" task).
package tasks

typealias TaskSource<T> = com.google.android.gms.tasks.TaskCompletionSource<T>
