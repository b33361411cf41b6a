/*
 * Wraps one untyped value whose meaning depends on the kind tag that the constructor sets. With
 * kind 1 the value is a map from annotation class to annotation, filled by putAnnotation and
 * combined by merge. Kind 3 stores a TaskCompletionSource that onSuccess settles, and kind 4
 * stores a checked copy of public key arrays. transact treats the value as parcelable call
 * arguments, sends them one-way, then completes the source it is given. No method checks kind
 * before casting value, so a call meant for another kind throws ClassCastException.
 */
package app.viewmodel

import annotations.AnnotationHolder
import android.os.Parcelable as CallArguments
import com.google.android.gms.common.api.Status
import java.util.Objects
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil
import keys.KeyParameters
import remote.RemoteCall
import remote.ResultCallback
import service.ServiceClient
import service.ServiceProxy
import support.ViewBindings
import com.google.android.gms.tasks.TaskCompletionSource

class AnnotationMap : AnnotationHolder, RemoteCall, ResultCallback {
  /** Role of this instance: 1 holds annotations, 3 a result source, 4 public key data. */
  val kind: Int
  /**
   * Untyped payload whose real type follows kind; in kind 1, null means no annotation has been put
   * yet.
   */
  var value: Any? = null

  constructor() {
    this.kind = 1
  }

  constructor(value: Any?, kind: Int) {
    this.kind = kind
    this.value = value
  }

  /**
   * Throws if the parameters or any key are null, if the key count is not keyCount, or if any key
   * is not keyLength bytes long; only then does it keep a clone of the array.
   */
  constructor(publicKeyParameter: KeyParameters, publicKeys: Array<ByteArray?>) {
    this.kind = 4
    Objects.requireNonNull(publicKeyParameter, "params == null")
    if (publicKeys.any { it == null }) { throw NullPointerException("publicKey byte array == null") }
    require(publicKeys.size == publicKeyParameter.keyCount) { "wrong publicKey size" }
    for (i in publicKeys.indices) {
      require(publicKeys[i]!!.size == publicKeyParameter.keyLength) { "wrong publicKey format" }
    }
    value = XMSSUtil.cloneArray(publicKeys)
  }

  constructor(value: TaskCompletionSource<Any?>) {
    kind = 3
    Objects.requireNonNull(value, "null reference")
    this.value = value
  }

  override fun onSuccess(status: Any?) {
    status as Status
    ViewBindings.setResultOrException(status, null, value as TaskCompletionSource<Any?>)
  }

  companion object {
    @JvmStatic
    fun merge(
      a: AnnotationMap?,
      b: AnnotationMap?,
    ): AnnotationMap? {
      // Returns a when only a has annotations, and b otherwise, even when b is null or empty; a or
      // b is returned itself, not copied. When both have annotations a new map is built, and a's
      // entries override b's for the same class. Example: a={X:x1}, b={X:x2, Y:y} gives {X:x1,
      // Y:y}.
      if (a != null &&
          a.value  as HashMap<Class<out Annotation>, Annotation>? != null &&
          (a.value as HashMap<Class<out Annotation>, Annotation>).isNotEmpty()
      ) {
        val outputAnnotationMap = a
        if (b != null &&
            b.value as HashMap<Class<out Annotation>, Annotation>? != null &&
            (b.value as HashMap<Class<out Annotation>, Annotation>).isNotEmpty()
        ) {
          val outputMap: HashMap<Class<out Annotation>, Annotation> = HashMap()
          for (e in (b.value as HashMap<Class<out Annotation>, Annotation>).values) {
            outputMap[e.annotationClass.java] = e
          }
          for (e in (a.value as HashMap<Class<out Annotation>, Annotation>).values) {
            outputMap[e.annotationClass.java] = e
          }
          return AnnotationMap(outputMap, 1)
        }
        return outputAnnotationMap
      }
      return b
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun transact(callback: Any?, completedCallback: Any?) {
    val arguments = this.value as CallArguments?
    callback as ServiceClient
    completedCallback as TaskCompletionSource<Any?>

    val service = callback.getService() as ServiceProxy
    val parcel = service.obtainParcel()
    // Writes a presence flag first: 0 for null arguments, or 1 followed by the arguments
    // themselves.
    if (arguments == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      arguments.writeToParcel(parcel, 0)
    }
    // The parcel is recycled in finally even when transact throws; the result is set only after a
    // send that did not throw.
    try {
      // one-way call
      service.remote.transact(1, parcel, null, 1)
    } finally {
      parcel.recycle()
    }
    completedCallback.setResult(null)
  }

  fun putAnnotation(annotationObj: Annotation): Boolean {
    if (value == null) value = HashMap<Class<out Annotation>, Annotation>()
    val prevAnnotation = (value as HashMap<Class<out Annotation>, Annotation>).put(annotationObj.annotationClass.java, annotationObj)
    // Returns true unless an equal annotation was already stored under the same class.
    return prevAnnotation == null || prevAnnotation != annotationObj
  }

  fun putAnnotationIfAbsent(annotationObj: Annotation): Boolean {
    // Never replaces an existing entry for the class; returns true only when it inserted one.
    if (value as HashMap<Class<out Annotation>, Annotation>? == null || !(value as HashMap<Class<out Annotation>, Annotation>).containsKey(annotationObj.annotationClass.java)) {
      putAnnotation(annotationObj)
      return true
    }
    return false
  }

  fun hasAnyAnnotation(annotations: Array<Class<out Annotation>>): Boolean {
    if (value == null) return false
    val map = value as HashMap<Class<out Annotation>, Annotation>
    for (annotation in annotations) {
      if (map.containsKey(annotation)) return true
    }
    return false
  }

  override fun toString(): String {
    return when (kind) {
      // Prints [null] when no map has been created yet.
      1 -> (value as HashMap<*, *>?)?.toString() ?: "[null]"
      else -> super.toString()
    }
  }
}
