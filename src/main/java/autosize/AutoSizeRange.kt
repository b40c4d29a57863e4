package autosize

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.unit.TextUnit

/** Foundation's step-based text auto-size (AutoSizeStepBased, whose constructor is private), through TextAutoSize.StepBased. */
fun AutoSizeRange(minFontSize: TextUnit, maxFontSize: TextUnit, stepSize: TextUnit): TextAutoSize =
    TextAutoSize.StepBased(minFontSize, maxFontSize, stepSize)
