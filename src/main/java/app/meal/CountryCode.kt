package app.meal

/**
 * Stored country values with a meaning of their own: UNKNOWN marks a country that could not be
 * told, which the launch check replaces with the device's country.
 */
enum class CountryCode(val code: String) {
    UNKNOWN("UNKNOWN"),
}
