package app.reorder

class SettleSuspendLambda(
    private val state: LocalState,
    private val density: Float
) : suspend (jm.F_2) -> Unit {

    /**
     * Settles the item at the index that was current when this ran, using the given velocity
     * value.
     */
    override suspend fun invoke(scope: jm.F_2) {
        val reorderState = state.reorderState
        reorderState.settle(state.index, density)
    }
}
