package app.data.entity

data class Account(
    var walletId: Long,
    var accountIndex: Int,
    var name: String,
    var accountType: String,
    var rewardsReceiver: Boolean = false,
    var hidden: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore rowId.
     */
    var rowId: Long = 0
}
