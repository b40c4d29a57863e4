package local

/**
 * The second meal repository that app.backup.UserLoader takes beside app.sync3.MealRepository.
 * Guess: the local one (the device's meal table), which the package name points to.
 */
typealias MealRepository2 = app.dailyrecord3.MealRepository
