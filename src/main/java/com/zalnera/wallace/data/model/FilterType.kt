/*
 * Lists the three kinds of filter: network, account and sort.
 */
package com.zalnera.wallace.data.model

enum class FilterType {
    NETWORK,
    ACCOUNT,
    SORT,
}
