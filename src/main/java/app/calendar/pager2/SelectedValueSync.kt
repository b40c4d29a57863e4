package app.calendar.pager2

import app.calorie.PlanWarning

class SelectedValueSync(
    val selectedItem: PlanWarning?,
    val selectedState: X0.i0_2<PlanWarning>,
) {
    suspend operator fun invoke(scope: jm.F_2) {
        // A null item keeps the previous value in selectedState.
        selectedItem?.let { selectedState.value = it }
    }
}
