package app.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The plan content's visibility LaunchedEffect (GoalScreensKt, keyed on the view model's sheet
 * visibility): shows the sheet while [sheetVisibleState] holds true and hides it otherwise.
 * [completion] is the compiled form's continuation slot; the block does not use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetVisibilityEffect(
    private val sheetState: SheetState,
    private val sheetVisibleState: State<*>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (sheetVisibleState.value == true) sheetState.show() else sheetState.hide()
    }
}
