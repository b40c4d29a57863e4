/*
 * Builds a LiveData block that runs RepeatMealsLambda on the IO dispatcher with the given meals,
 * meal index and silent flag, then emits the data on success and only prints on error.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun fenroMexLoader(
    viewModel: PlanViewModel,
    fenroMex: RepetitiveMeals,
    mealIndex: Int?,
    isFirstOrSilent: Boolean
): suspend LiveDataScope<Any?>.() -> Unit = {
    val repeatMeals = withContext(Dispatchers.IO, RepeatMealsLambda(viewModel, fenroMex, mealIndex, isFirstOrSilent))
    when (repeatMeals) {
        is Response.Success -> {
            println("SUCCESS REPETITIVE MEAL ${repeatMeals.data}")
            emit(repeatMeals.data)
        }
        is Response.Error -> {
            // On error nothing is emitted, so observers keep their previous value.
            println(repeatMeals.failure)
            println("ERROR REPETITIVE MEAL")
        }
    }
}
