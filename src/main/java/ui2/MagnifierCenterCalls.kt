// The text-field selection manager's members in the call form MultiActionLambda kind 5 (the selection
// magnifier's centre) uses them: Compose foundation's TextFieldSelectionManager holds them as (internal) properties.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** Where the dragged handle is now; null while no handle is dragged. */
internal fun TextFieldSelectionManager.currentDragPosition(): Offset? = currentDragPosition

/** The field's text after its visual transformation; null before the field is laid out. */
internal fun TextFieldSelectionManager.transformedText(): AnnotatedString? = transformedText

/** The field's current value (text and selection). */
internal fun TextFieldSelectionManager.fieldValue(): TextFieldValue = value
