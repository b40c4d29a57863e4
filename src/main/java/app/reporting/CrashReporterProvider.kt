package app.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's crash reporter (Firebase Crashlytics), for callers that log breadcrumbs to it. */
object CrashReporterProvider {
    @JvmStatic
    fun getCrashReporter(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
