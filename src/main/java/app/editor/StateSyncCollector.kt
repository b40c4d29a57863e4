/*
 * Waits for owner.awaitSync and forwards a pending pair, if any, to owner.sync's fetch, which is
 * skipped when sync is null. It then sets refreshing, which ResetFlagCollector clears.
 */
package app.editor

class StateSyncCollector(
    val owner: CalorieMacroUiState,
) : suspend () -> Unit {

    override suspend fun invoke() {
        owner.awaitSync()
        val pending = owner.pendingPair()
        if (pending != null) {
            val (uiState, fetchedState) = pending
            owner.sync?.fetch(uiState, fetchedState)
        }
        owner.refreshing = true
    }
}
