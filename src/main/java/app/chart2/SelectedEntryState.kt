package app.chart2

import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate

/**
 * Stored as snapshot state so the chart redraws on change. -1 means no selection.
 */
class SelectedEntryState {
    private val selectedIndexState = mutableStateOf(-1)

    val selectedIndex: Int get() = selectedIndexState.value
    val getSelectedIndex: Int get() = selectedIndexState.value

    /**
     * Callbacks fire only on real changes. Deselection reports -1 with a placeholder entry dated
     * today.
     */
    fun clearSelection(onDeselected: ((Int, ChartEntryLegacy) -> Unit)?) {
        if (getSelectedIndex != -1) {
            selectedIndexState.value = -1
            onDeselected?.invoke(-1, ChartEntryLegacy("empty", LocalDate.now(), 0.0))
        }
    }

    fun select(index: Int, chartEntryLegacy: ChartEntryLegacy, onSelected: ((Int, ChartEntryLegacy) -> Unit)?) {
        if (getSelectedIndex != index) {
            selectedIndexState.value = index
            onSelected?.invoke(index, chartEntryLegacy)
        }
    }

    /** Selects a chart entry; the callback gets it in its one-value form. */
    fun select(index: Int, entry: ChartEntry, onSelected: ((Int, ChartEntryLegacy) -> Unit)?) =
        select(index, entry.toLegacy(), onSelected)

    /** Selects a chart entry for a callback held untyped (the line chart's tap, SheetInteractionLambda kind 1). */
    @JvmName("selectUntyped")
    fun select(index: Int, entry: ChartEntry, onSelected: (Any?, Any?) -> Any?) =
        select(index, entry.toLegacy()) { selected, legacy -> onSelected(selected, legacy) }
}
