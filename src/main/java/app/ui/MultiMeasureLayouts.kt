package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout

/**
 * LayoutKt.MultiMeasureLayout in its compiled form (modifier, content, measurePolicy, composer, changed), as
 * ConstraintLayout expands into it: [content] is the composable lambda that places the constrained children
 * (a `composableLambda(composer, key, true, block)`), drawn through the caller's [composer].
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun multiMeasureLayout(modifier: Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) {
    (@Composable { MultiMeasureLayout(modifier, content as @Composable () -> Unit, measurePolicy) } as (Composer, Int) -> Unit)(composer, changed)
}
