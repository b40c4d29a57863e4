package app.compose.actions

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow

/** Records a calendar cell's bounds, relative to the anchor layout, once it is placed. */
class PositionRecorder(
    @JvmField val anchorRef: MutableState<*>,
    @JvmField val positions: MutableList<Pair<MultipleDaysCalendar, Rect>>,
    @JvmField val calendar: MultipleDaysCalendar,
    @JvmField val kind: Int,
) : Function1<LayoutCoordinates, Unit> {
    /**
     * Converts this cell's bounds to window coordinates, then subtracts the anchor's window offset
     * to get a position relative to the anchor.
     */
    public override fun invoke(coordinates: LayoutCoordinates) {
        val absPos = coordinates.boundsInWindow(true)
        val root = anchorRef.value as LayoutCoordinates?
        var rootOffset = 0L
        // Before the anchor is placed, its offset is treated as zero, so the recorded position is
        // absolute.
        if (root != null) {
            rootOffset = root.localToWindow(Offset.Zero).packedValue
        }
        // The anchor's offset is packed as two float bit patterns: x in the high half, y in the low half.
        val relative =
            absPos.translate(
                -Float.fromBits((rootOffset shr 32).toInt()),
                -Float.fromBits((rootOffset and 0xFFFFFFFFL).toInt()),
            )
        // Appends an entry on every placement, so repeated layouts add duplicate entries for the
        // same calendar.
        positions.add(Pair(calendar, relative))
    }
}
