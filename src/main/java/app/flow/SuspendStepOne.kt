/*
 * Coroutine block that fully expands the given sheet; the expand accessibility action launches it.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class SuspendStepOne(private val owner: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.expand()
    }
}
