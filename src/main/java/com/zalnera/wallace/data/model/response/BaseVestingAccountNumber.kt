/*
 * Account details where every field may be absent; snake_case JSON keys map to these properties,
 * and the nested CosmosAccount can hold this type again.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class BaseVestingAccountNumber(
    @SerializedName("base_vesting_account")
    val baseVestingAccount : CosmosAccount?,
    @SerializedName("account_number")
    val accountNumber : String?,
    val sequence : String?
)
