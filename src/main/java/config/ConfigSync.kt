package config

/**
 * The paywall's configuration sync: PayWallViewModel takes it as a constructor argument, which
 * SwitchingProvider2's case 39 builds with no arguments (new y7.c_2()). No class calls a member on it.
 */
class ConfigSync
