@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.focusletters

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwner

// The compiled D-pad handler in MultiActionCallback (tag 1) moves focus through the focus owner
// with the direction in its compiled form, the Int inside FocusDirection; the function here hands
// on to the owner's own moveFocus with that direction.
// It lives in its own package and is imported by name, so that the other compiled files of
// app.ui.lambdas do not see it.

/** Moves focus in the direction whose compiled value is [direction] (1 Next ... 6 Down, 7 Enter, 8 Exit). */
internal fun FocusOwner.moveFocus(direction: Int, wrapAroundFocus: Boolean): Boolean =
    moveFocus(
        when (direction) {
            1 -> FocusDirection.Next
            2 -> FocusDirection.Previous
            3 -> FocusDirection.Left
            4 -> FocusDirection.Right
            5 -> FocusDirection.Up
            6 -> FocusDirection.Down
            7 -> FocusDirection.Enter
            8 -> FocusDirection.Exit
            else -> throw IllegalArgumentException("Unknown focus direction $direction")
        },
        wrapAroundFocus,
    )
