// Stand-in for Google Play services' advertising id client (an ad service; no device here has
// one): the id is the setting wallace.adid (system property), else the environment variable
// WALLACE_ADID; with neither set the device has no id, as when the user has deleted it.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        const val SETTING = "wallace.adid"

        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            val id = System.getProperty(SETTING) ?: System.getenv("WALLACE_ADID")
            return Info(id?.takeIf { it.isNotEmpty() }, false)
        }
    }
}
