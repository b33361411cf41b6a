// Stands for Play services' TaskUtil under the name the merged app.viewmodel.AnnotationMap calls
// it by: a status's result or ApiException goes to the task, through the served TaskUtil.
package support

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

object ViewBindings {
    fun setResultOrException(status: Status, result: Any?, source: TaskCompletionSource<Any?>) =
        TaskUtil.setResultOrApiException(status, result, source)
}
