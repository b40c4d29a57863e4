/*
 * Sends the onboardingStart analytics event at most once, keeping a shared-preferences flag so
 * that later calls skip it.
 */
package onboarding

import android.util.Log
import app.sync3.AnalyticsLogger
import app.paywall4.UiHelpers
import app.permission.UserSession

class OnboardingStartLogger(private val viewModel: OnBoardingViewModel) {
    fun logOnboardingStart() {
        val analytics = viewModel.trackingService.analytics
        val preferencesManager = analytics.sharedPreferencesDraleto

        when {
            // The event fires only when the flag is unset and no user session exists, and the flag
            // is written only after logEvent returns.
            !preferencesManager.sharedPreferences.getBoolean("ONBOARDING_START", false) &&
                    UserSession.current == null -> {
                Log.d("LogEvent", "====== logevent setOnboardingStart ======")

                AnalyticsLogger.logEvent(analytics.firebaseAnalytics, "onboardingStart")

                UiHelpers.saveBooleanPreference(preferencesManager.sharedPreferences, "ONBOARDING_START", true)
            }
        }
    }
}
