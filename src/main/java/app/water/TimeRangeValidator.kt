/*
 * Builds change callbacks for the notification start and end times that accept a new time only if
 * the start stays strictly before the end. Each callback compares hour and minute alone and drops
 * the date, so a range cannot cross midnight. A rejected value leaves the state untouched and sets
 * showInvalidTimeDialog to true; an accepted value is written into a copy of the water state.
 */
package app.water

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import java.util.Calendar
import java.util.Date

internal fun startTimeValidator(
    planViewModel: PlanViewModel,
    waterUiState: State<WaterUIState>,
    showInvalidTimeDialog: MutableState<Boolean>
): (Date) -> Unit = { newTime ->
            val endTime = waterUiState.value.notificationEndTime

            if (endTime != null) {
                val startCal = Calendar.getInstance().apply {
                    setTime(newTime)
                }
                val endCal = Calendar.getInstance().apply {
                    setTime(endTime)
                }

                // Minutes since midnight: 07:30 gives 450 and 22:00 gives 1320, so that pair
                // passes.
                val startMinutes = startCal.get(Calendar.HOUR_OF_DAY) * 60 + startCal.get(Calendar.MINUTE)
                val endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE)

                // Equal times are rejected too, so 09:00 to 09:00 shows the dialog.
                if (startMinutes >= endMinutes) {
                    showInvalidTimeDialog.value = true
                } else {
                    planViewModel.updateState(
                        waterUiState.value.copy(notificationStartTime = newTime)
                    )
                }
            } else {
                // With no end time set, any start time is accepted.
                planViewModel.updateState(
                    waterUiState.value.copy(notificationStartTime = newTime)
                )
            }
        }

internal fun endTimeValidator(
    planViewModel: PlanViewModel,
    waterUiState: State<WaterUIState>,
    showInvalidTimeDialog: MutableState<Boolean>
): (Date?) -> Unit = { newTime ->
            if (newTime != null) {
                val startTime = waterUiState.value.notificationStartTime

                val startCal = Calendar.getInstance().apply {
                    setTime(startTime)
                }
                val endCal = Calendar.getInstance().apply {
                    setTime(newTime)
                }

                val startMinutes = startCal.get(Calendar.HOUR_OF_DAY) * 60 + startCal.get(Calendar.MINUTE)
                val endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE)

                if (startMinutes >= endMinutes) {
                    showInvalidTimeDialog.value = true
                } else {
                    planViewModel.updateState(
                        waterUiState.value.copy(notificationEndTime = newTime)
                    )
                }
            } else {
                // A null end time clears the end time without any check.
                planViewModel.updateState(
                    waterUiState.value.copy(notificationEndTime = newTime)
                )
            }
        }
