/*
 * Reloads the plan for the given meals on the IO dispatcher, prints any error, then logs user data
 * for the selected date.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Date

suspend fun PlanViewModel.reloadPlan(meals: ArrayList<Any>) {
    // The result is cast to Response, which throws if fetchPlan returns anything else.
    val dataMap = withContext(Dispatchers.IO) {
        fetchPlan(this@reloadPlan, meals)
    } as Response<*>
    if (dataMap is Response.Success) {
        dataMap.data
    } else if (dataMap is Response.Error) {
        System.out.println(dataMap.failure)
    }
    logUserDataContinuation(selectedDate.value as Date, false)
}
