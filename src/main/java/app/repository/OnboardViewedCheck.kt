/*
 * Reads the onboarding-viewed flag from app preferences, returning false when it is absent.
 */
package app.repository

class OnboardViewedCheck(
    private val configRepository: ConfigRepository,
) {
    fun run(): Boolean {
        return configRepository.wallacePreferences.preferences.getBoolean(configRepository.wallacePreferences.onboardViewedKey, false)
    }
}
