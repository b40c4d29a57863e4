package preferences

import app.location.LocationPermissionStatus
import app.migrations.AppPreferences

/** Reads the location permission status [LocationPermissionStore] saved; UNREQUESTED before any. */
class SearchHistoryStore(private val preferences: AppPreferences) {

    fun getLocationPermission(): LocationPermissionStatus =
        preferences.prefs.getString(LocationPermissionStore.KEY_LOCATION_PERMISSION, null)
            ?.let { stored -> LocationPermissionStatus.entries.firstOrNull { it.name == stored } }
            ?: LocationPermissionStatus.UNREQUESTED
}
