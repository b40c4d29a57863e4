/*
 * Keeps loading true while the sheet hides, waits 500 ms, and then hands items to the
 * PlannerActionLambda. The finally block resets loading even when a step throws or the coroutine
 * is cancelled.
 */
package app.meal.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.meal.ui2.PlannerActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LoadingStateLambda(
    private val task: SheetState,
    private val owner: PlannerActionLambda,
    private val items: List<Any?>,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            loading.value = true
            // hide suspends while the sheet animates, so the 500 ms wait begins only after the
            // sheet is hidden.
            task.hide()
            delay(500L)
            owner.invoke(items)
        } finally {
            loading.value = false
        }
    }
}
