/*
 * Turns one MutableState into a setter callback whose behaviour is chosen by type. Most variants
 * cast the argument and store it, some store a bounds rectangle derived from layout coordinates,
 * and others pass the larger of two Dp values to a helper. A wrong argument type for the chosen
 * variant throws ClassCastException at the cast.
 */
package app.feed2

import android.util.Log
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.recipe.editor.WebViewDisposer
import paywall.writeMaxWidth
import profilemodel.Profile
import unnamed.writeMaxDp
import java.util.Date

/**
 * Callback that writes its argument, or a value derived from it, into [state].
 * [type] selects which variant is run.
 */
class StateSetterLambda(
    val state: MutableState<Any?>,
    val type: Int
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> state.value = value as TextLayoutResult
            1 -> state.value = value as Boolean
            // Keeps the larger value: with 12.dp stored and 20.dp given, 20f and the state go to
            // writeMaxDp. Types 5 to 10 do the same through writeMaxWidth.
            2, 3 -> writeMaxDp(maxOf((state.value as Dp).value, (value as Dp).value), state)
            4 -> {
                val size = value as IntSize
                state.value = size
                Log.d("SharePlanScreen_Layout", "CardContainer Resized: $size")
            }
            5, 6, 7, 8, 9, 10 -> writeMaxWidth(maxOf((value as Dp).value, (state.value as Dp).value), state)
            11 -> state.value = value as String
            12 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Only describe the node when the stored text is not blank
                if (!(state.value as CharSequence).isBlank()) {
                    // State must hold a String here. This variant only reads it and writes the
                    // receiver's state description.
                    receiver[SemanticsProperties.StateDescription] = state.value as String
                }
            }
            13 -> state.value = value as LayoutCoordinates
            14 -> {
                val coordinates = value as LayoutCoordinates
                // Gives the node's bounds in the root layout's space, clipped to its ancestors
                // because clipBounds is true.
                state.value = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
            }
            15 -> state.value = value as String
            16 -> state.value = value as TextLayoutResult
            17 -> {
                value as DisposableEffectScope
                // The only variant that returns something other than Unit, giving the effect a
                // disposer built from the same state.
                return WebViewDisposer(state, 0)
            }
            18, 19 -> state.value = (value as LayoutCoordinates).boundsInWindow(true)
            20 -> state.value = (value as LayoutCoordinates).boundsInParent()
            21 -> state.value = value as TextFieldValue
            22 -> state.value = value as Boolean
            23 -> state.value = value as Date
            24, 25, 26, 27, 28 -> state.value = value as IntSize
            else -> {
                // Drop every profile with the same id as the given one
                val profile = value as Profile
                // Any type above 28 or below 0 lands here. For example, stored ids 1, 2, 1 with a
                // given profile of id 1 leave only the id 2 entry.
                state.value = (state.value as List<Profile>).filter { it.id != profile.id }
            }
        }
        return Unit
    }
}
