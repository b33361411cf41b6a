// Stands for Play services' internal binder proxy (obfuscated in play-services-location) as the
// merged app.viewmodel.AnnotationMap calls it: a parcel to write the call into, and the remote
// binder the one-way call goes to.
package service

import android.os.IBinder
import android.os.Parcel

class ServiceProxy(val remote: IBinder, private val descriptor: String) {
    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }
}
