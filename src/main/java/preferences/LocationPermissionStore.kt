package preferences

import app.location.LocationPermissionStatus
import app.migrations.AppPreferences

/**
 * Keeps the location permission status that the group and social onboarding screens last saw
 * (granted fine or coarse, refused), so a screen opened later starts from it.
 */
class LocationPermissionStore(private val preferences: AppPreferences) {

    fun saveLocationPermission(status: LocationPermissionStatus) {
        preferences.prefs.edit().putString(KEY_LOCATION_PERMISSION, status.name).apply()
    }

    companion object {
        const val KEY_LOCATION_PERMISSION = "social_location_permission_status"
    }
}
