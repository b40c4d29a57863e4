/*
 * Turns one-argument events into an update of a shared MutableState plus a call to callback, with
 * selector choosing the branch. Each branch casts the argument to the type it expects, so the
 * wrong type for a selector throws ClassCastException. Branches differ in order and in what
 * reaches callback: the raw value, a field of it, or an action object. Branch 7 returns a
 * DisposeAction, and every other branch returns Unit.
 */
package app.importdata2

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.calorie.UpdateExtraCaloriesAction
import app.calorie.UpdateTargetCarbsAction
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import app.ui.exercises.TimeUnitValue
import app.functions.TransferOwnerAction
import app.group2.LeaveGroup
import app.ui.lambdas.DisposeAction
import app.meal.DurationUnit
import app.plan2.CheckItemData
import profilemodel.Profile
import java.util.Date

/**
 * state holds a different type per selector. It holds a Date for 0, a TextFieldValue for 4, an
 * IntSize for 19 and a Boolean for all others.
 */
class StateCallback(
    val callback: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Values 0 to 19 have their own branch; any other selector falls to else, which expects a
        // Profile.
        when (selector) {
            0 -> {
                val newValue = p1 as Date
                state.value = newValue
                callback(newValue)
            }
            1, 2 -> {
                val focusState = p1 as FocusState
                state.value = focusState.isFocused
                callback(state.value as Boolean)
            }
            3 -> {
                val newValue = p1 as DropDownItem
                callback(newValue.text)
                state.value = false
            }
            4 -> {
                val newValue = p1 as TextFieldValue
                val oldText = (state.value as TextFieldValue).text
                val newText = newValue.text

                val isDeletion = newText.length < oldText.length
                // Only growth by exactly one character counts as an insertion. Pastes and
                // deletions skip the newline check and are accepted below.
                val isInsertion = newText.length == oldText.length + 1

                if (isInsertion) {

                    val newNewlines = newText.count { it == '\n' }
                    val oldNewlines = oldText.count { it == '\n' }
                    if (newNewlines == oldNewlines + 1 && !isDeletion) {

                        // A newline is only accepted when the line before the cursor has text.
                        val textToCursor = oldText.substring(0, (state.value as TextFieldValue).selection.start)
                        // Finds the line the old cursor is on. For old text "ab\n" with the cursor
                        // at 3, textToCursor is "ab\n", lastNewlineIndex is 2 and the line is
                        // empty. The new newline is therefore refused, and neither state nor
                        // callback changes.
                        val lastNewlineIndex = textToCursor.lastIndexOf('\n')
                        val currentLine = textToCursor.substring(if (lastNewlineIndex != -1) lastNewlineIndex + 1 else 0)

                        if (currentLine.isNotBlank()) {
                            state.value = newValue
                            callback(newText)
                        }
                        // Returns whether or not the newline was kept, so the general update below
                        // never runs for this case.
                        return Unit
                    }
                }

                state.value = newValue
                callback(newText)
            }
            // The picked item is ignored; both selectors reset state and pass false.
            5, 6 -> {
                val newValue = p1 as DropDownItem
                state.value = false
                callback(false)
            }
            7 -> {
                val scope = p1 as DisposableEffectScope
                // This is the only branch that returns a value: a DisposeAction over callback and
                // state, with state cast to MutableState<Boolean>.
                return DisposeAction(callback, state as MutableState<Boolean>)
            }
            // Branches 8 and 9 ignore the picked item and pass a fixed unit, HOURS or MINUTES,
            // before resetting state.
            8 -> {
                val newValue = p1 as DropDownItem
                callback(TimeUnitValue(DurationUnit.HOURS))
                state.value = false
            }
            9 -> {
                val newValue = p1 as DropDownItem
                callback(TimeUnitValue(DurationUnit.MINUTES))
                state.value = false
            }
            10 -> {
                val newData = p1 as Boolean
                state.value = newData
                callback(newData)
            }
            // Branches 11 and 12 wrap the Int in an action for callback, then reset state to
            // false.
            11 -> {
                val newValue = p1 as Int
                callback(UpdateExtraCaloriesAction(newValue))
                state.value = false
            }
            12 -> {
                val newValue = p1 as Int
                callback(UpdateTargetCarbsAction(newValue))
                state.value = false
            }
            13 -> {
                val it = p1 as DropDownItem
                state.value = false
                callback(LeaveGroup.instance)
            }
            14 -> {
                val newData = p1 as Double
                callback(newData)
                state.value = false
            }
            // Branches 15 to 18 behave alike: state takes the item's isSelected, and the whole
            // item goes to callback.
            15 -> {
                val newData = p1 as CheckItemData
                state.value = newData.isSelected
                callback(newData)
            }
            16 -> {
                val newData = p1 as CheckItemData
                state.value = newData.isSelected
                callback(newData)
            }
            17 -> {
                val newData = p1 as CheckItemData
                state.value = newData.isSelected
                callback(newData)
            }
            18 -> {
                val newData = p1 as CheckItemData
                state.value = newData.isSelected
                callback(newData)
            }
            19 -> {
                val newSize = p1 as IntSize
                state.value = newSize
                callback(newSize)
            }
            else -> {
                // Only the profile's id reaches callback, wrapped in TransferOwnerAction.
                val it = p1 as Profile
                state.value = false
                callback(TransferOwnerAction(it.id))
            }
        }
        return Unit
    }
}
