package app.data.entity

data class AccountRecord(
    @JvmField var walletId: Long,
    @JvmField var accountIndex: Int,
    @JvmField var name: String,
    @JvmField var accountType: String,
    @JvmField var rewardsReceiver: Boolean = false,
    @JvmField var hidden: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore rowId.
     */
    @JvmField var rowId: Long = 0
}
