/*
 * Coroutine block that moves the sheet to partially expanded; the collapse accessibility action
 * launches it.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class SuspendStepTwo(private val owner: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.partialExpand()
    }
}
