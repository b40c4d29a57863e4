package app.paywall4

import bundles.BundleUtils

/** The one-value SharedPreferences writes (MealPlanBuilderActivity's putBoolean) are [BundleUtils]'s. */
typealias SharedPreferencesUtils = BundleUtils
