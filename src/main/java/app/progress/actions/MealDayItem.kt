/*
 * Renders one meal's calendar block inside a lazy list item: a column with one row of seven day
 * slots per entry of mealsByDay, and a 4 dp spacer under each row. For each slot it finds the
 * entry with that position and picks a cell shape. The shape depends on whether that day and its
 * neighbouring days are in the shared selectedDates list, and on whether the day is before a
 * 30-day cutoff. It then emits a layout node with tap handling and a position callback, and draws
 * DayCell inside it. Slots with no entry become blank placeholders that still take taps. Nodes and
 * groups are emitted by hand through the Composer, so every start call is matched by its end call
 * in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.compose.actions.DayPositionCallback
import app.taldaria.SharePlanViewModel
import app.ui.ComposeLayoutHelper
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.border
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance

/**
 * Built by MealListContent once for each meal key. mealsByDay fixes the rows, and mealsState is
 * read again during composition to find neighbouring days. enabledState is read here and also
 * passed on. The other states, the scope, recipeState and mealList are only handed to the gesture
 * and position handlers.
 */
class MealDayItem(
    val mealKey: String,
    val backgroundColor: Long,
    val mealsState: MutableState<*>,
    val mealsByDay: Map<String, List<MultipleDaysCalendar>>,
    val selectedDates: Ref.ObjectRef<Any?>,
    val viewModel: SharePlanViewModel,
    val enabledState: MutableState<*>,
    val coroutineScope: CoroutineScope,
    val selectedState: MutableState<*>,
    val dietState: MutableState<*>,
    val mealState: MutableState<*>,
    val planState: MutableState<*>,
    val recipeState: MutableState<*>,
    val mealList: List<Any?>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Invoked as the content of a lazy list item; changed carries the caller's change flags, and
     * the body runs only when the skip check below does not apply.
     */
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }
        // Reading mealsState.value during composition subscribes this item to it, so a new map
        // recomposes the block. The lookup by mealKey may be null, which leaves mealDays empty;
        // then no neighbour is ever found and every selected day is drawn as a single cell.
        @Suppress("UNCHECKED_CAST")
        val selectedMeals = (mealsState.value as Map<*, *>)[mealKey] as Map<String, List<MultipleDaysCalendar>>?
        val mealDays: List<MultipleDaysCalendar> = selectedMeals?.flatMap { it.value } ?: emptyList()

        val baseModifier = Modifier
        // Every cell is 46 dp square with a 46 dp minimum width; the shapes built below differ
        // only in fill colour, corner shape, border and opacity.
        val cellSize = 46f
        val sizedCell = baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)
        val rowScope: ColumnScope = ColumnScopeInstance
        val weightedCell = with(rowScope) { sizedCell.weight(1f, true) }
        // Colours are read from Android resources through the context in LocalContext, so they
        // resolve against the context of this composition.
        val cardColor = Color(composer.consume(LocalContext).getColor(2131101553))
        val cornerRadius = 6f
        val filledCell = weightedCell.background(cardColor, RoundedCornerShape(cornerRadius.dp))
        val borderWidth = 1f
        // Cell shapes: a single rounded day, the middle, end and start of a range, each with a faded variant for past days
        val singleCell = filledCell.border(borderWidth.dp, Color(composer.consume(LocalContext).getColor(2131100010)), RoundedCornerShape(cornerRadius.dp))
        // Past variants add alpha 0.4, so a day before the cutoff keeps the same shape and colours
        // at 40% opacity.
        val pastSingleCell = ((with(rowScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101553)), RoundedCornerShape(cornerRadius.dp))).border(borderWidth.dp, Color(composer.consume(LocalContext).getColor(2131100010)), RoundedCornerShape(cornerRadius.dp))
        // Range pieces use the second colour and no border: middle is square, end rounds only its
        // top-end and bottom-end corners, start only its top-start and bottom-start corners, so
        // neighbouring pieces join into one band.
        val rangeCell = with(rowScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1f, true) }
        val rangeColor = Color(composer.consume(LocalContext).getColor(2131101552))
        val rectangle = RectangleShape
        val middleCell = rangeCell.background(rangeColor, rectangle)
        val pastMiddleCell = ((with(rowScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1f, true) }).alpha(0.4f)).background(Color(composer.consume(LocalContext).getColor(2131101552)), rectangle)
        val endCell = (with(rowScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topEnd = cornerRadius.dp, bottomEnd = cornerRadius.dp))
        val pastEndCell = (with(rowScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topEnd = cornerRadius.dp, bottomEnd = cornerRadius.dp))
        val startCell = (with(rowScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topStart = cornerRadius.dp, bottomStart = cornerRadius.dp))
        val pastStartCell = (with(rowScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topStart = cornerRadius.dp, bottomStart = cornerRadius.dp))
        // Unselected days get size and weight only, with no fill or border, so the row background
        // shows through.
        val plainCell = with(rowScope) { (baseModifier.size(cellSize.dp).widthIn(min = cellSize.dp)).weight(1f, true) }
        (with(rowScope) { (baseModifier.size(cellSize.dp).widthIn(min = cellSize.dp)).weight(1f, true) }).alpha(0.4f)
        // The same colour fills the column, each row and each placeholder; the background overload
        // used with it takes the colour as a Long.
        val backgroundColor = this.backgroundColor
        val columnModifier = baseModifier.background(backgroundColor, rectangle)

        // Column holding one row of seven day cells per entry
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        // Each node below follows one sequence: read key hash, locals and materialized modifier,
        // start a reusable node, create or reuse it, then set measure policy, locals, key hash and
        // modifier before any children are emitted.
        val composerImpl = composer as Composer
        val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(columnModifier)
        val columnFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // A new node is created on first composition; on recomposition the existing node is reused
        // so its state is kept. One of the two must follow startReusableNode.
        if (composerImpl.inserting) {
            composerImpl.createNode(columnFactory)
        } else {
            composerImpl.useNode()
        }
        // Updater.set writes only when inserting or when the value differs from the one stored, so
        // unchanged policies and modifiers do no work on recomposition.
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
        // This group wraps the variable number of rows, so adding or removing an entry in
        // mealsByDay changes content only inside it.
        composerImpl.startReplaceGroup(106616301)
        // One row per map entry, in the map's iteration order; only the day lists are used, not
        // the keys. An empty map leaves an empty column.
        for ((_, days) in mealsByDay) {
            val rowModifier = baseModifier.fillMaxWidth(1f).background(backgroundColor, rectangle)
            val rowArrangement = Arrangement.Start
            val rowAlignment = Alignment.Top
            val rowPolicy = RowMeasurePolicy(rowArrangement, rowAlignment)
            val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val rowFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(rowFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
            // This group spans the seven slots of the current row.
            composerImpl.startReplaceGroup(618113871)
            // Slots 1 to 7 are always emitted, and each gets weight 1, so every row has seven
            // children that share its width equally, one seventh each.
            for (position in 1..7) {
                // Only the first entry with this position is used; a duplicate position in the
                // same list is ignored, and a missing one yields a placeholder.
                val match = days.firstOrNull { it.position == position }
                val viewModel = this.viewModel

                if (match != null && position == match.position) {
                    // Separate group keys for the entry branch and the placeholder branch let the
                    // composer replace a slot's content when it switches between them, instead of
                    // reusing mismatched state.
                    composerImpl.startReplaceGroup(1981817059)
                    // A day is past when its time is earlier than the cutoff from
                    // DateUtils.addDays(-30, Date()); past days get faded shapes and a different
                    // tap handler.
                    val isPast = DateUtils.toDate(match.date).time <
                        DateUtils.toDate(DateUtils.addDays(-30, Date())).time
                    val date = DateUtils.toDate(match.date)
                    val selectedDates = this.selectedDates
                    // Reading the snapshot list in selectedDates.element during composition also
                    // subscribes this item to selection changes.
                    val selected = (selectedDates.element as SnapshotStateList<*>).contains(DateUtils.toDate(date))
                    // A selected day with both neighbours selected becomes a range piece: start
                    // shape at slot 1, end shape at slot 7 and middle elsewhere. Any other
                    // selected day becomes a single rounded cell. For example, with slots 3, 4 and
                    // 5 selected, slot 4 is middle and slots 3 and 5 are single.
                    val cellModifier: Modifier = if (selected) {
                        val companion = MultipleDaysCalendar.Companion
                        // Neighbours are found by generating ids for the day before, the day after
                        // and two days after, then looking them up in mealDays. A neighbour counts
                        // as selected only when it exists there and its date is in selectedDates.
                        val previousId = companion.generateId(DateUtils.addDays(-1, date))
                        val nextId = companion.generateId(DateUtils.addDays(1, date))
                        val afterNextId = companion.generateId(DateUtils.addDays(2, date))
                        val previous = mealDays.firstOrNull { it.id == previousId }
                        val next = mealDays.firstOrNull { it.id == nextId }
                        val afterNext = mealDays.firstOrNull { it.id == afterNextId }
                        val previousSelected = previous != null &&
                            (selectedDates.element as SnapshotStateList<*>).contains(DateUtils.toDate(previous.date))
                        val nextSelected = next != null &&
                            (selectedDates.element as SnapshotStateList<*>).contains(DateUtils.toDate(next.date))
                        if (afterNext != null &&
                            (selectedDates.element as SnapshotStateList<*>).contains(DateUtils.toDate(afterNext.date)) &&
                            nextSelected && !previousSelected
                        ) {
                            if (!isPast) singleCell else pastSingleCell
                        } else if (previousSelected || !nextSelected) {
                            if (previousSelected && nextSelected) {
                                if (position == 1) {
                                    if (isPast) pastStartCell else startCell
                                } else if (position == 7) {
                                    if (isPast) pastEndCell else endCell
                                } else if (!isPast) {
                                    middleCell
                                } else {
                                    pastMiddleCell
                                }
                            } else if (!nextSelected && !previousSelected) {
                                if (isPast) pastSingleCell else singleCell
                            } else if (previousSelected && !nextSelected) {
                                if (isPast) pastSingleCell else singleCell
                            } else if (position == 1) {
                                if (isPast) pastStartCell else startCell
                            } else if (position == 7) {
                                if (isPast) pastEndCell else endCell
                            } else if (!isPast) {
                                middleCell
                            } else {
                                pastMiddleCell
                            }
                        } else if (!isPast) {
                            singleCell
                        } else {
                            pastSingleCell
                        }
                    } else {
                        // Unselected days use the plain cell whether or not they are past.
                        plainCell
                    }
                    // Past days get DayTapGesture with a constant key, so its handler is not
                    // restarted on recomposition. Other days get SelectableDayGesture keyed on the
                    // negation of enabledState, so flipping that state cancels the handler and
                    // starts it again.
                    val gestureModifier: Modifier = if (isPast) {
                        with(RowScopeInstance) { baseModifier.weight(1f) }.pointerInput(true, DayTapGesture(viewModel, 2) as PointerInputEventHandler)
                    } else {
                        val weighted = with(RowScopeInstance) { baseModifier.weight(1f) }
                        val enabledState = this.enabledState
                        val enabled = !(enabledState.value as Boolean)
                        weighted.pointerInput(enabled, SelectableDayGesture(
                                viewModel, match, coroutineScope, selectedDates, selectedState,
                                dietState, mealState, planState, enabledState
                            ) as PointerInputEventHandler)
                    }
                    // DayPositionCallback gets this day's layout coordinates whenever its global
                    // position may have changed, together with recipeState, mealList and the
                    // matched entry.
                    val positionedModifier = gestureModifier.onGloballyPositioned(DayPositionCallback(recipeState, mealList, match, 1) as (LayoutCoordinates) -> Unit)
                    // The cell node is a Row holding the single DayCell. Its modifier carries
                    // weight, gesture and position callback, while the visual shape goes to
                    // DayCell as cellModifier.
                    val cellRowPolicy = RowMeasurePolicy(Arrangement.Start, rowAlignment)
                    val cellKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val cellLocals = composerImpl.currentCompositionLocalMap
                    val cellMaterialized = composer.materialize(positionedModifier)
                    val cellFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(cellFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(cellRowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cellLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(cellKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(cellMaterialized, ComposeUiNode.SetModifier)
                    // Drawing of the day is delegated to DayCell, which gets the date, selection
                    // flag, chosen shape, label and past flag.
                    DayCell(
                        DateUtils.toDate(match.date), selected, cellModifier, match.dayString,
                        viewModel, isPast, composer, 32776
                    )
                    // The cell node is closed before its replace group, in reverse of their start
                    // order.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    // Placeholder for a weekday without an entry
                    composerImpl.startReplaceGroup(1995912418)
                    // Placeholder box with the same size and weight as a day slot, filled with the
                    // background colour and given DayTapGesture keyed on true. Empty slots still
                    // react to taps and keep the row aligned.
                    val emptyModifier = with(RowScopeInstance) { (((baseModifier.size(cellSize.dp).background(backgroundColor, rectangle)).widthIn(min = cellSize.dp)).pointerInput(true, DayTapGesture(viewModel, 1) as PointerInputEventHandler)).weight(1f) }
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(emptyModifier)
                    val boxFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(boxFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    // The box has no children, so it is closed right after its properties are set.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
            }
            // Close the slots group, then the row node, in reverse of their start order.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            (@Composable { Spacer(baseModifier.height(4.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
        // Closes the rows group opened before the loop.
        composerImpl.endReplaceGroup()
        // Runs last, after every group opened in this method is closed, with the same composer and
        // base modifier used for the column.
        ComposeLayoutHelper.closeLayout(25, composer, composerImpl, baseModifier, true)
    }
}
