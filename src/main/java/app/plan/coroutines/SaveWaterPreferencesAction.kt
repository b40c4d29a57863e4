package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences

/**
 * Saves the water sheet's [preferences] in the user's preferences
 * ([PlanViewModel.waterPreferencesUseCase]) and answers the shown day's record read again from its
 * store, whose water progress WaterPreferencesUpdater3 then shows. A failed save answers its error.
 * Guess: the record read again is the selected day's ([PlanViewModel.currentDailyRecord]); with
 * none shown the answer is a success without data.
 */
internal class SaveWaterPreferencesAction(
    private val viewModel: PlanViewModel,
    private val preferences: WaterPreferences,
) {
    suspend operator fun invoke(): Response<DailyRecord?> {
        val saved = viewModel.waterPreferencesUseCase.update(preferences)
        if (saved is Response.Error) return saved
        val shown = viewModel.currentDailyRecord.value ?: return Response.Success(null)
        return viewModel.dailyRecordRepository.getDailyRecordByDate(shown.realRegistrationDate)
    }
}
