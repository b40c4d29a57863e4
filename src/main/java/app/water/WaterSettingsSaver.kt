/*
 * Saves the water settings edited in the sheet. It compares the current WaterUIState with the
 * saved container preferences and then with the saved notification preferences, and starts a
 * separate Dispatchers.IO write on the viewModel's scope for each group that differs. Both writes
 * are launched and never awaited, so the function returns before either one finishes.
 */
package app.water

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.meal.ContainerType
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.WaterPreferencesUpdater
import app.plan.coroutines.WaterPreferencesUpdater2
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

suspend fun WaterSettingsSaver(
    waterPreferences: WaterPreferences,
    isCustomWaterServingVisible: Boolean,
    viewModel: PlanViewModel,
    notificationPreferences: WaterNotificationPreferences,
    uiState: State<WaterUIState>
) {
    val state = uiState.value
    val selectedContainerType = state.selectedContainerType
    val typeChanged = waterPreferences.selectedContainerType != selectedContainerType.id
    // When the container type changed, the volume counts as changed without any comparison.
    val customVolumeChanged = if (typeChanged) {
        true
    } else if (selectedContainerType == ContainerType.CUSTOM && isCustomWaterServingVisible) {
        val savedMl = waterPreferences.selectedContainerVolumeMl
        // Both sides are rounded to whole units before the comparison. For example, if the saved
        // ml converts to 8.2 and the field reads "8", both round to 8 and no change is recorded.
        val savedAsEditVal = UnitConverter.mlToFlOz(savedMl).roundToInt()
        val defaultAsEditVal = state.defaultVolume(selectedContainerType, isCustomWaterServingVisible).roundToInt()
        savedAsEditVal != defaultAsEditVal
    } else {
        // Here the comparison is exact Double equality in ml; for GLASS or BOTTLE, computeVolume
        // returns the fixed 250.0 or 500.0.
        val newVolume = state.computeVolume(selectedContainerType, isCustomWaterServingVisible)
        newVolume != waterPreferences.selectedContainerVolumeMl
    }

    // The servings count is compared as text against Int.toString(), so "02" counts as different
    // from a saved 2.
    val servingsChanged = typeChanged || state.numberOfServingsText != waterPreferences.selectedNumberOfContainers.toString() || customVolumeChanged
    if (servingsChanged) {
        val currentUi = uiState.value
        val newType = currentUi.selectedContainerType
        val newVolume = currentUi.computeVolume(newType, isCustomWaterServingVisible)
        // A servings field that is empty or not a number is saved as 1.
        val servings = currentUi.numberOfServingsText.toIntOrNull() ?: 1
        val updatedPrefs = waterPreferences.copy(
            selectedContainerType = newType.id,
            selectedContainerVolumeMl = newVolume,
            selectedNumberOfContainers = servings
        )
        viewModel.viewModelScope.launch(Dispatchers.IO, block = WaterPreferencesUpdater2(viewModel, updatedPrefs))
    }

    val currentUi = uiState.value
    // Each flag builds on the one before, so endTimeChanged ends up true only when enabled,
    // interval, start time and end time all equal the saved values.
    val notificationsChanged = currentUi.notificationsEnabled == notificationPreferences.isEnabled
    val intervalChanged = notificationsChanged && currentUi.notificationIntervalText == notificationPreferences.hoursInterval.toString()
    val startTimeChanged = intervalChanged && currentUi.notificationStartTime == notificationPreferences.startTime
    val endTimeChanged = startTimeChanged && currentUi.notificationEndTime == notificationPreferences.endTime

    // The block runs when at least one notification field differs from the saved preferences.
    if (!endTimeChanged) {
        val currentUi2 = uiState.value
        // An interval that is empty or not a number is saved as 1 hour.
        val intervalHours = currentUi2.notificationIntervalText.toIntOrNull() ?: 1
        val startTime = currentUi2.notificationStartTime
        val isEnabled = currentUi2.notificationsEnabled
        val endTime = currentUi2.notificationEndTime
        val notificationPrefs = WaterNotificationPreferences(isEnabled, intervalHours, startTime, endTime)
        viewModel.viewModelScope.launch(Dispatchers.IO, block = WaterPreferencesUpdater(viewModel, notificationPrefs))
    }
}
