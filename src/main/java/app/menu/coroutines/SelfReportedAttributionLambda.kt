/*
 * Saves self-reported attribution answers through the view model's use case; success posts true to
 * hasLoaded, while an error only prints a message and leaves hasLoaded untouched.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed

class SelfReportedAttributionLambda(
    private val viewModel: UserDataViewModel,
    private val attributions: List<Any?>,
    private val source: String
) {
    suspend operator fun invoke() {
        // Only ReportedAtributionSealed items are passed on and all other entries, nulls included,
        // are dropped, so a list of a, null, b sends two items.
        val response = viewModel.setSelfReportedAttributionUseCase.setSelfReportedAttribution(
            responses = attributions.filterIsInstance<ReportedAtributionSealed>(),
            selections = source
        )
        when (response) {
            is Response.Success<*> -> {
                viewModel.hasLoaded.postValue(true)
                println("SetSelfReportedAttributionUseCase success")
            }
            is Response.Error -> {
                println("SetSelfReportedAttributionUseCase error")
            }
        }
    }
}
