package app.progress.chart

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

/**
 * Fetches the records in [startDate, endDate] while the view model is
 * flagged as loading. Emits the success payload, or prints the failure
 * to stdout.
 */
internal class DateRangeFetcher(
    private val viewModel: ProgressViewModel,
    private val startDate: Date,
    private val endDate: Date,
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // The flag stays true for the whole repository call and is reset before the result is
        // inspected, so it clears on both success and error.
        viewModel.isLoading = true
        val result = viewModel.dailyRecordRepository.loadDailyRecords(
            startDate,
            endDate,
            true,
            true,
        )
        viewModel.isLoading = false
        // On error nothing is emitted, so observers keep their last value.
        when (result) {
            is Response.Success -> scope.emit(result.data)
            is Response.Error -> println(result.failure)
        }
    }
}
