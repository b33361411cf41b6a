package prefs

// The same preference classes under the package some callers import them from.
typealias AppPreferences = app.preferences.AppPreferences
typealias CryptoPreferences = app.preferences.CryptoPreferences
