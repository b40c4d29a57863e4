/*
 * Shows the centered numeric text field for a steps goal inside a box, as a composable lambda
 * object. Each composition reads the current TextFieldValue from valueState, takes its colors from
 * the Android Context and passes a remembered change callback to the field. That callback writes
 * each edit into valueState before forwarding it to onValueChange, so the shared state and the
 * caller stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.ui

import app.ui.basicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import unnamed.TextStyles

class GoalInputContent(
    val focusRequester: Ref.ObjectRef<FocusRequester>,
    val onValueChange: (TextFieldValue) -> Unit,
    val goalState: StepsGoalUIState,
    val valueState: MutableState<TextFieldValue?>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Leaves the content from the previous composition in place instead of building it
            // again.
            composer.skipToGroupEnd()
            return
        }

        // The requester is read from the shared reference at this point, so the reference must
        // already hold the requester that callers use to focus this field.
        val modifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }.focusRequester(focusRequester.element)
        val value = valueState.value
        // A null state value shows an empty field.
        val text = value?.annotatedString?.text ?: ""
        val visualTransformation = app.text2.NumericTextFormatter()
        // Colors are looked up through LocalContext on every composition, so they follow the
        // current Context's resources.
        val textStyle = unnamed.TextStyles.tertiary22().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), textAlign = TextAlign.Center)
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        val cursorBrush = SolidColor(Color(composer.consume(LocalContext).getColor(2131100010)))

        // Reuse the remembered change callback unless one of its inputs changed
        val composerImpl = composer
        composerImpl.startReplaceGroup(-667607183)
        // Uses or rather than || so all three changed calls run every time; each records its
        // argument in the composer, and skipping one would shift the later records.
        val inputsChanged = composerImpl.changed(onValueChange) or composerImpl.changed(goalState) or composerImpl.changed(valueState)
        var onTextChange = composerImpl.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on the first composition.
        if (inputsChanged || onTextChange === Composer.Empty) {
            // valueState is set before onValueChange runs, so a listener that reads valueState
            // already sees the new text.
            onTextChange = { newValue: TextFieldValue ->
                valueState.value = newValue
                onValueChange(newValue)
            }
            composerImpl.updateRememberedValue(onTextChange)
        }
        @Suppress("UNCHECKED_CAST")
        val textChangeCallback = onTextChange as (TextFieldValue) -> Unit
        composerImpl.endReplaceGroup()

        basicTextField(
            text,
            textChangeCallback,
            modifier,
            false,
            textStyle,
            keyboardOptions,
            null,
            true,
            0, 0,
            visualTransformation,
            null,
            null,
            cursorBrush,
            null,
            composerImpl,
            102236160,
            0,
            46744
        )
    }
}
