package app.compose.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar

/**
 * A share-plan calendar cell's placement callback (MealDayItem): [PositionRecorder] under the name
 * and argument types that caller uses. [positions] is the records sheet's list of day cells and
 * their bounds, which the drag selection (DateSelectionHandler) reads as
 * List<Pair<MultipleDaysCalendar, Rect>>; it must be a mutable list.
 */
class DayPositionCallback(
    private val anchorRef: MutableState<*>,
    private val positions: List<*>,
    private val calendar: MultipleDaysCalendar,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: LayoutCoordinates) =
        PositionRecorder(anchorRef, positions as MutableList<Pair<MultipleDaysCalendar, Rect>>, calendar, kind)(coordinates)
}
