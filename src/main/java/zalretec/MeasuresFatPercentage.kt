package zalretec

import app.progress.chart.ProgressTrackerViewModel
import app.progress2.PermissionComposables
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import formatting.formatDecimals

/**
 * [updateFatPercentage] for the body-measures sheet, whose state the progress view model holds
 * (DelayedHealthUpdateCoroutine, once the anchor hint is done). Turning the formula on either asks
 * for the missing measures (the waist-measure dialog) or computes the body fat from the measures;
 * turning it off shows a "-- %" placeholder. Guess: the body-fat sheet's steps on this sheet's fields.
 */
fun updateFatPercentage(
    isFormulaSelected: Boolean,
    zalreTec: ZalreTecImmutable?,
    user: User?,
    zalreTecViewmodel: ProgressTrackerViewModel?
) {
    val measure = zalreTec?.toZalreTec()
    // Throws if user is null, as the body-fat sheet's form does.
    val missingMeasures = PermissionComposables.getRequiredBodyMeasures(user!!, measure)
    val state = zalreTecViewmodel?.uiState?.value ?: return
    if (!isFormulaSelected) {
        zalreTecViewmodel.setStepsState(state.copy(fatText = "-- %", hasFatPercentageChanged = true))
    } else if (missingMeasures != null || measure == null) {
        zalreTecViewmodel.setStepsState(state.copy(showDialogWaistMeasureRequire = missingMeasures))
    } else {
        val fatText = (formatDecimals(User.calculateFatPercentage(user, measure), 2) ?: "0") + " %"
        zalreTecViewmodel.setStepsState(
            state.copy(
                fatText = fatText,
                fatPercentageTextPrev = fatText,
                isAutocalculateEnabled = true,
                hasFatPercentageChanged = true
            )
        )
    }
}
