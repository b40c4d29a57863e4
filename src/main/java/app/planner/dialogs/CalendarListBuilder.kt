/*
 * Fills a LazyListScope with calendar items in one of two layouts, picked by the mode that the
 * chosen constructor sets. Mode 0 adds a leading item, then, for each key of dataState's map, a
 * CalendarHeaderFor item followed by a CalendarWeekItem holding that key's weeks. Mode 1 adds a
 * CalendarRendererHeader, then, for each entry of source, a CalendarItemRenderer followed by a
 * SectionHeaderItem. Each constructor nulls the fields that only the other mode reads, so build
 * dereferences with !! just the fields of its own mode.
 */
package app.planner.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.CalendarItemRenderer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.CalendarRendererHeader
import headers.CalendarHeaderFor
import sections.SectionHeaderItem
import app.permission.ScreenColors as ColorPalette
import java.util.Date
import androidx.compose.runtime.snapshots.SnapshotStateList

class CalendarListBuilder {

    /**
     * Outer key to (week key to days); mode 0 walks its entries, while mode 1 only hands it to the
     * header.
     */
    private val dataState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>
    /**
     * Set only by the mode 1 constructor; its entries decide how many mode 1 rows are emitted.
     */
    private val source: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>?
    private val colors: ColorPalette?
    private val startDate: Date
    private val endDate: Date
    /**
     * Null in mode 1, where no upper bound is passed to the renderers.
     */
    private val maxDate: Date?
    private val modifier: Modifier?
    private val selectedModifier: Modifier?
    private val otherModifier: Modifier?
    private val controller: SnapshotStateList<*>?
    private val callback: (() -> Unit)?
    private val onDayClick: (MultipleDaysCalendar) -> Unit
    /**
     * With secondaryAction and callback, set only in mode 1 and passed unchanged to every
     * CalendarItemRenderer.
     */
    private val primaryAction: ((Any?) -> Unit)?
    private val secondaryAction: ((Any?) -> Unit)?
    private val spacing: Long
    /**
     * 0 means week grid layout and 1 means renderer layout; it is fixed at construction and
     * checked once per build.
     */
    private val mode: Int


    /**
     * Mode 0 constructor: takes the colors, maxDate and three modifiers that CalendarWeekItem
     * needs, and leaves source, controller and the actions null.
     */
    constructor(
        dataState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
        colors: ColorPalette,
        startDate: Date,
        endDate: Date,
        selectedModifier: Modifier,
        maxDate: Date,
        otherModifier: Modifier,
        modifier: Modifier,
        onDayClick: (MultipleDaysCalendar) -> Unit,
        spacing: Long
    )  {
        mode=0
        this.dataState =  dataState
        this.spacing =  spacing
        this.source = null
        this.startDate =  startDate
        this.endDate = endDate
        this.maxDate = maxDate
        this.modifier = modifier
        this.selectedModifier =  selectedModifier
        this.otherModifier = otherModifier
        this.controller = null
        this.callback = null
        this.onDayClick = onDayClick
        this.primaryAction = null
        this.secondaryAction = null
        this.colors = colors
    }

    /**
     * Mode 1 constructor: takes source, controller and the three actions, and leaves maxDate,
     * colors and every modifier null.
     */
    constructor(
        dataState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
        spacing: Long,
        source: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
        startDate: Date,
        endDate: Date,
        controller: SnapshotStateList<*>,
        onDayClick: (MultipleDaysCalendar) -> Unit,
        primaryAction: (Any?) -> Unit,
        secondaryAction: (Any?) -> Unit,
        callback: () -> Unit
    ) {
        this.mode = 1
        this.dataState =  dataState
        this.spacing =  spacing
        this.source = source
        this.startDate =  startDate
        this.endDate = endDate
        this.maxDate = null
        this.modifier = null
        this.selectedModifier =  null
        this.otherModifier = null
        this.controller = controller
        this.callback = callback
        this.onDayClick = onDayClick
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.colors = null
    }

    /**
     * Items are added in map entry order, so keys "A" and "B" in mode 0 give: leading item, A
     * header, A weeks, B header, B weeks.
     */
    fun build(scope: LazyListScope) {

        if (mode == 0){
            scope.item(content = ContentHeader.instance)
            // Each key yields exactly two items, so n keys plus the leading item give 2n + 1
            // items.
            dataState.value.entries.map { it.key to it.value }.forEach { (key, weeks) ->
                scope.item {
                    // colors!! holds in this branch only because mode 0 comes solely from the
                    // first constructor, which sets colors.
                    with(CalendarHeaderFor(1, colors!!, key)) { Content() }
                }
                scope.item {
                    with(
                        CalendarWeekItem(
                            key = key,
                            dataState = dataState,
                            weeks = weeks,
                            startDate = startDate,
                            endDate = endDate,
                            rangeModifier = selectedModifier!!,
                            maxDate = maxDate!!,
                            startModifier = otherModifier!!,
                            defaultModifier = modifier!!,
                            onDayClick = onDayClick,
                            colors = colors!!,
                            fallbackColor = spacing
                        )
                    ) { Content() }
                }
            }
        }else {
            scope.item {
                with(CalendarRendererHeader(dataState, spacing, 0)) { Content() }
            }

            // Reads source once into a non-null local that every item lambda below captures.
            val source = source!!
            // The entries are read when build runs; a later change to source.value only shows
            // after build is called again.
            for ((index, entry) in source.value.entries.withIndex()) {
                println("index $index")
                scope.item {
                    with(
                        CalendarItemRenderer(
                            entry.key,
                            spacing,
                            source,
                            entry.value as Map<Int, List<MultipleDaysCalendar>>,
                            startDate,
                            endDate,
                            controller!! as SnapshotStateList<Date>,
                            onDayClick as (Any?) -> Unit,
                            primaryAction!!,
                            secondaryAction!!,
                            callback!!
                        )
                    ) { Content() }
                }

                // The section header follows its entry's renderer and uses the same entry key, so
                // each entry adds two items, renderer first.
                scope.item {
                    with(SectionHeaderItem(entry.key, spacing, 2)) { Content() }
                }
            }
        }
    }

}
