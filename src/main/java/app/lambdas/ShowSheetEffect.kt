package app.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The plan content's first LaunchedEffect (GoalScreensKt, keyed on Unit): shows the plan sheet once
 * when the content enters composition. Guess: "show" is [SheetState.show], as the name says.
 * [completion] is the compiled form's continuation slot; the block does not use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetEffect(
    private val sheetState: SheetState,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
