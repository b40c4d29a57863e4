/*
 * Records a check-in. On the first check-in it stamps the user's automatic calorie-adjustment date
 * and saves the preferences, then it always stores the weight as CheckInData dated by its
 * registration time.
 */
package app.progress.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import java.util.Date

class CheckInAdjustmentAction(
    private val user: User,
    private val service: InsertWeightUseCase,
    private val weight: Weight,
) {
    suspend operator fun invoke() {
        val preferences = user.preferences!!
        val lastAutomaticCaloriesAdjustmentDate = preferences.caloriesAndMacrosPreference.lastAutomaticCaloriesAdjustmentDate
        // Only a missing date is stamped, so later check-ins keep the first stored date and skip
        // saving the preferences; the !! above throws if the user has no preferences.
        if (lastAutomaticCaloriesAdjustmentDate == null) {
            preferences.caloriesAndMacrosPreference.lastAutomaticCaloriesAdjustmentDate = Date()
            service.userRepository.savePreferences(user.preferences!!)
        }

        service.dailyRecordRepository.saveBodyFat(CheckInData(weight, null, weight.registrationDateUTC))
    }
}
