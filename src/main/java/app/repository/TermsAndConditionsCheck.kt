/*
 * Reads the terms-and-conditions flag from app preferences, returning false when it was never
 * stored.
 */
package app.repository

class TermsAndConditionsCheck(
    private val configRepository: ConfigRepository,
) {
    fun run(): Boolean {
        return configRepository.wallacePreferences.preferences.getBoolean(configRepository.wallacePreferences.termsAndConditionsKey, false)
    }
}
