/*
 * Serves as a pointer-input block: inside awaitPointerEventScope it calls BoxPointerDownHandler
 * with the stored compose params and coroutine scope.
 */
package app.progress.actions

import androidx.compose.ui.input.pointer.PointerInputScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope

class ProgressCollectCoroutine(
    private val composeParams: ComposeParams,
    private val coroutineScope: CoroutineScope
) {

    suspend operator fun invoke(collector: PointerInputScope) {
        collector.awaitPointerEventScope {
            BoxPointerDownHandler(composeParams, coroutineScope)
        }
    }
}
