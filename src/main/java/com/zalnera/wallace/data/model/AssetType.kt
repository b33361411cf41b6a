/*
 * The three asset categories: coins, activity and NFTs.
 */
package com.zalnera.wallace.data.model

enum class AssetType {
    COINS,
    ACTIVITY,
    NFTs
}
