/*
 * Reads the privacy-policy flag from app preferences, returning false when it is absent.
 */
package app.repository

class PrivacyPolicyCheck(
    private val configRepository: ConfigRepository,
) {
    fun run(): Boolean {
        return configRepository.wallacePreferences.preferences.getBoolean(configRepository.wallacePreferences.privacyPolicyKey, false)
    }
}
