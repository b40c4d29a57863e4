/*
 * Runs the view model's repetitive-meals update for the date and returns its Response to the
 * caller unchanged.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

internal class FetchRecordByDate(
    private val viewModel: PlanViewModel,
    private val date: Date
) {
    suspend fun collect(): Response<*> =
        viewModel.updateRepetitiveMealsUseCase.invoke(date)
}
