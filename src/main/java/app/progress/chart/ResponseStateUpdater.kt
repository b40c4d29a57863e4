/*
 * Refreshes the chart preference UiState in two phases around a suspend repository call. It first
 * marks the state as loading. It then writes either the sorted, mapped items or a not-loaded flag.
 * Every write goes through a compareAndSet retry helper, so a concurrent writer to the same
 * StateFlow is not overwritten. While the state value is null, each transform returns null and the
 * state stays null.
 */
package app.progress.chart

import app.social.comments.SortComparator
import app.preferences.ChartPreferencesUiState
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope

/**
 * Maps chart preference responses onto the UiState flow.
 */
internal class ResponseStateUpdater(
    private val owner: ProgressTrackerViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Atomically updates [chartPreferencesState] via the StateFlow
     * compareAndSet loop and returns the new value.
     */
    private fun updateChartPreferences(
        transform: (ChartPreferencesUiState?) -> ChartPreferencesUiState?,
    ): ChartPreferencesUiState? {
        var expected: ChartPreferencesUiState?
        var next: ChartPreferencesUiState?
        do {
            // The transform can run several times if another writer changes the value between this
            // read and compareAndSet, so it must not have side effects.
            expected = owner.chartPreferencesState.value
            next = transform(expected)
        } while (!owner.chartPreferencesState.compareAndSet(expected, next))
        return next
    }

    override suspend fun invoke(scope: CoroutineScope) {
        updateChartPreferences { current ->
            current?.let { state ->
                state.copy(
                    isLoading = true,
                    isSuccess = false,
                )
            }
        }
        // The fetch runs between the two writes, so observers see isLoading true for its whole
        // duration.
        when (val result = owner.chartPreferencesRepository.getChartPreferences()) {
            is Response.Success -> {
                val list = result.data
                // Items are sorted with SortComparator(3) before mapping to UI models, and they
                // replace the previous items instead of merging with them.
                updateChartPreferences { current ->
                    current?.let { state ->
                        state.copy(
                            items = list.sortedWith(SortComparator(3)).map { it.toUiModel() },
                            isLoading = false,
                            isSuccess = true,
                        )
                    }
                }
            }
            is Response.Error -> {
                result.failure
                // On failure, the existing items, isLoading and isSuccess are kept; only isLoaded
                // is written.
                updateChartPreferences { current ->
                    current?.let { state ->
                        state.copy(
                            isLoaded = false,
                        )
                    }
                }
            }
        }
    }
}
