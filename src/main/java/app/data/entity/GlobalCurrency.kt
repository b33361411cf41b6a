package app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalCurrency(
    var symbol: String,
    var name: String,
    var defaultToken: Boolean,
    var idWallace: Int,
    var networkList: String,
    var logoEnd: String,
    var paymentCard: String
) : Parcelable {

    /**
     * Declared in the body, so equals, copy and the Parcelize output leave rowId out.
     */
    var rowId: Long = 0
}
