package app.referral

import androidx.core.content.edit
import app.keywords.KeywordUseCase
import app.location.LocationPermissionStatus
import app.migrations.AppPreferences
import javax.inject.Inject

/**
 * The referral reward: [apply] keeps the code the user was invited with until the menu's refresh
 * [claim]s it. The graph hands the same class to the group and social-profile location screens, which
 * read the location permission's stored answer through [getLocationPermission].
 */
class ReferralRewardsUseCase @Inject constructor(private val preferences: AppPreferences) {
    /** Keeps [code] as the pending referral code; a null or blank code is ignored. */
    fun apply(code: String?) {
        val trimmed = code?.trim()
        if (trimmed.isNullOrEmpty()) return
        preferences.prefs.edit { putString(PENDING_CODE, trimmed) }
    }

    /**
     * Claims the pending code: it becomes the claimed code and is no longer pending. Returns it, or
     * null when no code is pending.
     */
    fun claim(): String? {
        val prefs = preferences.prefs
        val code = prefs.getString(PENDING_CODE, null) ?: return null
        prefs.edit {
            remove(PENDING_CODE)
            putString(CLAIMED_CODE, code)
        }
        return code
    }

    /** The location permission's answer as KeywordUseCase.saveLocationPermission kept it; not asked yet when none is kept. */
    fun getLocationPermission(): LocationPermissionStatus {
        val stored = preferences.prefs.getString(KeywordUseCase.LOCATION_PERMISSION, null)
        return LocationPermissionStatus.entries.firstOrNull { it.name == stored } ?: LocationPermissionStatus.UNREQUESTED
    }

    private companion object {
        const val PENDING_CODE = "referralRewardPendingCode"
        const val CLAIMED_CODE = "referralRewardClaimedCode"
    }
}
