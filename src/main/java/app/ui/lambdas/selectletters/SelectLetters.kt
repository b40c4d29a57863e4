@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.selectletters

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset

// The compiled back-key handler of the text field in MultiActionCallback (tag 0) clears the selection
// through the selection manager under the name below; the function here hands on to the manager's own
// deselect. It lives in its own package and is imported by name, so that the other compiled files of
// app.ui.lambdas do not see it.

/** Clears the text field's selection; [position], when given, places the cursor there (deselect). */
internal fun TextFieldSelectionManager.clearSelection(position: Offset?) = deselect(position)
