/*
 * Opens one of two bottom sheets based on a shared FoodRepository value: Feedback expands the
 * first sheet and Billing expands the second.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class StateSwitchLambda(
    private val firstController: SheetState,
    private val secondController: SheetState,
    private val stateFlow: MutableState<FoodRepository?>) {

    suspend fun invokeSuspend() {
            // A null value returns without touching either sheet. The isExpanded check skips
            // expand for a sheet that is already open. Any other value throws
            // NoWhenBranchMatchedException.
            when (stateFlow.value ?: return) {
                FoodRepository.Feedback -> if (!firstController.isExpanded) {
                    firstController.expand()
                }
                FoodRepository.Billing -> if (!secondController.isExpanded) {
                    secondController.expand()
                }
                else -> throw NoWhenBranchMatchedException()
            }
    }
}
