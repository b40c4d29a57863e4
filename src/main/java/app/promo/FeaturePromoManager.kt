package app.promo

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.content.edit

class FeaturePromoManager(context: Context) {

    /**
     * Read once at construction; every check and write below goes through this one instance.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /*
     * =====================================================
     * GET PROMO TO SHOW
     * =====================================================
     */
    fun getPendingPromo(): AppFeature? {

        // COACH => First Day, once the time plan was clicked at least three times without using the coach
        val coachUsed = preferences.getBoolean("featureUsedCoach", false)
        val timePlanClicked = preferences.getInt("timePlanClicked", 0)
        Log.d(
            "FeaturePromoManager",
            "   [2] COACH FIRST DAY $coachUsed TIME PLAN CLICKED $timePlanClicked"
        )
        // Both keys default when absent, so a fresh install sees false and 0 and shows no promo
        // until three plan clicks are stored.
        if (!coachUsed && timePlanClicked >= 3) {
            Log.d("FeaturePromoManager", "🎯 Result: Promote COACH FIRST DAY")
            return AppFeature.COACH_FIRST_DAY_BANNER
        }

        // No feature promo
        return null
    }

    /*
    * =====================================================
    * MARK FEATURE USED
    * =====================================================
    */
    fun markFeatureUsed(feature: AppFeature) {

        val key = when (feature) {
            AppFeature.TEXT -> "featureUsedText"
            AppFeature.VOICE -> "featureUsedVoice"
            // The stored key spelling differs from the enum name; changing it would reset the flag
            // already saved for existing users.
            AppFeature.GESS -> "featureUsedBelderia"
            // This is the same key the coach check reads, so marking it used stops that promo for
            // good.
            AppFeature.COACH_FIRST_DAY_BANNER -> "featureUsedCoach"
            // These features have no stored flag, so marking them used writes nothing.
            AppFeature.COACH_SUMMARY -> return // No usage key
            AppFeature.COACH_ENGAGEMENT_REMINDER -> return // No usage key
            AppFeature.NONE -> return
        }

        Log.d(
            "FeaturePromoManager",
            "\uD83D\uDCBE MarkFeatureAsUsed: ${feature.name} (Key: $key) -> true"
        )

        // edit from androidx applies asynchronously by default, so a read right after may race the
        // disk write but sees the in-memory value.
        preferences.edit {
            putBoolean(key, true)
        }
    }

    /*
    * =====================================================
    * VALIDATE IF USER UPDATE
    * =====================================================
    */
    /**
     * A logged-in user who comes from a version without promos has no promo date stored yet: the
     * date is set to now, so the promo checks count from the update and not from an empty value.
     */
    fun validateIfUserUpdate() {
        if (!preferences.contains("lastPromoDate")) {
            updatePromoShownDate()
        }
    }

    /*
    * =====================================================
    * UPDATE PROMO DATE
    * =====================================================
    */
    fun updatePromoShownDate() {
        // Wall-clock millis, so changing the device clock shifts any later comparison against this
        // stored value.
        val currentDateTime = System.currentTimeMillis()

        Log.d(
            "FeaturePromoManager",
            "\uD83D\uDCC5 Updating PromoShownDate to NOW: $currentDateTime"
        )

        preferences.edit {
            putLong("lastPromoDate", currentDateTime)
        }
    }
}
