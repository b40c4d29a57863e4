package app.progress.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import app.taldaria.SelectionCallbacks
import app.taldaria.SharePlanViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The records sheet's header above its list of days (DailyRecordScreenContent). Guess: the
 * weekday labels of the share-template calendar ([ShareTemplateFooterOptions]), the header the
 * sheet's divider appears under once the days scroll.
 */
@Composable
fun RecordsHeader() {
    ShareTemplateFooterOptions()
}

/**
 * The records sheet's list (DailyRecordScreenContent): the calendar of days per month with its
 * selection states, [MealListContent] with the captured values in the same order (the colour as
 * the packed value its items draw with).
 */
@Suppress("UNCHECKED_CAST")
fun RecordsListContent(
    backgroundColor: Color,
    calendarState: MutableState<*>,
    viewModel: SharePlanViewModel,
    selectedDates: Ref.ObjectRef<SnapshotStateList<Date>>,
    selectionModeState: MutableState<*>,
    coroutineScope: CoroutineScope,
    pointerTargetState: MutableState<*>,
    listBoundsState: MutableState<*>,
    lastSelectionState: MutableState<*>,
    scrollEnabledState: MutableState<*>,
    editModeState: MutableState<*>,
    items: List<*>,
): (LazyListScope) -> Unit = MealListContent(
    backgroundColor.value.toLong(),
    calendarState,
    viewModel,
    selectedDates as Ref.ObjectRef<Any?>,
    selectionModeState,
    coroutineScope,
    pointerTargetState,
    listBoundsState,
    lastSelectionState,
    scrollEnabledState,
    editModeState,
    items,
)

/**
 * The records sheet's bottom bar (DailyRecordScreenContent): the footer with the selected days and
 * the button that saves them ([SelectedDaysFooter]).
 */
@Composable
fun RecordsBottomBar(
    modifier: Modifier,
    hasSelection: Boolean,
    selectedDays: List<Date>,
    callbacks: SelectionCallbacks,
    fragment: Fragment?,
    saveAction: SaveRecordsAction?,
    viewModel: SharePlanViewModel,
) {
    SelectedDaysFooter(modifier, hasSelection, selectedDays, callbacks, fragment, saveAction, viewModel)
}
