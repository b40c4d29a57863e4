package config

/**
 * The paywall's configuration store: PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider m, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class ConfigRepository
