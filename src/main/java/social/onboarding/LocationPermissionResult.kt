package social.onboarding

/**
 * The outcome of the location permission request that the onboarding screen reports to its
 * owner (ActionRunner kind 2 reports a granted one once the location is captured).
 */
data class LocationPermissionResult(val isGranted: Boolean)
