package app.config

/**
 * The view models' configuration source under the package ProfileSettingsViewModel imports it
 * from. Guess: the same [config.ConfigProvider] that PayWallViewModel takes as a constructor
 * argument; no member is called on it.
 */
typealias ConfigProvider = config.ConfigProvider
