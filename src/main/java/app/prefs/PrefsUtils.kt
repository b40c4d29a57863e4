package app.prefs

/** The one-value SharedPreferences writes (`PrefsUtils.putBoolean(prefs, key, value)`), which [bundles.BundleUtils] holds. */
typealias PrefsUtils = bundles.BundleUtils
