package app.analytics

import app.migrations.AppPreferences

/**
 * The onboarding's session-recording manager: an outside analytics service (screen recording of
 * sessions), which is not rebuilt here; this stand-in records nothing. The welcome screen keeps the
 * recording's "onboarding ready" flag in its preferences.
 */
class SmartLookManager(val preferences: AppPreferences)
