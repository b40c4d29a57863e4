/*
 * Clears the owner's refreshing flag without suspending; StateSyncCollector sets that same flag.
 */
package app.editor

class ResetFlagCollector(
    val owner: CalorieMacroUiState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.refreshing = false
    }
}
