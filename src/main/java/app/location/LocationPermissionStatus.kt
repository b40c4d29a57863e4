package app.location

/**
 * Where the location permission stands for the group location search: not asked yet, granted
 * precise ([FINE]) or approximate ([COARSE]) location, or refused.
 */
enum class LocationPermissionStatus {
    UNREQUESTED,
    FINE,
    COARSE,
    DENIED,
}
