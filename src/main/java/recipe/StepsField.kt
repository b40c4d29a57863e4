package recipe

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The recipe steps field in the compiled (composer, changed) call form that ComposeLambdaWrapper uses. */
object StepsField {

    /** Guess: an editable field showing [steps]; each edit hands the new text to [onStepsChange]. */
    @Suppress("UNUSED_PARAMETER")
    fun show(modifier: Modifier, steps: String, onStepsChange: (Any?) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            OutlinedTextField(value = steps, onValueChange = { onStepsChange(it) }, modifier = modifier)
        } as (Composer, Int) -> Unit)(composer, 0)
}
