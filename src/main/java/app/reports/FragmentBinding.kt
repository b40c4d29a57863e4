package app.reports

/**
 * `app.reports.FragmentBinding`, the store of Crashlytics' files that app/lottie's
 * ActivityMigrationLoadingBinding (kind 19, readCachedSettings) finds the cached
 * `com.crashlytics.settings.json` in: Crashlytics' [com.google.firebase.crashlytics.internal.persistence.FileStore].
 */
typealias FragmentBinding = com.google.firebase.crashlytics.internal.persistence.FileStore
