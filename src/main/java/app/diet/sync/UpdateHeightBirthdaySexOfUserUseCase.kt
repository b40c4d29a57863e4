/*
 * Applies a change to a user's height, birthday and gender, recalculating calorie defaults and the
 * daily record for a given date. The method reads that date's record first and stops with the
 * read's failure if it fails. It then resets the calorie preferences from the updated user and
 * that record, rebuilds history, and re-reads the record so the before and after target calories
 * reach m_2.logCalorieTargetVariation. The three profile fields are saved through
 * UpdateUserUseCase, and the date's last daily record is refreshed in a detached IO coroutine.
 */
package app.diet.sync

import android.content.Context
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dailyrecord2.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dailyrecord3.DailyRecordRepository
import app.progress.usecase.UpdateUserUseCase
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.dailyrecord.validation.UserPreferencesUpdater
import java.util.Date
import javax.inject.Inject

class UpdateHeightBirthdaySexOfUserUseCase @Inject constructor(
    userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    @ApplicationContext private val context: Context,
    val localStorage: DailyRecordRepository,
    val settingsRepository: DailyRecordSync,
    private val userProfileUpdater: UpdateUserUseCase,
    userPreferencesUpdater: UserPreferencesUpdater
) {
    suspend fun updateHeightBirthdaySexOfUser(
        updatedUser: User,
        date: Date
    ): Response<Boolean> {
        return try {
            // A failed read returns its failure at once, so nothing is recalculated or saved. A
            // successful read with null data throws at the !! below and is caught.
            val currentRecord = when (val result = dailyRecordRepository.getRecordForDate(date)) {
                is Response.Success -> result.data
                is Response.Error -> return Response.Error(result.failure)
            }
            updatedUser.preferences!!.caloriesAndMacrosPreference.setDefaultCaloriesPrefencesValues(updatedUser, currentRecord!!, context)
            // This call must follow the preference reset, because history is rebuilt from the
            // updated user.
            AppHelpers.fetchHistory(
                dailyRecordRepository,
                updatedUser,
                date,
                updateDailyRecord = true
            )
            // Unlike the first read, a failure here is tolerated and only leaves the "after"
            // target null.
            val newRecord = when (val result = dailyRecordRepository.getRecordForDate(date)) {
                is Response.Success -> result.data
                is Response.Error -> null
            }

            val initialCaloriesMeta = currentRecord.mealProgress.targetCalories
            val afterCaloriesMeta = newRecord?.mealProgress?.targetCalories

            m_2.logCalorieTargetVariation(context, "UpdateHeightBirthdaySexOfUserDataUseCase", initialCaloriesMeta, afterCaloriesMeta)
            // Only these three fields are passed to the profile updater, so no other change on
            // updatedUser is included in this update map.
            val updateData = hashMapOf<String, Any>(
                "altura" to updatedUser.height,
                "fechaNacimiento" to updatedUser.birthday,
                "sexo" to updatedUser.gender
            )
            userProfileUpdater.execute(updateData, updatedUser)
            // Fire-and-forget refresh of the stored record on the IO dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // This call is not awaited, so true is returned before it finishes, and any
                // failure in it does not show up in this method's response.
                dailyRecordRepository.updateLastDailyRecord(date)
            }
            // Success means only that the recalculation and the profile update returned without
            // throwing.
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
