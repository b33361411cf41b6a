// Two helpers under the short name the start-up and the tracker core call them by: v(callbacks) is
// koin-android's ComponentCallbacks.getKoin() (the Koin the component resolves from, whose
// get(KClass, qualifier, parameters) the providers call), and E(text) is the "null or blank" check
// the tracker applies to its app GUID and the remote values it reads.
package androidx.appcompat.widget

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

object m_2 {
    @JvmStatic
    fun v(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()

    @JvmStatic
    fun E(text: String?): Boolean = text.isNullOrBlank()
}
