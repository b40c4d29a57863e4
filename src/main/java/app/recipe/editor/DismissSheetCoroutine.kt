/*
 * Hides the sheet, waits a further 400 ms, then calls fetchRecentItems on whatever the shared
 * reference holds, so the refresh runs only after the sheet has gone.
 */
package app.recipe.editor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.database.coroutines.DatabaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Oculta la hoja, espera a que termine la animacion y luego la cierra
@OptIn(ExperimentalMaterial3Api::class)
internal class DismissSheetCoroutine(
    private val loader: SheetState,
    private val closeCallbackRef: Ref.ObjectRef<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // hide suspends until the hide animation ends; if the coroutine is cancelled here or
        // during the delay, the refresh never runs.
        loader.hide()
        // After the delay the reference's element is cast to DatabaseViewModel, so any other
        // value, null included, makes the cast throw.
        delay(400)
        (closeCallbackRef.element as DatabaseViewModel).fetchRecentItems()
    }
}
