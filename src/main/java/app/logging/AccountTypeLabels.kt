/*
 * Turns an AccountType into a display label, reading the multichain label from string resources
 * and returning fixed text for the other types.
 */
package app.logging

import android.content.Context
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.AccountType

object AccountTypeLabels {
    fun label(context: Context, accountType: AccountType): String {
        return if (accountType == AccountType.MULTICHAIN) {
            context.getString(R.string.account_type_multichain)
        } else if (accountType == AccountType.EVM_IMPORTED) {
            "EVM imported"
        } else {
            "TODO"
        }
    }
}
