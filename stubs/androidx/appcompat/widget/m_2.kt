// Two helpers under the short name the start-up and the tracker core call them by: v(callbacks) is
// koin-android's ComponentCallbacks.getKoin() (the Koin the component resolves from, whose
// get(KClass, qualifier, parameters) the providers call), and E(text) is the "null or blank" check
// the tracker applies to its app GUID and the remote values it reads. w(walletId, context) is the
// app's own wallet background (the wallet list, the wallet menu's header, the rewards wallet card),
// merged into the same class: the art is missing, so every wallet gets the same plain shape.
package androidx.appcompat.widget

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

object m_2 {
    @JvmStatic
    fun v(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()

    @JvmStatic
    fun E(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun w(walletId: Any?, context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.wallace_button_blue_dianne_background)
}
