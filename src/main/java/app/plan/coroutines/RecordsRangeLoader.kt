/*
 * Fetches daily records between two dates through the view model's range use case and publishes
 * them to its records-range flow.
 */
package app.plan.coroutines

import java.util.Date

internal class RecordsRangeLoader(
    private val viewModel: PlanViewModel,
    private val startDate: Date,
    private val endDate: Date
) {
    suspend fun load() {
        viewModel.recordsRangeFlow.value = viewModel.recordsRangeUseCase.getRecordsRange(
            startDate,
            endDate,
            "normal",
            true
        )
    }
}
