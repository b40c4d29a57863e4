/*
 * Copies a user's unit, language, steps and premium settings into the view model's extra UI state.
 * Then, if trueWeightDialogShown is true and the full-screen state has water selected, it rebuilds
 * the full-screen chart from the water widget. A null user leaves everything unchanged. The
 * rebuild reads extraUiState after it has been reassigned, so the new units reach
 * saveWidgetConfig.
 */
package app.progress.chart

import app.notifications4.toLocalDate
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState

class UserPreferencesUpdate(
    private val user: User?,
    private val viewModel: ProgressTrackerViewModel
) {
    suspend fun run() {
        user?.let { user ->
            val extra = viewModel.extraUiState.value
            // Units come from string matches: energyUnit "kj" gives isKJ and massVolumeUnit
            // "imperial" gives isImperialMassVolume. Any other value or a missing preference gives
            // false, and missing length or mass labels become empty strings.
            viewModel.extraUiState.value = extra.copy(
                    isKJ = user.preferences?.metricPreferences?.energyUnit == "kj",
                    isImperialMassVolume = user.preferences?.metricPreferences?.massVolumeUnit == "imperial",
                    currentLocalDate = viewModel.today.toLocalDate(),
                    isImperialLenghtMeasure = user.preferences?.metricPreferences?.isImperialLength ?: false,
                    userLanguage = user.language,
                    lenghtUnit = user.preferences?.metricPreferences?.fetchLengthToShow() ?: "",
                    massUnit = user.preferences?.metricPreferences?.fetchMassVolumeToShow(viewModel.context) ?: "",
                    stepsPreferens = user.preferences?.stepsPreferences,
                    isUserPremium = user.isPremium,
                    user = user
                )

            if (viewModel.trueWeightDialogShown.value) {
                // The cast throws if fullScreenState holds anything other than a
                // FullScreenChartUiState.
                val state = viewModel.fullScreenState.value as FullScreenChartUiState
                if (state.selectedWidgetId == "water") {
                    // The live widgets list is searched first and progressUiState's widgets
                    // second. If neither has a water widget, the chart is left as it is.
                    val water = viewModel.widgetsState.value.find { it.widgetId == "water" }
                        ?: viewModel.progressUiState.value.widgets.find { it.widgetId == "water" }

                    if (water != null) {
                        // A null bodyFullScreenState is passed as an empty list.
                        viewModel.updateFullScreenChart(
                            viewModel.saveWidgetConfig(
                                widget = water,
                                extraUi = viewModel.extraUiState.value,
                                bodyWidgetsUi = viewModel.bodyFullScreenState.value ?: emptyList()
                            )
                        )
                    }
                }
            }
        }
    }
}
