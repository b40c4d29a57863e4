package app.sync3

import android.content.SharedPreferences
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.sync3.MealRepository
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.social.SocialFailureMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import java.util.Date
import mathutil.StringUtils

class DailyRecordSync(
    private val analyticsTracker: SocialRepository,
    private val appSyncHelper: BackupCache,
    private val dailyRecordCache: MealRepository,
    private val dailyRecordLocalSource: DailyRecordRepository,
    private val mealsServices: MealsServices,
    private val userServices: UserServices,
    private val preferences: AppPreferences
) : DailyPlanItemRepository {


    suspend fun hasSocialProfile(userId: String): Boolean {
        // Leer primero el valor guardado en cache local, si existe
        val sharedPreferences: SharedPreferences = preferences.sharedPreferences
        // contains() separates "never stored" from a stored false, since getBoolean alone would
        // return the default false for both.
        val localHas: Boolean? = if (sharedPreferences.contains("hasDraletoSocialProfile")) {
            sharedPreferences.getBoolean("hasDraletoSocialProfile", false)
        } else {
            null
        }

        // A cached answer, true or false, skips the network call entirely, so a stored false is
        // never rechecked here.
        if (localHas != null) return localHas
        if (StringUtils.isBlank(userId)) return false

        return when (val response = analyticsTracker.getProfile(userId)) {
            is Response.Success -> {
                preferences.setHasDraletoSocialProfile(true)
                true
            }
            is Response.Error -> {
                val failure = SocialFailureMapper.toSocialFailure(response.failure)
                val is404 = failure is SocialFailure.CommonHttpFailure && failure.statusCode == 404
                // Only a definite "not found" is cached as false; other errors return false
                // without storing anything, so a later call asks the server again.
                if (failure is SocialFailure.ProfileNotFound || is404) {
                    preferences.setHasDraletoSocialProfile(false)
                }
                false
            }
        }
    }


    /**
     * Visits each day from fromDate through the end of untilDate, one day at a time; the first
     * exception stops the loop for all later days and is only printed, so the caller sees no
     * failure.
     */
    suspend fun syncDateRange(userId: String, fromDate: Date, untilDate: Date) {
        try {
            var currentDate = fromDate
            while (currentDate <= DateUtils.endOfDay(untilDate)) {
                updateDailyRecordInFirebase(currentDate, true, userId)
                currentDate = DateUtils.addDays(1, currentDate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
