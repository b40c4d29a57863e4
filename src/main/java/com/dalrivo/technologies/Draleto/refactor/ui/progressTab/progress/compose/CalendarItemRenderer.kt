/*
 * Draws one meal's calendar inside a lazy list item as a column of week rows, each with seven day
 * cells. The cell's shape, border and opacity come from whether the day and its neighbours are in
 * enabledDates, whether the day lies after today, and whether it equals startDate or endDate.
 * invoke reads the meal's days from mealsState under mealKey and builds every modifier variant
 * first. It then emits layout nodes straight through the Composer: an outer column, one row per
 * weeks entry, and per weekday either a day node or an empty filler box. Every startReusableNode
 * must be closed by endNode and every startReplaceGroup by endReplaceGroup, so edits must keep
 * this nesting balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.CompositionLocalMap
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.calendar.selection.V0_2
import java.util.Date
import androidx.compose.ui.layout.MeasurePolicy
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
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.currentComposer

/**
 * Item content for one meal: draws every week of [weeks] as a row of seven day cells,
 * joining consecutive enabled dates into a highlighted band.
 */
class CalendarItemRenderer(
  val mealKey: String,
  val backgroundColor: Long,
  val mealsState: MutableState<*>,
  val weeks: Map<Int, List<MultipleDaysCalendar>>,
  val startDate: Date?,
  val endDate: Date?,
  val enabledDates: SnapshotStateList<Date>,
  val onDayClick: Function1<Any?, Unit>,
  val onItemClick: Function1<Any?, Unit>,
  val onDayLongClick: Function1<Any?, Unit>,
  val onRefresh: Function0<Unit>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

  override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
    // Standard skip test on the changed flags: with (flags and 0x51) equal to 16 and a skipping
    // composer, the whole body is skipped; Content passes 0, and 0 and 0x51 is 0, so that path
    // never skips.
    if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
      composer.skipToGroupEnd()
    } else {
      // All calendar days of this meal, across every week.
      val mealMap = (mealsState.value as Map<*, *>)[mealKey] as Map<*, *>?
      val calendarItems: List<MultipleDaysCalendar>
      // When mealKey has no entry, calendarItems stays empty, so every neighbour lookup below
      // finds nothing and no neighbour counts as enabled.
      if (mealMap != null) {
        val items = ArrayList<MultipleDaysCalendar>()
        // Flattens every list value of the meal map into one list, in map iteration order;
        // duplicate ids are kept, and the later firstOrNull lookups take the first match.
        for (entry in mealMap.entries) {
          @Suppress("UNCHECKED_CAST")
          items.addAll(entry.value as List<MultipleDaysCalendar>)
        }
        calendarItems = items
      } else {
        calendarItems = emptyList()
      }

      val baseModifier = Modifier
      // 46 dp serves as both the fixed size and the minimum width of every cell; the weight added
      // next lets the cells share the row width.
      val cellSize = 46f
      val squareModifier = baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)
      val columnScope: ColumnScope = ColumnScopeInstance
      // Weight is taken from ColumnScopeInstance with fill set to true; this and the following
      // modifiers are applied to the inner cell box, not to the row child.
      val weightedModifier = with(columnScope) { squareModifier.weight(1.0f, true) }
      val cellColor = Color(composer.consume(LocalContext).getColor(2131101553))
      val cornerRadius = 6f
      val filledModifier = weightedModifier.background(cellColor, RoundedCornerShape(cornerRadius.dp))
      val borderWidth = 1f
      val singleDayModifier =
        filledModifier.border(borderWidth.dp, Color(composer.consume(LocalContext).getColor(2131100010)), RoundedCornerShape(cornerRadius.dp))
      // Faded variant of the single-day cell: alpha 0.4 comes before background and border, so
      // both are drawn at 40% opacity.
      val singleDayFadedModifier = ((with(columnScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1.0f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101553)), RoundedCornerShape(cornerRadius.dp))).border(borderWidth.dp, Color(composer.consume(LocalContext).getColor(2131100010)), RoundedCornerShape(cornerRadius.dp))
      val bandBaseModifier = with(columnScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1.0f, true) }
      val bandColor = Color(composer.consume(LocalContext).getColor(2131101552))
      val rectangleShape = RectangleShape
      // Middle-of-band cells use a rectangle so neighbouring highlighted cells have no rounded
      // corners between them.
      val bandModifier = bandBaseModifier.background(bandColor, rectangleShape)
      val bandFadedModifier = ((with(columnScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1.0f, true) }).alpha(0.4f)).background(Color(composer.consume(LocalContext).getColor(2131101552)), rectangleShape)
      // Rounds only the end-side corners, closing a band at the last column of a row; the two
      // following modifiers round only the start-side corners for the first column.
      val weekEndBandModifier = (with(columnScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1.0f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topEnd = cornerRadius.dp, bottomEnd = cornerRadius.dp))
      val weekEndBandFadedModifier = (with(columnScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1.0f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topEnd = cornerRadius.dp, bottomEnd = cornerRadius.dp))
      val weekStartBandModifier = (with(columnScope) { (baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).weight(1.0f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topStart = cornerRadius.dp, bottomStart = cornerRadius.dp))
      val weekStartBandFadedModifier = (with(columnScope) { ((baseModifier.widthIn(min = cellSize.dp).size(cellSize.dp)).alpha(0.4f)).weight(1.0f, true) }).background(Color(composer.consume(LocalContext).getColor(2131101552)), RoundedCornerShape(topStart = cornerRadius.dp, bottomStart = cornerRadius.dp))
      // Cells whose date is not enabled get size and weight but no background or border.
      val plainCellModifier = with(columnScope) { (baseModifier.size(cellSize.dp).widthIn(min = cellSize.dp)).weight(1.0f, true) }
      val background = backgroundColor
      // The column, the rows and the empty filler cells all use the meal's backgroundColor, so
      // gaps between cells show that colour.
      val columnModifier = baseModifier.background(background, rectangleShape)

      val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
      val composerImpl = composer as Composer
      // The key hash, locals and materialized modifier are read before startReusableNode, so the
      // node gets the values of the current composition position.
      val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
      val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
      val columnMaterialized = composer.materialize(columnModifier)
      val columnFactory = ComposeUiNode.Constructor
      // On first composition (inserting) a new layout node is created; on recomposition the
      // existing node is reused, and the Updater calls only apply values that differ from the
      // stored ones.
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(columnFactory)
      } else {
        composerImpl.useNode()
      }
      Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
      Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
      Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
      // The week loop sits in one replace group, so the varying number of rows is tracked as a
      // single unit.
      composerImpl.startReplaceGroup(-1883870254)
      // Rows follow the iteration order of weeks; the Int key is not used for drawing.
      for (entry in weeks.entries) {
        val week = entry.value
        // Each row is padded 20 dp on both sides and fills the width left over.
        val rowModifier = (baseModifier.padding(horizontal = 20f.dp).fillMaxWidth(1.0f)).background(background, rectangleShape)
        val rowArrangement = Arrangement.Start
        val rowAlignment = Alignment.Top
        val rowPolicy: MeasurePolicy = RowMeasurePolicy(rowArrangement, rowAlignment)
        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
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
        // startDate and endDate are printed to standard output once per week row on each
        // composition.
        val start = startDate
        val startText = start.toString()
        val end = endDate
        val logMessage = "STARTDAY " + startText + " ENDDAY " + end
        println(logMessage)
        composerImpl.startReplaceGroup(1423266598)
        // One cell per weekday position, 1 to 7.
        for (dayIndex in 1..7) {
          // A day goes to column dayIndex only when its position equals that index; positions with
          // no day get an empty filler box instead.
          val calendarItem = week.firstOrNull { it.position == dayIndex }
          val contentAlignment = Alignment.TopStart
          if (calendarItem != null && dayIndex == calendarItem.position) {
            composerImpl.startReplaceGroup(1171767164)
            // Start of day is compared with the current time, so today is not future (its midnight
            // is already past) while tomorrow is; future days are faded and not clickable.
            val isFuture = DateUtils.startOfDay(calendarItem.date).time > System.currentTimeMillis()
            val dayDate = DateUtils.startOfDay(calendarItem.date)
            // enabledDates.contains uses Date equality, which compares milliseconds, so the list
            // must hold start-of-day values for a day to count as enabled.
            val dayStart = DateUtils.startOfDay(dayDate)
            val cellModifier: Modifier
            if (enabledDates.contains(dayStart)) {
              // Neighbouring days decide how this cell joins the band.
              val calendarCompanion = MultipleDaysCalendar.Companion
              // Ids for the day before, the day after and the day after that are looked up in
              // calendarItems, which spans every week, so a band can continue across row breaks; a
              // neighbour counts as enabled only if the meal has it and its start-of-day is in
              // enabledDates.
              val previousId = calendarCompanion.generateId(DateUtils.addDays(-1, dayDate))
              val nextId = calendarCompanion.generateId(DateUtils.addDays(1, dayDate))
              val afterNextId = calendarCompanion.generateId(DateUtils.addDays(2, dayDate))
              val previousDay = calendarItems.firstOrNull { it.id == previousId }
              val nextDay = calendarItems.firstOrNull { it.id == nextId }
              val afterNextDay = calendarItems.firstOrNull { it.id == afterNextId }
              val previousEnabled = previousDay != null && enabledDates.contains(DateUtils.startOfDay(previousDay.date))
              val nextEnabled = nextDay != null && enabledDates.contains(DateUtils.startOfDay(nextDay.date))
              val afterNextEnabled = afterNextDay != null && enabledDates.contains(DateUtils.startOfDay(afterNextDay.date))
              // Start of a run of at least three days. If the day is not in the future, it gets
              // the bordered single cell only when it equals startDate and a plain band rectangle
              // otherwise; a future day gets the faded single cell.
              if (afterNextEnabled && nextEnabled && !previousEnabled) {
                if (!isFuture) {
                  println("STARTDAY ")
                  if (start?.let { DateUtils.startOfDay(it) } == DateUtils.startOfDay(dayDate)) {
                    println("STARTDAY COLOR CORNER START")
                    cellModifier = singleDayModifier
                  } else {
                    cellModifier = bandModifier
                  }
                } else {
                  cellModifier = singleDayFadedModifier
                }
              } else if (!previousEnabled && nextEnabled && !afterNextEnabled &&
                start?.let { DateUtils.startOfDay(it) } == DateUtils.startOfDay(dayDate)
              ) {
                // First day of a two-day run that equals startDate; it gets the bordered single
                // cell whether or not it lies in the future.
                cellModifier = singleDayModifier
              } else if (previousEnabled || !nextEnabled) {
                // Both neighbours enabled means the day is inside a band: position 1 gets
                // start-rounded corners, position 7 end-rounded corners, any other position a
                // rectangle, each faded when in the future.
                if (previousEnabled && nextEnabled) {
                  if (dayIndex == 1) {
                    cellModifier = if (isFuture) weekStartBandFadedModifier else weekStartBandModifier
                  } else if (dayIndex == 7) {
                    cellModifier = if (isFuture) weekEndBandFadedModifier else weekEndBandModifier
                  } else {
                    cellModifier = if (!isFuture) bandModifier else bandFadedModifier
                  }
                } else if (!nextEnabled && !previousEnabled) {
                  // An enabled day with no enabled neighbour is drawn as a lone bordered cell.
                  cellModifier = if (isFuture) singleDayFadedModifier else singleDayModifier
                } else if (previousEnabled && !nextEnabled) {
                  // Last day of a band: a future day gets the faded single cell; otherwise the day
                  // equal to endDate gets the bordered single cell, and any other day a band
                  // rectangle.
                  if (isFuture) {
                    cellModifier = singleDayFadedModifier
                  } else {
                    cellModifier = if (end?.let { DateUtils.startOfDay(it) } == DateUtils.startOfDay(dayDate)) {
                      singleDayModifier
                    } else {
                      bandModifier
                    }
                  }
                } else if (dayIndex == 1) {
                  cellModifier = if (isFuture) weekStartBandFadedModifier else weekStartBandModifier
                } else if (dayIndex == 7) {
                  cellModifier = if (isFuture) weekEndBandFadedModifier else weekEndBandModifier
                } else {
                  cellModifier = if (!isFuture) bandModifier else bandFadedModifier
                }
              } else if (!isFuture) {
                // Remaining enabled case: previous day off, next day on, day after next off, and
                // the day is not startDate. Example: with only days 10 and 11 enabled and
                // startDate on day 9, day 10 lands here and becomes a band rectangle unless it
                // equals endDate.
                cellModifier = if (end?.let { DateUtils.startOfDay(it) } == DateUtils.startOfDay(dayDate)) {
                  singleDayModifier
                } else {
                  bandModifier
                }
              } else {
                cellModifier = singleDayFadedModifier
              }
            } else {
              // A day that is not enabled shows only its number, with no highlight.
              cellModifier = plainCellModifier
            }
            // Future days are not clickable.
            val dayModifier: Modifier = if (isFuture) {
              with(RowScopeInstance) { baseModifier.weight(1.0f) }
            } else {
              // The click action receives the day, both range dates and all four callbacks.
              app.notifications4.ViewExtensions.onClickModifier(
                with(RowScopeInstance) { baseModifier.weight(1.0f) },
                CalendarDayClickAction(calendarItem, start, onDayClick, onItemClick, onDayLongClick, onRefresh, end)
              )
            }
            // Each day is wrapped in its own row node, which carries the weight and the click
            // handling; the cell drawing goes inside it.
            val dayPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.Start, rowAlignment)
            val dayKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val dayLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val dayMaterialized = composer.materialize(dayModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory)
            } else {
              composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(dayPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(dayLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(dayKeyHash, setKeyHash)
            val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(applyKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(dayMaterialized, setModifier)
            // Each text colour is read in its own replace group, so a change of isFuture swaps
            // groups and does not reuse the wrong slot.
            val textColor: Color = if (isFuture) {
              composerImpl.run { startReplaceGroup(-633227948); val c = Color(composer.consume(LocalContext).getColor(2131101925)); endReplaceGroup(); c }
            } else {
              composerImpl.run { startReplaceGroup(-632986644); val c = Color(composer.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }
            }
            // The two drawing paths sit in separate replace groups, so a switch between them on
            // recomposition replaces that subtree and does not mismatch nodes.
            if (g4.f_2.B(pd.n_2.R(calendarItem.date))) {
              composerImpl.startReplaceGroup(-632605747)
              V0_2.d(cellModifier, calendarItem.dayString, null, composer, 0, 4)
              composerImpl.endReplaceGroup()
            } else {
              composerImpl.startReplaceGroup(-632428303)
              // A top-start Box policy that does not pass minimum constraints to children; the
              // text inside centers itself through align.
              val boxPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
              val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
              val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
              val boxMaterialized = composer.materialize(cellModifier)
              composerImpl.startReusableNode()
              if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
              } else {
                composerImpl.useNode()
              }
              Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
              Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
              Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
              Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
              // Center alignment comes from BoxScope, so the day number sits in the middle of the
              // 46 dp cell.
              val textModifier = with(BoxScopeInstance) { baseModifier.align(Alignment.Center) }
              (@Composable { Text(calendarItem.dayString, modifier = textModifier, color = textColor, textAlign = TextAlign.End) } as (Composer, Int) -> Unit)(composer, 0)
              // Closes the box node; the endNode below closes the enclosing day node, matching the
              // two startReusableNode calls.
              composerImpl.endNode()
              composerImpl.endReplaceGroup()
            }
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
          } else {
            // Filler for a missing position: same size, minimum width and weight as a day cell,
            // with the meal background, so the row keeps seven equal columns. For example, a week
            // whose days hold positions 3 to 7 gets fillers at 1 and 2.
            composerImpl.startReplaceGroup(1186990613)
            val emptyModifier = with(RowScopeInstance) { ((baseModifier.size(cellSize.dp).background(background, rectangleShape)).widthIn(min = cellSize.dp)).weight(1.0f) }
            val boxPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(emptyModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory)
            } else {
              composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
          }
        }
        // Closes the weekday group and then the row node; the 4 dp spacer after it sits between
        // rows inside the column.
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        (@Composable { Spacer(baseModifier.height(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
      }
      // Closes the weeks group. The 25 dp spacer is emitted before the final endNode, so it is the
      // last child of the outer column.
      composerImpl.endReplaceGroup()
      (@Composable { Spacer(baseModifier.height(25f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composerImpl.endNode()
    }
  }

  /** The item as CalendarListBuilder adds it: draws this renderer in the current composition. */
  @Composable
  fun LazyItemScope.Content() {
    // Passes flags 0 with the current composer, so invoke runs its full body each time Content is
    // called.
    invoke(this, currentComposer, 0)
  }
}
