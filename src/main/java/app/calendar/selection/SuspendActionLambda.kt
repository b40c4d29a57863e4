package app.calendar.selection

import androidx.compose.material3.SheetState

class SuspendActionLambda(
    val sheetState: SheetState,
) : suspend (jm.F_2) -> Unit {

    override suspend fun invoke(scope: jm.F_2) {
        // Runs in the coroutine scope it is given; the only effect is the call on the sheet state.
        sheetState.c()
    }
}
