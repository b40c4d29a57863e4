/*
 * Fills a lazy list with the grouped history. For every map entry it adds a header item keyed by
 * the map key, then one row per entry in that group, then a closing TITLE_LAMBDA item when the
 * group has rows. After all groups it adds a single SUBTITLE_LAMBDA item. The shared MutableState
 * holders are handed to every group's row content, so edits and dialogs from any row use the same
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import historyheader.HistoryHeaderLambda
import listitems.HistoryItemKeyGetter
import listkeys.HistoryItemIdGetter
import listtypes.HistoryItemTypeGetter
import app.plan.coroutines.PlanViewModel
import androidx.compose.foundation.layout.LayoutWeightElement
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenHistoryHelperData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState

// Builds the history list, one group per key.
class HistoryListBuilder(
    private val historyData: Map<String, FullScreenHistoryHelperData>,
    private val context: Context,
    private val widgetId: String,
    private val navigator: LayoutWeightElement,
    private val unit: String,
    private val isEditable: Boolean,
    private val showEmpty: Boolean,
    private val chartController: ProgressTrackerViewModel,
    private val extraUiState: ProgressTrackerExtraUiState,
    private val viewModel: PlanViewModel,
    private val selectedIdState: MutableState<String?>,
    private val editValueState: MutableState<String?>,
    private val showDialogState: MutableState<Boolean>,
    private val draftState: MutableState<String?>,
    private val isZalreTecVisible: MutableState<Boolean>
) {
    operator fun invoke(scope: LazyListScope) {
        // Groups appear in the map's iteration order. Example: groups with 3 and 0 entries give
        // header, 3 rows, title, header and subtitle, seven items in all; an empty map gives only
        // the subtitle.
        historyData.forEach { (key, group) ->
            // Header
            scope.item(
                key = key,
                content = HistoryHeaderLambda(group, context, widgetId, 18)
            )

            // Items
            val data = group.data
            val getId = HistoryItemIdGetter(22)
            val getKey = HistoryItemKeyGetter(28, getId, data)
            val getKeyType = HistoryItemTypeGetter(data, 16)

            // Each row's key and content type come from the getters by index; the cast lets the
            // ProgressItemsContent object serve as the item-content lambda, and it throws
            // ClassCastException if the object is not that function type.
            scope.items(
                count = data.size,
                key = getKey,
                contentType = getKeyType,
                itemContent = ProgressItemsContent(
                    data,
                    navigator,
                    unit,
                    isEditable,
                    showEmpty,
                    chartController,
                    extraUiState,
                    viewModel,
                    selectedIdState,
                    editValueState,
                    showDialogState,
                    draftState,
                    isZalreTecVisible
                ) as @Composable LazyItemScope.(Int) -> Unit
            )

            // An empty group gets no title item, only its header.
            if (group.data.isNotEmpty()) {
                scope.item(content = ProgressComposables.TITLE_LAMBDA)
            }
        }

        // This item is added once after every group, even when historyData is empty.
        scope.item(content = ProgressComposables.SUBTITLE_LAMBDA)
    }
}
