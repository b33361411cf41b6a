/*
 * Reads the accounts-refactored flag from app preferences, returning false when it was never
 * stored.
 */
package app.repository

class AccountsRefactoredCheck(
    private val configRepository: ConfigRepository,
) {
    fun run(): Boolean {
        return configRepository.wallacePreferences.preferences.getBoolean(configRepository.wallacePreferences.accountsRefactoredKey, false)
    }
}
