// w(walletId, context) is the app's own wallet background (the wallet list, the wallet menu's
// header, the rewards wallet card), merged into this class with two library helpers under the
// short name the start-up and the tracker core call them by: v(callbacks) is koin-android's
// ComponentCallbacks.getKoin() (the Koin the component resolves from, whose
// get(KClass, qualifier, parameters) the providers call), and E(text) is the "null or blank" check
// the tracker applies to its app GUID and the remote values it reads.
package androidx.appcompat.widget

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WalletId
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

object m_2 {
    // One plain background a wallet, the same for a wallet wherever it shows, told apart by colour.
    private val walletBackgrounds = intArrayOf(
        R.drawable.wallace_button_blue_dianne_background,
        R.drawable.wallet_background_plum,
        R.drawable.wallet_background_forest,
        R.drawable.wallet_background_rust
    )

    @JvmStatic
    fun v(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()

    @JvmStatic
    fun E(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun w(walletId: Long, context: Context): Drawable? =
        ContextCompat.getDrawable(context, walletBackgrounds[walletId.mod(walletBackgrounds.size)])

    fun w(walletId: WalletId, context: Context): Drawable? = w(walletId.value, context)
}
