/*
 * Account entry with a required sequence and an optional nested base_account record.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class CosmosAccount(
    @SerializedName("base_account")
    val baseAccount : BaseVestingAccountNumber?,
    val sequence : String
)
