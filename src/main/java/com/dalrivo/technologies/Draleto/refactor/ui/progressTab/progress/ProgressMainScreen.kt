package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import app.calories.ConfigurePlanViewModel
import app.exercise.search.HealthConnectViewModel
import app.plan.coroutines.PlanViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ProgressViewModel
import app.progress.widgets.ProgressScreen

/**
 * The progress tab's content (ProgressFragment): the widget grid of the progress tracker, drawn
 * from the tracker's state and the plan view model's check-ins. The fragment hands over all of
 * its activity-scoped view models; the chart, statistics, measurement, goal and profile ones are
 * reached again by the widget screens that open from the grid. Back goes to the activity.
 */
@Composable
fun ProgressMainScreen(
    progressStateViewModel: ProgressTrackerViewModel,
    chartViewModel: ProgressViewModel,
    checkInsViewModel: PlanViewModel,
    statsViewModel: ConfigurePlanViewModel,
    measurementViewModel: ProgressViewModel,
    goalViewModel: HealthConnectViewModel?,
    priveRiaViewModel: ProfileSettingsViewModel?,
) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ProgressScreen(progressStateViewModel, checkInsViewModel) { backDispatcher?.onBackPressed() }
}
