/*
 * Builds the body of a ConstraintLayout: a column with a header and a scrolling list of records,
 * placed above a bottom bar. It is a composable function object, and the caller owns all of its
 * state. On each run it resets the constraint scope and sizes the column to end at the top of the
 * bar. It also connects the list to a nested scroll connection, a pointer input handler and a
 * scroll position effect. The selected dates sit in a SnapshotStateList behind a Ref, which both
 * the list and the bar read; the bar's save action is a SaveRecordsAction. After composing, it
 * compares the scope's helpers hash with the value taken before the reset and calls onDismiss when
 * they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import app.taldaria.SelectionCallbacks
import app.taldaria.SharePlanViewModel
import app.sync3.DraletoAnalyticsManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Every MutableState here belongs to the caller and is only passed on or read. The pointer states
 * go unchanged to PointerInputHandler and RecordsListContent, so they share the same values across
 * recompositions.
 */
class DailyRecordScreenContent(
    private val columnScope: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val backgroundColor: Color,
    private val selectedDates: Ref.ObjectRef<SnapshotStateList<Date>>,
    private val callbacks: SelectionCallbacks,
    private val fragment: Fragment,
    private val viewModel: SharePlanViewModel,
    private val scrollState: LazyListState,
    private val items: List<*>,
    private val scrollEnabledState: MutableState<Boolean>,
    private val selectionModeState: MutableState<Boolean>,
    private val pointerAnchorState: MutableState<*>,
    private val pointerTargetState: MutableState<*>,
    private val pointerOffsetState: MutableState<*>,
    private val pointerJobState: MutableState<*>,
    private val coroutineScope: CoroutineScope,
    private val lastSelectionState: MutableState<*>,
    private val listItemState: MutableState<*>,
    private val listBoundsState: MutableState<*>,
    private val context: Context,
    private val analytics: DraletoAnalyticsManager,
    private val valueState: MutableState<SnapshotStateList<Int>?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The hash is read before reset so that the check at the end compares the helpers from
        // before this composition with those created during it.
        val previousHelpersHashCode = columnScope.helpersHashCode
        // reset clears the references from the previous composition, so createRefs below starts
        // from a fresh set every time.
        columnScope.reset()
        with(columnScope) {
            // contentRef places the list column and bottomBarRef places the bar; the column's
            // bottom is tied to the bar's top.
            val (contentRef, bottomBarRef) = createRefs()

            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(bottom = 2.dp)
                    .constrainAs(contentRef) {
                        // With top linked to the parent and bottom linked to the bar,
                        // fillToConstraints gives the column exactly the space between them, so
                        // the list ends where the bar begins.
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomBarRef.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                // remember has no keys, so the connection is created once with the viewModel from
                // the first composition and is kept across recompositions.
                val nestedScrollConnection = remember { RecordsNestedScrollConnection(viewModel) }
                // Starts false and is handed to ScrollPositionEffect; its value decides whether
                // the divider under the header is drawn.
                val isChecked = remember { mutableStateOf(false) }
                // Holds the list's layout coordinates, written by onGloballyPositioned on the
                // LazyColumn. It is null until the first layout pass and is read by
                // ScrollPositionEffect and RecordsListContent.
                val editModeState = remember { mutableStateOf<LayoutCoordinates?>(null) }

                // The third argument is the suspending block. It is cancelled and relaunched
                // whenever the first visible index or its pixel offset changes, so each scroll
                // step within item 0 restarts it.
                LaunchedEffect(
                    scrollState.firstVisibleItemIndex,
                    scrollState.firstVisibleItemScrollOffset,
                    ScrollPositionEffect(items, scrollState, editModeState, isChecked, null)
                )

                // The header's background comes from a color resource referenced by its raw id.
                Column(modifier = Modifier.background(colorResource(2131099811))) {
                    RecordsHeader()
                    if (isChecked.value) {
                        // Shown only while isChecked is true; the color is a light grey in the
                        // light theme and a dark grey in the dark theme.
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = if (!isSystemInDarkTheme()) Color(0xFFE1E1E1) else Color(0xFF3E3E3E)
                        )
                    }
                }

                // Reading the state here makes this composition follow it; PointerInputHandler and
                // RecordsListContent receive the same state, so a change they make switches
                // userScrollEnabled on the next recomposition.
                val userScrollEnabled = scrollEnabledState.value
                // pointerInput is keyed on the selection mode, so its handler restarts whenever
                // the mode toggles. It sits before padding, so touches in the 20dp side margins
                // also reach it. onGloballyPositioned comes after padding, so it reports the
                // inner, padded bounds.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .nestedScroll(nestedScrollConnection)
                        .pointerInput(
                            selectionModeState.value,
                            PointerInputHandler(
                                viewModel,
                                items,
                                selectedDates,
                                selectionModeState,
                                pointerAnchorState,
                                pointerTargetState,
                                pointerOffsetState,
                                pointerJobState,
                                coroutineScope,
                                lastSelectionState,
                                scrollEnabledState
                            )
                        )
                        .padding(horizontal = 20.dp)
                        .onGloballyPositioned { editModeState.value = it },
                    state = scrollState,
                    userScrollEnabled = userScrollEnabled,
                    content = RecordsListContent(
                        backgroundColor,
                        listItemState,
                        viewModel,
                        selectedDates,
                        selectionModeState,
                        coroutineScope,
                        pointerTargetState,
                        listBoundsState,
                        lastSelectionState,
                        scrollEnabledState,
                        editModeState,
                        items
                    )
                )
                Spacer(Modifier.height(20.dp))
            }

            // Reading the SnapshotStateList through the Ref here makes the bar recompose when
            // dates are added or removed; an empty list gives hasSelection false.
            val hasSelection = selectedDates.element.isNotEmpty()
            val dates = selectedDates.element
            // A new SaveRecordsAction is built on each composition, so it always holds the current
            // Ref and valueState.
            RecordsBottomBar(
                Modifier.constrainAs(bottomBarRef) {
                    // Only the bottom is constrained; the bar keeps its own height, and the column
                    // above adapts to it.
                    bottom.linkTo(parent.bottom)
                },
                hasSelection,
                dates,
                callbacks,
                fragment,
                SaveRecordsAction(context, fragment, selectedDates, viewModel, analytics, valueState),
                viewModel
            )
        }

        // Constraint helpers changed during this composition: let the layout know
        if (columnScope.helpersHashCode != previousHelpersHashCode) {
            // This runs after every child has been composed, so it sees the helpers that
            // createRefs and constrainAs added in this pass.
            onDismiss()
        }
    }
}
