package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and flags, with the keys the repositories read and write them under.
 */
class WallacePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("wallace_preferences", Context.MODE_PRIVATE)

    // The fee router contract per network, kept as the fallback when the remote config has none.
    val polygonKey = "fee_router_polygon"
    val ethereumKey = "fee_router_ethereum"
    val bscKey = "fee_router_bsc"

    val partnerClaimKey = "partner_claim"
    val deviceUuidKey = "device_uuid"
    val betaReferrerKey = "beta_referrer"
    val lastRefreshTimeKey = "last_refresh_time"
    val pinAccessStepKey = "pin_access_step"
    val rewardsTokenKey = "rewards_token"
    val onboardViewedKey = "onboard_viewed"
    val privacyPolicyKey = "privacy_policy"
    val accountsRefactoredKey = "accounts_refactored"
    val termsAndConditionsKey = "terms_and_conditions"
    val lastConfigSyncKey = "last_config_sync"
}
