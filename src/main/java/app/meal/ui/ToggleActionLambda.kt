package app.meal.ui

import S0.b3
import jm.F_2

internal class ToggleActionLambda(
    private val owner: NutrientSelectorUiState,
    private val action: b3
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // The branch is chosen from isVisible when the lambda runs, not when it is built.
        if (this.owner.isVisible) {
            action.f()
        } else {
            action.c()
        }
    }
}
