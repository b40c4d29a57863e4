/*
 * Builds the calendar's lazy list content: one header item, then, for each entry in the grouped
 * meal map, a section header item and one item holding that group's week rows. Because the class
 * implements (LazyListScope) -> Unit, an instance can be passed directly as list content. All
 * state holders are forwarded unchanged to DayRowItem, which draws the day cells and wires their
 * touch handling.
 */
package app.compose.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CalendarListContent(
    private val color: Color,
    private val mealsState: State<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
    private val actions: MealSuggestionBottomSheet,
    private val colorScheme: ColorScheme,
    private val params: ComposeParams,
    private val selectedDates: Ref.ObjectRef<out Collection<Date>>,
    private val enabledState: State<Boolean>,
    private val scope: CoroutineScope,
    private val selectedState: State<MutableSet<String>>,
    private val highlightState: State<MutableMap<String, MutableMap<String, MutableSet<String>>>>,
    private val rangeState: State<MutableMap<String, MutableSet<String>>>,
    private val todayState: State<MutableSet<String>>,
    private val lockedState: State<MutableSet<String>>,
    private val dayLabelState: State<MutableMap<String, MutableMap<String, String>>>,
    private val cellState: State<MutableMap<String, MutableMap<String, Boolean>>>,
    private val dayItems: List<Any>
) : (LazyListScope) -> Unit {
    /**
     * Reads mealsState.value once per call, so items follow the map's iteration order at that
     * moment. For example, two group keys yield five items: the header plus two per group. Items
     * are added without explicit keys.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val headerItem = HeaderItem(color, 0)
        lazyListScope.item { headerItem(this) }

        // Group Items
        mealsState.value.entries.forEach { (groupKey, weekSections) ->
            val sectionHeaderItem = SectionHeaderItem(
                color,
                actions,
                colorScheme,
                groupKey,
                0
            )
            lazyListScope.item { sectionHeaderItem(this) }

            // The row builder gets both this group's week map and the whole mealsState. It draws
            // weeks from weekSections but reads the group again from mealsState to find
            // neighbouring days.
            val dayRowItem = DayRowItem(
                groupKey,
                color,
                mealsState,
                weekSections,
                params,
                selectedDates,
                actions,
                enabledState,
                scope,
                selectedState,
                highlightState,
                rangeState,
                todayState,
                lockedState,
                dayLabelState,
                cellState,
                dayItems
            )
            lazyListScope.item { dayRowItem(this) }
        }

    }
}
