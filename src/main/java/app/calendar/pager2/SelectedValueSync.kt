/*
 * Copies selectedItem into selectedState when it is non-null; a null item leaves the previous
 * value in place.
 */
package app.calendar.pager2

import app.calorie.PlanWarning
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SelectedValueSync(
    val selectedItem: PlanWarning?,
    val selectedState: MutableState<PlanWarning>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        selectedItem?.let { selectedState.value = it }
    }
}
