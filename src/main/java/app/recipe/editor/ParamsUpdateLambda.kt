/*
 * Captures every argument of RecipeComposables.labeledTextField so the call can be replayed as a
 * (Composer, Int) function. Invoke forwards the stored values unchanged, except for the changed
 * and default flags, which pass through Compose's updateChangedFlags. The file-level suppression
 * permits that non-public call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.recipe.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.KeyboardActions

/**
 * The field named colors holds KeyboardActions, and state holds a Modifier. Each is passed to the
 * labeledTextField parameter of the same name.
 */
class ParamsUpdateLambda(
    private val state: Modifier,
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val onValueChangeFinished: (String) -> Unit,
    private val flags: Int,
    private val colors: KeyboardActions,
    private val textStyle: TextStyle,
    private val maxLines: Int,
    private val isEnabled: Boolean,
    private val placeholder: String,
    private val minLines: Int,
    private val isReadOnly: Boolean,
    private val isSingleLine: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The caller's p2 is ignored. The changed flags come from the stored changedFlags with the
     * lowest bit forced on, while extraFlags is passed as is.
     */
    override fun invoke(p1: Composer, p2: Int) {
        RecipeComposables.labeledTextField(
            state = state,
            label = label,
            value = this@ParamsUpdateLambda.value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            flags = flags,
            colors = colors,
            textStyle = textStyle,
            maxLines = maxLines,
            isEnabled = isEnabled,
            placeholder = placeholder,
            minLines = minLines,
            isReadOnly = isReadOnly,
            isSingleLine = isSingleLine,
            composer = p1,
            changed = updateChangedFlags(changedFlags or 1),
            defaultFlags = updateChangedFlags(defaultFlags),
            extraFlags = extraFlags
        )
    }
}
