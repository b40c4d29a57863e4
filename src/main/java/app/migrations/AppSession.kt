package app.migrations

/**
 * The session DailyPagerContent's diary pages read their app language and free-trial answer from
 * (getLanguageCode, getFreeTrialResponse): the app's [AppPreferences] (guess from those members).
 */
typealias AppSession = AppPreferences
