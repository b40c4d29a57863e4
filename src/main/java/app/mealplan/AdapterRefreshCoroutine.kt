/*
 * Waits 350 milliseconds, then redraws every row of the fragment's adapter; no adapter means no
 * redraw.
 */
package app.mealplan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdapterRefreshCoroutine(private val fragment: MealPlanBuilderDayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(350)

        fragment.adapter?.notifyDataSetChanged()
    }
}
