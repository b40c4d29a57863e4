package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import kotlinx.coroutines.CoroutineScope

/**
 * The repeat-meals request as the block that [fenroMexLoader] runs on the IO dispatcher: saves
 * [meals] through [PlanViewModel.repeatMeals] and hands back its response.
 */
class RepeatMealsLambda(
    private val viewModel: PlanViewModel,
    private val meals: RepetitiveMeals?,
    private val mealId: Int?,
    private val notify: Boolean
) : suspend (CoroutineScope) -> Response<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Response<Any?> =
        viewModel.repeatMeals(meals, mealId, notify) as Response<Any?>
}
