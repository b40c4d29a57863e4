/*
 * A single-argument callback whose behaviour is chosen by kind. Depending on kind it records a
 * profile id and toggles that profile's selection, stores search text, stores an Offset while a
 * boolean flag is set, stores bounds, or tracks focus changes. The two MutableState fields mean
 * different things for each kind, so every kind expects particular types in them and in the
 * argument.
 */
package app.feed3
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.MutableState
import profilemodel.Profile
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.focus.FocusState

class ShareStateUpdater(
    // Selects which pair of states this callback updates.
    private val kind: Int,
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val profile = value as Profile
                valueState.value = profile.id
                // Records the chosen profile id and toggles that profile in the list held in
                // flagState, which must already hold a List of Profile.
                flagState.value = toggleProfileSelection(flagState.value as List<Profile>, profile)
            }

            // Kind 1 behaves the same as kind 0: value must be a Profile and flagState a List of
            // Profile, or the casts throw.
            1 -> {
                val profile = value as Profile
                valueState.value = profile.id
                flagState.value = toggleProfileSelection(flagState.value as List<Profile>, profile)
            }

            2 -> {
                // value must be a String; storing it always resets flagState to false.
                val query = value as String
                valueState.value = query
                flagState.value = false
            }

            3 -> {
                val coordinates = value as LayoutCoordinates
                // Only when valueState holds true is the result of coordinates.R(0L) wrapped in an
                // Offset and stored; otherwise the call changes nothing.
                if (valueState.value as Boolean) {
                    val offset = coordinates.R(0L)
                    flagState.value = Offset(offset)
                }
            }

            4 -> {
                val coordinates = value as LayoutCoordinates
                if (valueState.value as Boolean) {
                    val offset = coordinates.R(0L)
                    flagState.value = Offset(offset)
                }
            }

            5 -> {
                // Stores the non-null bounds and marks flagState true.
                val bounds = value as IntRect
                valueState.value = bounds
                flagState.value = true
            }

            6 -> {
                // A null bounds keeps the previously stored value, but flagState is still set to
                // true.
                val bounds = value as IntRect?
                if (bounds != null) {
                    valueState.value = bounds
                }
                flagState.value = true
            }

            7 -> {
                val focusState = value as FocusState
                val wasFocused = valueState.value as Boolean
                val focusStateImpl = focusState as FocusState
                // Only a change in focus updates valueState. Gaining focus also clears flagState,
                // while losing it leaves flagState alone. For example, a stored false with
                // isFocused true sets valueState to true and flagState to false.
                if (wasFocused != focusStateImpl.isFocused) {
                    valueState.value = focusStateImpl.isFocused
                    if (valueState.value as Boolean) {
                        flagState.value = false
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 7 behaves like kind 2.
                val query = value as String
                valueState.value = query
                flagState.value = false
            }
        }
    }
}
