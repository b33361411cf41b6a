/*
 * Which grouping the portfolio view currently shows: by network or by account.
 */
package com.zalnera.wallace.data.model.presentation

enum class PortfolioViewSelected {
    NETWORK, ACCOUNT
}
