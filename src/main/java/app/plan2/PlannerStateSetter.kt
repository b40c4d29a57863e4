/*
 * Runs one callback that, by its fixed kind, either writes the incoming value into a shared
 * MutableState or reads the stored value and acts on it: calling a handler or function, drawing
 * conditionally, or editing a text selection. Each branch casts its argument to the one type that
 * kind expects, so a caller must pair each kind with the matching value type. Most branches return
 * Unit, but kind 7 returns the Float its stored function produces.
 */
package app.plan2

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import app.drawable.DrawableState
import app.meal.ui2.ChartEventHandler
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The stateDelegate is shared with the code that built this setter, and kind picks the branch;
 * every kind not listed takes the else branch.
 */
class PlannerStateSetter(
    val stateDelegate: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * A value of the wrong type throws ClassCastException before anything is written, so the state
     * stays as it was.
     */
    override fun invoke(value: Any?): Any?
        = when (kind) {

            // Here the state holds a ChartEventHandler rather than a target value; the Boolean
            // goes to setLoading and the state itself is not changed.
            0 -> {
                (stateDelegate.value as ChartEventHandler).setLoading(
                    value as Boolean
                )
                Unit
            }
            1 -> { stateDelegate.value = value as IntSize }
            2 -> {
                // The DrawableState is only type-checked and then dropped; its arrival alone sets
                // the flag to true.
                value as DrawableState
                stateDelegate.value = true
            }
            3 -> { stateDelegate.value = value as IntSize }
            4 -> { stateDelegate.value = value as IntSize }
            5 -> { stateDelegate.value = value as String }
            // The stored function is called with the Float; kind 6 yields Unit, while kind 7
            // passes the Float result back to the caller.
            6 -> { (stateDelegate.value as Function1<Float, Unit>).invoke(
                value as Float
            ) }
            7 -> { (stateDelegate.value as Function1<Float, Float>).invoke(
                value as Float
            ) }
            8 -> { stateDelegate.value = value as NoteTag.CustomTag }
            // The wrapped content is drawn only while the stored Boolean is true; if it is false,
            // nothing from this content is drawn.
            9 -> {
                (value as ContentDrawScope).run { if (stateDelegate.value as Boolean) drawContent() }
                Unit
            }
            // Root bounds here are clipped by ancestors, unlike the unclipped rectangle that kind
            // 11 builds.
            10 -> { stateDelegate.value = (value as LayoutCoordinates).boundsInRoot() }
            // Stores the item's bounds in root coordinates and logs them.
            11 -> {
                // Kind 11 works from the root offset and the full size, truncating toward zero: a
                // position of 10.7, 20.2 and a size of 100 by 50 give the rect 10, 20, 110, 70.
                val coords = value as LayoutCoordinates
                val position = coords.localToRoot(Offset.Zero)
                val size = coords.size
                stateDelegate.value = IntRect(
                    left = position.x.toInt(),
                    top = position.y.toInt(),
                    right = (position.x + size.width).toInt(),
                    bottom = (position.y + size.height).toInt(),
                )
                // The rect is read back from the state, so the log shows the value that was
                // stored.
                val boundValue = stateDelegate.value as IntRect
                Log.d(
                    "POPUP_DEBUG",
                    "ShareItem - position: $position, size: $size, itemBound: $boundValue",
                )
                Unit
            }
            // Kind 12 and the else branch store window bounds with clipping turned on.
            12 -> { stateDelegate.value = (value as LayoutCoordinates).boundsInWindow(true) }
            13 -> {
                // The User is only type-checked; receiving one clears the flag.
                value as User
                stateDelegate.value = false
            }
            // Kinds 14 to 19 behave the same way: they copy the stored TextFieldValue with only
            // the selection replaced, so the text is kept.
            14 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                // The write is skipped when the selection already matches: TextRange(3) against a
                // stored selection of 3 writes nothing, while TextRange(3, 7) stores a copy
                // selecting 3 to 7.
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            15 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            16 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            17 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            18 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            19 -> {
                val range = value as TextRange
                val current = stateDelegate.value as TextFieldValue
                if (range != current.selection) stateDelegate.value = current.copy(selection = range)
                Unit
            }
            20 -> {
                // The Double is only type-checked; each call flips the stored Boolean, so two
                // calls bring it back.
                value as Double
                stateDelegate.value = !(stateDelegate.value as Boolean)
            }
            21 -> { stateDelegate.value = value as String }
            22 -> { stateDelegate.value = value as Boolean }
            23 -> { stateDelegate.value = value as Boolean }
            24 -> { stateDelegate.value = value as Boolean }
            25 -> { stateDelegate.value = value as Boolean }
            26 -> { stateDelegate.value = value as Dp }
            27 -> { stateDelegate.value = value as String }
            28 -> { stateDelegate.value = value as String }
            else -> { stateDelegate.value = (value as LayoutCoordinates).boundsInWindow(true) }
        }
}
