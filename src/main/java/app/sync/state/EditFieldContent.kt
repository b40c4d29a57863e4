/*
 * Holds fifteen values captured at construction and, when invoked from composition, passes them
 * unchanged to ExerciseEditorDialog, so a caller can build the field's content once and draw it
 * later.
 */
package app.sync.state

import androidx.compose.runtime.Composable
import com.facebook.appevents.g_2

class EditFieldContent(
    private val flags: Int,
    private val name: String,
    private val hint: String?,
    private val editedText: String,
    private val enabled: Boolean,
    private val focused: Boolean,
    private val style: g_2?,
    private val singleLine: Boolean,
    private val readOnly: Boolean,
    private val unitLabel: String,
    private val onValueChange: ((String) -> Unit)?,
    private val onFocus: (() -> Unit)?,
    private val onDone: (() -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onTrailingClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so this order must match ExerciseEditorDialog's parameters;
        // swapping two same-typed ones, such as enabled and focused, would still compile.
        ExerciseEditorDialog(
            flags, name, hint, editedText, enabled, focused, style,
            singleLine, readOnly, unitLabel, onValueChange, onFocus,
            onDone, onCancel, onTrailingClick
        )
    }
}
