/*
 * Coroutine block that fully expands the given sheet when launched.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class SuspendStepThree(private val owner: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.expand()
    }
}
