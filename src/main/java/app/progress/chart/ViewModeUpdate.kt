package app.progress.chart

import androidx.lifecycle.viewModelScope
import app.widgets.ChartViewMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

// Switches the full-screen chart to the given view mode and reloads the date range on the IO dispatcher.
fun ViewModeUpdate(
    viewModel: ProgressTrackerViewModel,
    startDate: LocalDate,
    endDate: LocalDate,
    viewMode: ChartViewMode
) {
    // Read before the update so the reload receives the previous mode, not the one being set.
    val currentViewMode =
        viewModel.fullScreenState.value.viewMode

    viewModel.fullScreenState.update {
        it.copy(
            viewMode = viewMode
        )
    }

    // The reload runs asynchronously, so this function returns before the range is reloaded.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        SelectRangeDateLambda(
            viewModel,
            startDate,
            endDate,
            null,
            currentViewMode
        ).invoke()
    }
}
