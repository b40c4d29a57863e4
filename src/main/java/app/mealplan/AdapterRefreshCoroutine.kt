package app.mealplan

import kotlinx.coroutines.delay

internal class AdapterRefreshCoroutine(private val fragment: MealPlanBuilderDayFragment) {
    suspend fun run() {
        // Waits 350 ms before redrawing the whole list.
        delay(350)

        fragment.adapter?.notifyDataSetChanged()
    }
}
