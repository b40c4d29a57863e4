/*
 * Suspends while the sheet state animates to hidden, pauses another 400 ms, and only then asks the
 * DatabaseViewModel in the shared reference to fetch recent items.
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
internal class DismissSheetDelayCoroutine(
    private val loader: SheetState,
    private val closeCallbackRef: Ref.ObjectRef<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Cancellation while hiding or during the pause throws out of invoke, so fetchRecentItems
        // is skipped.
        loader.hide()
        // The reference must hold a DatabaseViewModel once the pause ends, otherwise the cast
        // below throws.
        delay(400)
        (closeCallbackRef.element as DatabaseViewModel).fetchRecentItems()
    }
}
