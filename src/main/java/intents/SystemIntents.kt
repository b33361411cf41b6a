package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents for the system's own screens.
 */
class SystemIntents private constructor() {
    /**
     * This app's page in the system settings, where a permission refused for good can be granted.
     */
    fun createSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    companion object {
        @JvmField
        val shared = SystemIntents()
    }
}
