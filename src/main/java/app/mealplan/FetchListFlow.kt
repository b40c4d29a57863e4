package app.mealplan

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

/**
 * Coroutine que obtiene los planes de comida dentro del rango de fechas desde el caso de uso
 * y emite el resultado en el [LiveDataScope] proporcionado.
 */
private suspend fun LiveDataScope<List<AnalysisPlan>>.fetchListFlow(
    viewModel: MealPlanBuilderViewModel,
    from: Date,
    to: Date
) {
    // The final true argument is passed to getPlansInRange as given, and both from and to are
    // handed over unchanged.
    val plansData: List<AnalysisPlan> = when (val resp = viewModel.mealPlanUseCase.getPlansInRange(from, to, true)) {
        is Response.Success -> resp.data
        is Response.Error -> emptyList() // Mantener tolerancia a error retornando vacío
    }
    // Exactly one value is always emitted; on error it is an empty list, so observers cannot tell
    // a failure from having no plans.
    emit(plansData)
}
