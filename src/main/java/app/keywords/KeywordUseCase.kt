package app.keywords

import app.location.LocationPermissionStatus
import app.mediacodec.PreferencesHolder
import javax.inject.Inject

/**
 * The dumb-keyword use case that the graph hands to the database tab's view model
 * (DatabaseViewModel). Its getDumbKeywords reads the blocked keywords through [dao] (kept in the app's
 * preferences; the Room schema holds no keyword table). The graph hands the same class, over the app's preferences ([holder]), to
 * the recipes tab (its recipe search history) and to the group and social-profile location screens,
 * which keep the location permission's answer through [saveLocationPermission].
 */
class KeywordUseCase @Inject constructor(val holder: PreferencesHolder) {

    /** The blocked keywords' table, which DatabaseViewModel.getDumbKeywords reads by language. */
    val dao = DumbKeywordDao(holder)

    /** Keeps [permission] in the app's preferences, so the location screens start from it next time. */
    fun saveLocationPermission(permission: LocationPermissionStatus) {
        holder.appPreferences.prefs.edit().putString(LOCATION_PERMISSION, permission.name).apply()
    }

    companion object {
        /** The preference that keeps the location permission's answer (ReferralRewardsUseCase reads it back). */
        const val LOCATION_PERMISSION = "LOCATION_PERMISSION_STATUS"
    }
}
