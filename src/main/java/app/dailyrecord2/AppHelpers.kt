package app.dailyrecord2

/**
 * One of the DAO holders that DraletoDatabase lists for its type converters; it needs none.
 */
object AppHelpers
