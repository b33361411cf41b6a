package app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalCurrencyRecord(
    @JvmField var symbol: String,
    @JvmField var currencyName: String,
    @JvmField var defaultToken: Boolean,
    @JvmField var idWallace: Int,
    @JvmField var networkList: String,
    @JvmField var logoEnd: String,
    @JvmField var paymentCard: String
) : Parcelable {

    /**
     * Declared in the body, so equals, copy and the Parcelize output leave rowId out.
     */
    @JvmField var rowId: Long = 0
}
