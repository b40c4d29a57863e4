package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategory
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategoryUiState

/**
 * Reconciles the widget-list flow with the active UiState: once the
 * emitted keys match the observed widget list, clears the error state.
 */
internal class ProgressWidgetSync(
    private val owner: ProgressTrackerViewModel,
) : suspend (Pair<ProgressTrackerWidgetByCategoryUiState, List<ProgressTrackerWidgetByCategory>?>) -> Unit {

    /**
     * Runs for each pair from the combined flow; a null list means the widgets have not been
     * observed yet, so the error state is left untouched.
     */
    override suspend fun invoke(
        pair: Pair<ProgressTrackerWidgetByCategoryUiState, List<ProgressTrackerWidgetByCategory>?>,
    ) {
        val uiState = pair.first
        val list = pair.second
        if (list != null) {
            val listKeys = list.map { it.key }
            val widgetKeys = uiState.widgetList.map { it.key }
            // Key lists must match in both order and length; the same keys in a different order do
            // not clear the error.
            if (listKeys == widgetKeys) {
                owner.errorState.value = null
            }
        }
    }
}
