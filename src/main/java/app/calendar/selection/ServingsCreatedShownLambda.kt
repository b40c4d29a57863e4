package app.calendar.selection

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ServingsCreatedShownLambda(
    val sheetState: SheetState,
    val servingsCreatedState: MutableState<Boolean>,
) : suspend (jm.F_2) -> Unit {

    override suspend fun invoke(scope: jm.F_2) {
        val message =
            "isServingsCreatedShown2 ${servingsCreatedState.value}"
        println(message)
        // The sheet call runs only when servings have been created; otherwise nothing happens.
        if (servingsCreatedState.value) {
            sheetState.b()
        }
    }
}
