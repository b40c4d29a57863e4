/*
 * Keeps the arguments of one metric value field call so Compose can draw it again: invoke calls
 * MetricValueField with the stored values. The file-level suppression opens members that are not
 * normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.ScrollState

/**
 * Restart block that draws the metric value field again.
 */
class MetricValueLambda(
        val valueState: TextFieldValue,
        val label: String?,
        val scrollState: ScrollState,
        val enabled: Boolean,
        val readOnly: Boolean,
        val sliderStep: Float,
        val onValueChangeFinished: (() -> Unit)?,
        val onMetricValueChange: (String, String) -> Unit,
        val colors: Modifier?,
        val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The wrapped composable is called as a function of Composer and Int with 0 as its flags, so
     * neither the incoming changed value nor the stored changedFlags reaches MetricValueField.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable { MetricValueField(
                valueState,
                label,
                scrollState,
                enabled,
                readOnly,
                sliderStep,
                onValueChangeFinished,
                onMetricValueChange,
                colors,
        ) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
