package model

import app.meal.AppConfig

/**
 * The options of the searchable picker (`languagePicker`): every entry with its [AppConfig.labelRes].
 * Guess: the app's countries, the one enum whose entries carry a `labelRes` and that is long enough to search.
 */
typealias Category = AppConfig
