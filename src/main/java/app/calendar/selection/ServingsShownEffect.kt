/*
 * Expands the given sheet when the servings-created flag is true or a serving to update is
 * present.
 */
package app.calendar.selection

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing

@Composable
fun ServingsShownEffect(
    onShowSnackBarListener: SheetState,
    isServingsCreatedShown: State<Boolean>,
    isServingsCreatedToUpdateShown: State<CustomServing?>,
) {
    // Keyed on the State holders rather than their values, so the check reruns only when a
    // different holder is passed; each run reads both values once.
    LaunchedEffect(isServingsCreatedShown, isServingsCreatedToUpdateShown) {
        println("isServingsCreatedShown " + isServingsCreatedShown.value)
        println("isServingsCreatedToUpdateShown " + isServingsCreatedToUpdateShown.value)
        if (isServingsCreatedShown.value || isServingsCreatedToUpdateShown.value != null) {
            onShowSnackBarListener.expand()
        }
    }
}
