/*
 * Wraps one account record, whose number and sequence may be absent.
 */
package com.zalnera.wallace.data.model.response

data class AccountNumberResponse(
        val account: BaseVestingAccountNumber
)
