package app.groups.coroutines

import app.navigation.BackStack

class CollectFlowAction(
    private val backStack: BackStack
) {
    suspend operator fun invoke() {
        // Collects the flow built from the back stack's current entry and hands each value to
        // BackStackCollector.
        X0.j_2.u { backStack.current }.collect(BackStackCollector)
    }
}
