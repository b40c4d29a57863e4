package app.permission.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.groups.coroutines.GroupFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The LaunchedEffect block of PermissionRationale.RationaleDialog: while the sheet is wanted it
 * resets the search state, starts the load and shows the sheet, otherwise it hides it
 * ([ViewModelLoadCoroutine], which takes the same three values). [completion] is the compiled
 * form's continuation slot; the block does not use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetEffect(
    private val showDialog: Boolean,
    private val viewModel: GroupFeedViewModel,
    private val sheetState: SheetState,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewModelLoadCoroutine(showDialog, viewModel, sheetState)
    }
}
