/*
 * Switches a user's macro distribution type and brings today's daily record in line with it. The
 * method logs an analytics event and reads today's record before recalculating. It then writes the
 * new type into the user's calorie and macro preferences, rebuilds history through
 * AppHelpers.fetchHistory, and reads the record again. The before and after target calories go to
 * m_2.logCalorieTargetVariation. A backup then runs in a detached IO coroutine, and the method
 * returns the user as re-read from the repository. Any exception becomes an error response built
 * by ResponseFactory.
 */
package app.diet.sync

import android.content.Context
import android.os.Bundle
import app.backup.BackupManager2
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import app.core.ResponseFactory
import app.dailyrecord2.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.EventLogHelper
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import settings.RecalculationSettings
import java.util.Date
import javax.inject.Inject

class ChangeDietTypeUseCase @Inject constructor(
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val syncUseCase: BackupManager2,
    @param:ApplicationContext private val context: Context,
    val analytics: AnalyticsLogger,
) {
    suspend fun changeDietType(user: User,typeDiet:String): Response<User> {
        return try {

            val bundle = Bundle()
            bundle.putString("type", typeDiet)
            EventLogHelper.logEvent("====== logevent setChangeDietType ", bundle, " =======", "LogEvent",analytics)
                .send(bundle,"changeDietType")

            var updatedUser = user
            val today = Date()
            // Today's record is read before any recalculation so that its target calories can
            // serve as the "before" value. A failed read gives null instead of ending the method.
            val newRecord = when (val result = dailyRecordRepository.getRecordForDate(today)) {
                is Response.Success -> result.data
                is Response.Error -> null
            }
            RecalculationSettings.universalActualizationRecalculation
            // Keto is recalculated with the custom distribution
            CaloriesAndMacrosPreferences.recalculateMacros(updatedUser,if(typeDiet=="Keto") "Personalizada" else typeDiet, context = context)
            // The requested type is stored as given, so Keto is saved as "Keto" even though its
            // macros came from the custom distribution. A null preferences object throws here, and
            // the catch turns that into an error response.
            updatedUser.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = typeDiet

            updatedUser.preferences=updatedUser.preferences?.copy(caloriesAndMacrosPreference=updatedUser.preferences?.caloriesAndMacrosPreference!!.copy())
            // This call must come after the preference change, because history is rebuilt from the
            // updated user and the second read below relies on that order.
            AppHelpers.fetchHistory(
                dailyRecordRepository,
                updatedUser,
                today,
                updateDailyRecord = true
            )

            val updatedRecord = when (val result = dailyRecordRepository.getRecordForDate(today)) {
                is Response.Success -> result.data
                is Response.Error -> null
            }

            val initialCaloriesMeta = newRecord?.mealProgress?.targetCalories
            val afterCaloriesMeta = updatedRecord?.mealProgress?.targetCalories

            // Either target may be null when its read failed.
            m_2.logCalorieTargetVariation(context, "UpdateMacroDistributionUseCase", initialCaloriesMeta, afterCaloriesMeta)
            // The backup runs in a new scope that is not tied to the caller, so the response
            // returns without waiting for it. The backup only runs when a current user exists.
            CoroutineScope(Dispatchers.IO).launch {
                val user = userRepository.getCurrentUser()
                user?.let { syncUseCase.runBackup() }
            }
            // The result is the user as stored in the repository, not the in-memory updatedUser. A
            // null current user throws and becomes an error response.
            val user =userRepository.getCurrentUser()
            Response.Success(user!!)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
}
