package labeledrows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.meal.ui2.LabeledValueRow as labeledValueRow

/** The labelled value rows in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object LabeledRowViews {

    /**
     * A label over its value (ComposeActionLambda3 kind 5): hands on to the nutrition cards' LabeledValueRow,
     * which takes the same label, value, modifier and empty flag, composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun LabeledValueRow(label: String, value: String, modifier: Modifier, isEmpty: Boolean, composer: Composer, changed: Int) =
        (@Composable { labeledValueRow(label, value, modifier, isEmpty) } as (Composer, Int) -> Unit)(composer, 0)
}
