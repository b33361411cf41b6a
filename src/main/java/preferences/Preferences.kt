package preferences

// The same preference classes under the package some callers import them from.
typealias CryptoPreferences = app.preferences.CryptoPreferences
typealias WallacePreferences = app.preferences.WallacePreferences
